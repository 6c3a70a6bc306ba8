/*
 * Gives the device identifiers and the device description used in request headers and parameters.
 * Both are static. Only the description is cached.
 */
package net.ellazo;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.bririvan.writting.MMApp;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceInfo {
    public static String cachedDeviceInfo = "";

    // Stable id derived from the ANDROID_ID setting
    public static String getDeviceId() {
        UUID uuid = null;
        try {
            // nameUUIDFromBytes builds a name-based UUID from an MD5 hash, so the same android_id
            // always gives the same id string.
            uuid = UUID.nameUUIDFromBytes(Settings.Secure.getString(MMApp.instance.getContentResolver(), "android_id").getBytes("utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty string is returned only if the encoding lookup throws.
        return uuid == null ? "" : uuid.toString();
    }

    public static String getDeviceInfo() {
        // The description is built once. If building it throws, it stays empty and is tried again
        // on the next call.
        if (TextUtils.isEmpty(cachedDeviceInfo)) {
            cachedDeviceInfo = "";
            try {
                cachedDeviceInfo = "release:" + Build.VERSION.RELEASE + " sdkInt:" + Build.VERSION.SDK_INT + " model:" + Build.MODEL + " brand:" + Build.BRAND + " supportedAbis:" + Build.SUPPORTED_ABIS[0];
            } catch (Exception unused) {
            }
        }
        return cachedDeviceInfo;
    }
}
