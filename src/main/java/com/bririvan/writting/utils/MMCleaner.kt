/*
 * Deletes every zero-length .nb file anywhere under CacheUtils.cacheDir. It walks the tree on a
 * GlobalScope coroutine so the caller is not blocked, and the returned Job lets the caller join or
 * cancel the scan.
 */
package com.bririvan.writting.utils

import android.util.Log
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.CacheUtils

object MMCleaner {
    /**
     * 删除缓存目录下大小为 0 的 .nb 文件
     */
    @JvmStatic
    fun clean(): Job{
        return GlobalScope.launch {
            try {
                CacheUtils.cacheDir.let {
                    File(it).walkTopDown().filter {
                        it.name.endsWith(".nb")
                    }.filter { it.isFile && it.length() == 0L }.forEach {
                        // Errors are caught per file so one failed delete does not stop the rest
                        // of the walk.
                        try {
                            Log.i("MMCleaner", it.absolutePath)
                            it.delete()
                        }catch (e:Throwable){
                        }
                    }
                }
            }catch (e:Throwable){
            }
        }
    }
}
