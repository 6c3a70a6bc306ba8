/*
 * Dialog whose remove view starts uninstalling a package chosen from a cached related-app list.
 * show displays it only when it finds a target, which it stores in targetPackage.
 * DeleteAppClickListener later reads that field to launch the uninstall and record it in the
 * delete-check map. Back and outside touches do not cancel it, so the close and remove views end
 * it, and its window takes 85% of the display width.
 */
package app.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.remote.RelApps;
import com.romangaga.ldccwd.R;

import java.util.HashMap;

import analytics.Analytics;
import app.util.UrlHelper;
import app.cache.CacheManager;
import storage.NetworkUtils;

public class OldAppDialog extends BaseDialog {

    public TextView contentView;
    public TextView titleView;
    public ImageView closeView;
    public TextView downView;
    /**
     * Empty means no target; show returns without displaying while it stays empty.
     */
    public String targetPackage = "";

    public OldAppDialog(@NonNull Context context) {
        super(context, R.style.DialogApp);
    }

    @Override
    public void initViews(View rootView) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 找到控件
        titleView = rootView.findViewById(R.id.title);
        contentView = rootView.findViewById(R.id.content);
        closeView = rootView.findViewById(R.id.transferClose);
        downView = rootView.findViewById(R.id.transferDown);

        titleView.setText(getContext().getString(R.string.updateus_oldapp));
        contentView.setText(getContext().getString(R.string.updateus_oldapp_desc));
        downView.setText(getContext().getString(R.string.updateus_remove));

        // 设置事件
        closeView.setOnClickListener(new DeleteAppClickListener(this, 0));
        downView.setOnClickListener(new DeleteAppClickListener(this, 1));
    }

    @Override
    public void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager windowManager = window.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Worked example: on a 1080-pixel-wide display the window is (int)(1080 × 0.85) = 918
            // pixels wide.
            window.setLayout((int) (metrics.widthPixels * 0.85F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        // A missing cache entry, a null list or an empty list returns before super.show, so
        // nothing is displayed and nothing is logged.
        RelApps relApps = (RelApps) CacheManager.getInstance(MMApp.instance).get("CACHE_APPLIST");
        if (relApps==null) return;
        if (relApps.data==null) return;
        if (relApps.data.isEmpty()) return;

        HashMap<String, Integer> deleteCheckMap = NetworkUtils.getDeleteCheckMap();

        // Picks, in list order, the first installed package other than this app. When the app check
        // state is "-1", it may also pick the first uninstalled package whose delete count is 0 or
        // less.
        // targetPackage is not cleared beforehand, so a later call that finds no match keeps the
        // earlier pick.
        for(String pn :relApps.data ){
            if (pn.equals("com.romangaga.ldccwd")) continue;// 删除自己无意义

            if (UrlHelper.INSTANCE.isPackageInstalled(getContext(), pn)){
                targetPackage = pn;//第一款已安装的应用
                break;
            }
            // The app check state is read again on each loop pass, and only the exact string "-1"
            // enables this branch.
            if (NetworkUtils.getAppCheckState().equals("-1")){
                // A package missing from the map counts as 0, so it qualifies.
                Integer cnt = 0;
                if (deleteCheckMap.containsKey(pn)){
                    cnt = deleteCheckMap.get(pn);
                }
                if (cnt<=0 ){
                    targetPackage = pn;//第一款没删除过，且未安装的应用
                    break;
                }

            }
        }


        // The loop never picks this package, so this check matters only if targetPackage was
        // assigned directly, since the field is public.
        if (targetPackage.equals("com.romangaga.ldccwd")) return;// 删除自己无意义
        if (!targetPackage.isEmpty()) {
            // The show event is logged only when the dialog is actually displayed.
            Analytics.logEvent("hint_del_show");
            super.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_updateme;
    }
}
