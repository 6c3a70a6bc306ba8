/*
 * Rewrites each outgoing request with device, app and locale headers before it reaches the other
 * interceptors; it is the first interceptor added in RetrofitFactory. header() replaces any
 * earlier value with the same name.
 */
package net.ellazo;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.bririvan.writting.MMApp;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import app.config.AppLanguage;
import app.util.NetworkStateDetector;

/**
 * Adds the device and app headers to every request; when adding them fails, the original request
 * is sent. A failure of the call itself reaches the caller.
 */
public class CommonHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Start empty so that a failed package lookup still sends the vc and vn headers, with
        // empty values.
        String versionName = "";
        String versionCode = "";
        Request request = chain.request();
        try {
            Objects.requireNonNull(request);
            Request.Builder builder = request.newBuilder();
            builder.header("m2", DeviceInfo.getDeviceId());
            builder.header("deviceId", DeviceInfo.getDeviceId());
            builder.header("Keep-Alive", "300");
            // ts is in seconds here, while ApiClient's ts query parameter is in milliseconds.
            builder.header("ts", "" + (System.currentTimeMillis() / 1000));
            builder.header("Connection", "Keep-Alive");
            builder.header("Cache-Control", "no-cache");
            builder.header("appName", "com.example.bookapp");
            try {
                versionCode = "" + MMApp.instance.getPackageManager().getPackageInfo(MMApp.instance.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.header("vc", versionCode);
            try {
                versionName = MMApp.instance.getPackageManager().getPackageInfo(MMApp.instance.getPackageName(), 0).versionName;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            builder.header("vn", versionName);
            builder.header("channel", "def_channel");
            builder.header("language", AppLanguage.language);
            builder.header("devName", DeviceInfo.getDeviceInfo());
            builder.header("country", Locale.getDefault().getCountry());
            builder.header("pubId", DeviceInfo.getDeviceId());
            // The value is the result of NetworkStateDetector.detectVpnOrProxy turned into a
            // string.
            builder.header("nType", String.valueOf(NetworkStateDetector.detectVpnOrProxy(MMApp.instance)));
            // Keeps the original method and body on the rebuilt request.
            builder.method(request.method(), request.body());
            HttpUrl url = request.url();
            HttpUrl.Builder urlBuilder = url.newBuilder();
            urlBuilder.scheme(url.scheme());
            urlBuilder.host(url.host());
            urlBuilder.port(url.port());
            builder.url(urlBuilder.build());
            // The request is replaced only here, at the very end, so an exception anywhere above
            // leaves the original request to be sent.
            request = builder.build();
        } catch (Exception e3) {
            // The original request is sent below.
        }
        return chain.proceed(request);
    }
}
