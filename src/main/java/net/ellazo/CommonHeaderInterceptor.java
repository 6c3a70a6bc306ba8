package net.ellazo;

import b4.b0_2;
import b4.s_2;
import b4.t_2;
import b4.x;

import com.bririvan.writting.MMApp;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import common.AppLanguage;
import app.util.NetworkStateDetector;

/**
 * Adds the device and app headers to every request; on any failure the original request is sent.
 */
public class CommonHeaderInterceptor implements t_2 {
    @Override
    public b0_2 intercept(t_2.a_2 chain) throws IOException {
        // Both version values start as empty strings, so the vc and vn headers are still sent when
        // the package lookup fails.
        String str = "";
        String str2 = "";
        x request = chain.request();
        try {
            Objects.requireNonNull(request);
            x.a_2 builder = new x.a_2(request);
            builder.c("m2", DeviceInfo.getDeviceId());
            // m2, deviceId and pubId all carry the same device id.
            builder.c("deviceId", DeviceInfo.getDeviceId());
            builder.c("Keep-Alive", "300");
            // The timestamp is in whole seconds. For example, 1700000000123 ms becomes
            // "1700000000".
            builder.c("ts", "" + (System.currentTimeMillis() / 1000));
            builder.c("Connection", "Keep-Alive");
            builder.c("Cache-Control", "no-cache");
            builder.c("appName", "com.example.bookapp");
            try {
                str2 = "" + MMApp.instance.getPackageManager().getPackageInfo(MMApp.instance.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.c("vc", str2);
            try {
                str = MMApp.instance.getPackageManager().getPackageInfo(MMApp.instance.getPackageName(), 0).versionName;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            builder.c("vn", str);
            builder.c("channel", "def_channel");
            builder.c("language", AppLanguage.language);
            builder.c("devName", DeviceInfo.getDeviceInfo());
            builder.c("country", Locale.getDefault().getCountry());
            builder.c("pubId", DeviceInfo.getDeviceId());
            builder.c("nType", String.valueOf(NetworkStateDetector.detectVpnOrProxy(MMApp.instance)));
            builder.d(request.b, request.d);
            s_2 url = request.a;
            s_2.a_2 urlBuilder = url.f();
            urlBuilder.g(url.a);
            urlBuilder.d(url.d);
            urlBuilder.f(url.e);
            builder.f(urlBuilder.a());
            return chain.proceed(builder.b());
        } catch (Exception e3) {
            return chain.proceed(request);
        }
    }
}
