/*
 * Click handler for OldAppDialog. Kind 0 closes the dialog and logs a close event. Any other kind
 * asks the system to uninstall the dialog's target package, records that package in the
 * delete-check map, saves the map as JSON under DEL_APP_CHECK, dismisses the dialog and logs a
 * delete event.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

import analytics.Analytics;
import prefs.AppPreferences;
import storage.NetworkUtils;

public final class DeleteAppClickListener implements View.OnClickListener {
    private final int kind;
    private final OldAppDialog dialog;

    public DeleteAppClickListener(OldAppDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.dialog.dismiss();
                Analytics.logEvent("hint_del_click", "data", "close");
                break;
            default:
                OldAppDialog dialog = this.dialog;
                Objects.requireNonNull(dialog);
                HashMap<String, Integer> deleteCheckMap = NetworkUtils.getDeleteCheckMap();

                Context context = dialog.getContext();
                String pkg = dialog.targetPackage;
                // An empty target skips only the uninstall request; the steps below still run.
                if (!TextUtils.isEmpty(pkg)) {
                    try {
                        Uri uri = Uri.parse("package:" + pkg);
                        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A failure to start the uninstall screen is swallowed, so the record and
                        // the dismissal still happen.
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                }

                // A count of 1 keeps this package out of OldAppDialog's uninstalled-package
                // branch, which needs a count of 0 or less.
                deleteCheckMap.put(dialog.targetPackage, 1);// 更新删除记录

                AppPreferences preferences = AppPreferences.getInstance();
                String json = new Gson().toJson(deleteCheckMap);
                preferences.editor.putString("DEL_APP_CHECK", json);
                preferences.editor.commit();
                dialog.dismiss();
                Analytics.logEvent("hint_del_click", "data", "del");
                break;
        }
    }
}
