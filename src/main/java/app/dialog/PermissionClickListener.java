/*
 * Click handler for PermissionDialog. Kind 0, the action view, tries to obtain notification
 * permission, and any other kind, the close button, counts a close. A tipType of 1 means
 * downloads, labelled "down"; any other value means listening, labelled "ts". The dialog's
 * callback must be a PermissionCallbackImpl, whose activity receives the request source and owns
 * the notifyDialog that is closed afterwards.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bririvan.writting.activity.ReadBookActivity.PermissionCallbackImpl;

import analytics.Analytics;
import prefs.AppPreferences;
import storage.NetworkUtils;

public final class PermissionClickListener implements View.OnClickListener {
    private final int kind;
    private final PermissionDialog dialog;

    public PermissionClickListener(PermissionDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialog dialog;
        String tip;
        switch (this.kind) {
            case 0:
                dialog = this.dialog;
                if (dialog.tipType == 1) {
                    tip = "down";
                } else {
                    tip = "ts";
                }
                Analytics.logEvent("hint_open_notfi_click", "index", tip, "data", "open");
                PermissionDialog.PermissionCallback callback = dialog.callback;
                int index = dialog.tipType;
                // Needs a PermissionCallbackImpl: other implementations throw ClassCastException,
                // and null throws on the field access that follows.
                PermissionCallbackImpl permissionCallbackImpl = (PermissionCallbackImpl) callback;
                permissionCallbackImpl.activity.permissionSource = index;
                // shouldShowRequestPermissionRationale returns false both before the first request
                // and after a permanent denial. In both cases the user is sent to settings; only a
                // true result re-requests the permission, with request code 100.
                if (ActivityCompat.shouldShowRequestPermissionRationale(permissionCallbackImpl.activity, "android.permission.POST_NOTIFICATIONS")) {
                    ActivityCompat.requestPermissions(permissionCallbackImpl.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
                } else {
                    if (index == 1) {
                        tip = "down";
                    } else {
                        tip = "ts";
                    }
                    Analytics.logEvent("hint_open_notfi_click", "index", tip, "data", "open", "turn_sets", "go_sets");
                    Context context = permissionCallbackImpl.activity;
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                        // The channel id selects whose notification-channel settings open:
                        // DOWNLOAD for tip type 1, music_play otherwise.
                        intent.putExtra("android.provider.extra.CHANNEL_ID", index == 1 ? "DOWNLOAD" : "music_play");
                        intent.putExtra("app_package", context.getPackageName());
                        intent.putExtra("app_uid", context.getApplicationInfo().uid);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the notification settings screen cannot be started, the general app
                        // details screen is opened instead.
                        Intent intent2 = new Intent();
                        intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent2.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent2);
                    }
                }
                // Closes the activity's notifyDialog rather than this.dialog;
                // DownloadClickListener shows that same notifyDialog, so on that path they are one
                // object.
                permissionCallbackImpl.activity.notifyDialog.dismiss();
                break;
            default:
                dialog = this.dialog;
                if (dialog.tipType == 1) {
                    // For downloads, the shared notify counter goes up; DownloadClickListener
                    // checks it against 10 before showing the dialog again.
                    NetworkUtils.setNotifyCount(NetworkUtils.getNotifyCount() + 1);
                }else {
                    // For listening, a separate count is kept under LISTENING_BOOKS_POPUP, read
                    // with a default of 0 and raised by one.
                    int cnt = AppPreferences.getInstance().preferences.getInt("LISTENING_BOOKS_POPUP", 0) + 1;
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    appPreferences.editor.putInt("LISTENING_BOOKS_POPUP", cnt);
                    appPreferences.editor.commit();
                }
                Analytics.logEvent("hint_open_notfi_click", "index", dialog.tipType == 1 ? "down" : "ts", "data", "close");
                dialog.dismiss();
                break;
        }
    }
}
