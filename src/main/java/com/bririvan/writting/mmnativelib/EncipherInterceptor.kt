/*
 * Signs each outgoing OkHttp request. Parameters from the URL query and the body are merged,
 * sorted by key and joined with the URL, a seconds timestamp and MMNativeLib.gggg(). The MD5 of
 * that text, as uppercase hex, goes to MMNativeLib.sign. If hashing or signing yields nothing, the
 * request proceeds unchanged; otherwise a copy carries the signature and timestamp as headers.
 */
package com.bririvan.writting.mmnativelib

import android.util.Log
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale
import java.util.TreeMap

class EncipherInterceptor : Interceptor {

    @JvmField
    val TAG = javaClass.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Whole seconds; this one value is both hashed and sent in the mm header.
        val now = System.currentTimeMillis() / 1000
        val paramMap = mutableMapOf<String, String>()

        // Query pairs come from the text after the first '?'; "a=1&b" yields a→1 and b→"", and a
        // repeated key keeps its last value.
        val paramsStr = request.url.toString().split("?")

        if (paramsStr.size > 1) {
            paramsStr[1].split("&").filter { it.isNotEmpty() }.forEach { str ->
                str.split("=").let { paramMap[it[0]] = it.getOrElse(1) { "" } }
            }
        }

        val requestBodyParamMap = mutableMapOf<String, String>()
        val body = request.body
        when (body) {
            is FormBody -> {
                Log.d("RequestUtil", "this is a FormBody")
                // Encoded forms are kept, matching the still-encoded query values.
                for (i in 0..<body.size) {
                    requestBodyParamMap[body.encodedName(i)] = body.encodedValue(i)
                }
            }

            is MultipartBody -> {
                Log.d("RequestUtil", "this is a MultipartBody")
                body.parts.forEach {
                    val content = it.body
                    // The part's first header is stripped of spaces and quotes and split on ';',
                    // so form-data; name="t" becomes [form-data, name=t].
                    val h = it.headers?.value(0)?.replace(" ", "")
                        ?.replace("\"", "")?.split(";")
                    when (h?.size) {
                        2 -> {
                            val key = h[1].split("=")
                            // For a plain field, the body text is read only when its declared
                            // length is under 1024 bytes.
                            if (key.size > 1 && content.contentLength() < 1024) {
                                val k2 = key[1]
                                val buffer = Buffer()
                                content.writeTo(buffer)
                                val v2 = buffer.readUtf8()
                                requestBodyParamMap[k2] = v2
                            }
                        }

                        3 -> {
                            // A header such as name=f;filename=a.jpg maps f to a.jpg, not to the
                            // file content.
                            val k2 = h[1].split("=").let { if (it.size > 1) it[1] else "" }
                            val v2 = h[2].split("=").let { if (it.size > 1) it[1] else "" }
                            requestBodyParamMap[k2] = v2
                        }
                    }
                }
            }

            else -> {}
        }

        if (body != null) {
            // Other bodies are parsed as a JSON object with URL-encoded values; a non-JSON body
            // only prints a trace.
            runCatching {
                if (body !is FormBody && body !is MultipartBody) {
                    Log.d("RequestUtil", "this is a RequestBody")
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    val bodyStr = buffer.readUtf8()
                    val jsonObject = JSONObject(bodyStr)
                    jsonObject.keys().forEach {
                        val v = jsonObject.getString(it)
                        val encodedStr = URLEncoder.encode(v, "UTF-8")
                        requestBodyParamMap[it] = encodedStr
                    }
                }
            }.exceptionOrNull()?.printStackTrace()
        }

        // Body values overwrite query values with equal keys.
        val totalParam = LinkedHashMap(paramMap)

        totalParam.putAll(requestBodyParamMap)

        // Keys are sorted in case-sensitive order, and the hash depends on this order.
        val paramMapSorted = TreeMap<String, String>(totalParam)

        Log.d(TAG, "sorted param：$paramMapSorted")

        val sb = StringBuilder(request.url.scheme + "://" + request.url.host + request.url.encodedPath).append(
            paramMapSorted.toList()
                .joinToString("&") { "${it.first}=${it.second}" } + "$now+" + MMNativeLib.gggg()
        )

        val md5Source = sb.toString()

        val md5 = if (md5Source.isEmpty()) {
            null
        } else {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")
            val digest: ByteArray = instance.digest(md5Source.toByteArray(Charsets.UTF_8))
            val sb2 = StringBuilder()
            for (b in digest) {
                // Each byte is masked to 0..255 and zero-padded, so byte -1 gives ff and 10 gives
                // 0a, for 32 hex characters overall.
                val i: Int = b.toInt() and 0xff
                var hexString = Integer.toHexString(i)
                if (hexString.length < 2) {
                    hexString = "0$hexString"
                }
                sb2.append(hexString)
            }
            sb2.toString()
        }?.uppercase(Locale.ROOT)

        if (md5.isNullOrBlank()) {
            Log.d(TAG, "md5 is null or blank, param is $paramMapSorted")
            return chain.proceed(request)
        }
        Log.d(TAG, "param string md5: $md5")
        val encipher = MMNativeLib.sign(md5)

        Log.d(TAG, "encipher: $encipher")

        // When there is no signature, the request is sent unsigned rather than failed.
        if (encipher.isNullOrBlank()) {
            Log.d(TAG, "encipher is null or blank, param is $paramMapSorted")
            return chain.proceed(request)
        }

        // The headers go on a rebuilt copy, carrying the signature and the timestamp it was built
        // from.
        return request.newBuilder()
            .addHeader("mms", encipher)
            .addHeader("mm", now.toString())
            .build()
            .let {
                chain.proceed(it)
            }
    }
}
