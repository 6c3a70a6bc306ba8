/*
 * Reads the CHANNEL entry from the app's manifest meta-data and never returns null.
 */
package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The channel the app was installed from: the manifest's CHANNEL meta-data, or "".
 */
public class ChannelHelper {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; a missing entry also gives
            // null, which becomes "" below.
            String channel = info.metaData == null ? null : info.metaData.getString("CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package can't be found, the channel is empty.
            return "";
        }
    }
}
