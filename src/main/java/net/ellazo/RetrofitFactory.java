/*
 * Builds Retrofit instances that all share one lazily created OkHttp client. The client is
 * configured once, under the class lock, with timeouts, TLS and cleartext connection specs,
 * HTTP/1.1 only, and a fixed chain of interceptors. Each call still builds a new Retrofit with its
 * own base URL and converters.
 */
package net.ellazo;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.mmnativelib.EncipherInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import interceptor.ContextInterceptor;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * Null until the first buildRetrofit call; after that it is reused and never rebuilt.
     */
    public static OkHttpClient sharedClient;

    public Retrofit buildRetrofit(String baseUrl) {
        // The RxJava 2 adapter lets ApiService return Observables, and the Gson converter handles
        // the JSON bodies.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create());
        // The HTTP client is created once and shared by all Retrofit instances
        synchronized (RetrofitFactory.class) {
            if (sharedClient == null) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                // BODY logs the headers and the full body of each request and response.
                HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
                httpLoggingInterceptor.setLevel(level);
                ArrayList<ConnectionSpec> connectionSpecs = new ArrayList<>();
                connectionSpecs.add(ConnectionSpec.RESTRICTED_TLS);
                connectionSpecs.add(ConnectionSpec.MODERN_TLS);
                connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
                // Plain http for a book server on this machine (ContextInterceptor's setting).
                connectionSpecs.add(ConnectionSpec.CLEARTEXT);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                clientBuilder.connectTimeout(15L, timeUnit);
                clientBuilder.writeTimeout(15L, timeUnit);
                clientBuilder.readTimeout(15L, timeUnit);
                // OkHttp may retry on its own after a connection failure, in addition to
                // PullFailLogInterceptor's retry.
                clientBuilder.retryOnConnectionFailure(true);
                clientBuilder.sslSocketFactory(SslTrustHelper.createSslSocketFactory(), SslTrustHelper.createTrustManager());
                PlatformHostnameVerifier hostnameVerifier = PlatformHostnameVerifier.instance;
                clientBuilder.hostnameVerifier(hostnameVerifier);
                clientBuilder.followRedirects(true);
                clientBuilder.followSslRedirects(true);
                clientBuilder.connectionSpecs(connectionSpecs);
                // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
                clientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
                CommonHeaderInterceptor commonHeaderInterceptor = new CommonHeaderInterceptor();
                // Application interceptors run in the order they are added. Headers are set first,
                // so the failure logger and the interceptors after it see them. The logging
                // interceptor is last, so it shows the request after the others have changed it.
                // PullFailLogInterceptor's retry runs the three interceptors after it again.
                clientBuilder.addInterceptor(commonHeaderInterceptor);
                PullFailLogInterceptor pullFailLogInterceptor = new PullFailLogInterceptor();
                clientBuilder.addInterceptor(pullFailLogInterceptor);
                EncipherInterceptor encipherInterceptor = new EncipherInterceptor();
                clientBuilder.addInterceptor(encipherInterceptor);
                ContextInterceptor contextInterceptor = new ContextInterceptor(MMApp.instance);
                clientBuilder.addInterceptor(contextInterceptor);
                clientBuilder.addInterceptor(httpLoggingInterceptor);
                sharedClient = clientBuilder.build();
            }
        }
        builder.client(sharedClient);
        return builder.build();
    }
}
