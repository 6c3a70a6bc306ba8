package com.bririvan.writting.utils

import android.content.Context
import android.util.Log
import b4.k
import b4.w
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Protocol
import okhttp3.internal.Util

@GlideModule
class XSGlideModule: AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        Log.d("XSGlideModule", "registerComponents: ")
        val connectionSpec = ArrayList<k>()
        connectionSpec.add(k.e)
        connectionSpec.add(k.f)
        connectionSpec.add(k.g)

        val builder = w.a_2()
        // Ten seconds becomes 10000 ms. checkDuration throws on negative or out-of-range values.
        builder.x = Util.checkDuration("timeout", 10L, TimeUnit.SECONDS)
        // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
        builder.b(listOf(Protocol.HTTP_1_1))
        builder.a(connectionSpec)
        builder.h = true
        builder.i = true
        val httpClient = w(builder)
        // Replacing the default loader sends every GlideUrl request through this client and its
        // timeout.
        registry.replace(GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(httpClient))
    }
}
