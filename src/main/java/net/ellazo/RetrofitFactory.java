package net.ellazo;

import b4.k;
import b4.w;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.mmnativelib.EncipherInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import interceptor.ContextInterceptor;
import okhttp3.Protocol;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import p.c_2;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    public static w sharedClient;

    public Retrofit buildRetrofit(String str) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(str).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create());
        // The HTTP client is created once and shared by all Retrofit instances
        synchronized (RetrofitFactory.class) {
            if (sharedClient == null) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
                c_2.m(level, "level");
                // BODY level logs full request and response bodies.
                httpLoggingInterceptor.c = level;
                ArrayList arrayList = new ArrayList();
                arrayList.add(k.e);
                arrayList.add(k.f);
                arrayList.add(k.g);
                w.a_2 clientBuilder = new w.a_2();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                c_2.m(timeUnit, "unit");
                // All three durations are set to 15 seconds.
                clientBuilder.x = Util.checkDuration("timeout", 15L, timeUnit);
                clientBuilder.z = Util.checkDuration("timeout", 15L, timeUnit);
                clientBuilder.y = Util.checkDuration("timeout", 15L, timeUnit);
                clientBuilder.f = true;
                clientBuilder.c(SslTrustHelper.createSslSocketFactory(), SslTrustHelper.createTrustManager());
                PlatformHostnameVerifier hostnameVerifier = PlatformHostnameVerifier.instance;
                if (!c_2.g(hostnameVerifier, clientBuilder.t)) {
                    clientBuilder.C = null;
                }
                clientBuilder.t = hostnameVerifier;
                clientBuilder.h = true;
                clientBuilder.i = true;
                clientBuilder.a(arrayList);
                // Connections are limited to HTTP/1.1.
                clientBuilder.b(Collections.singletonList(Protocol.HTTP_1_1));
                CommonHeaderInterceptor commonHeaderInterceptor = new CommonHeaderInterceptor();
                clientBuilder.c.add(commonHeaderInterceptor);
                PullFailLogInterceptor pullFailLogInterceptor = new PullFailLogInterceptor();
                clientBuilder.c.add(pullFailLogInterceptor);
                EncipherInterceptor encipherInterceptor = new EncipherInterceptor();
                clientBuilder.c.add(encipherInterceptor);
                ContextInterceptor contextInterceptor = new ContextInterceptor(MMApp.instance);
                clientBuilder.c.add(contextInterceptor);
                clientBuilder.c.add(httpLoggingInterceptor);
                sharedClient = new w(clientBuilder);
            }
        }
        builder.client(sharedClient);
        return builder.build();
    }
}
