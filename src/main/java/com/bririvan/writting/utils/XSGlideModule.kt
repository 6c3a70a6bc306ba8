/*
 * Makes Glide load every GlideUrl through a custom OkHttp client. The @GlideModule annotation lets
 * Glide's annotation processor find this AppGlideModule at startup. The client uses a 10-second
 * connect timeout, speaks only HTTP/1.1 and follows redirects.
 */
package com.bririvan.writting.utils

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Protocol

@GlideModule
class XSGlideModule: AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        Log.d("XSGlideModule", "registerComponents: ")
        // OkHttp uses the first listed spec that fits the connection, so COMPATIBLE_TLS only
        // serves as a fallback for servers that lack newer TLS.
        val connectionSpecs = ArrayList<ConnectionSpec>()
        connectionSpecs.add(ConnectionSpec.RESTRICTED_TLS)
        connectionSpecs.add(ConnectionSpec.MODERN_TLS)
        connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS)

        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        // With only HTTP/1.1 listed, HTTP/2 is never negotiated.
        builder.protocols(listOf(Protocol.HTTP_1_1))
        builder.connectionSpecs(connectionSpecs)
        builder.followRedirects(true)
        // This allows redirects that switch between http and https.
        builder.followSslRedirects(true)
        val httpClient = builder.build()
        // replace drops Glide's existing GlideUrl-to-InputStream loaders, so every URL image load
        // uses this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(httpClient))
    }
}
