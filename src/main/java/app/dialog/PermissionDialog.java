/*
 * Notification-permission prompt with a title, two text views, an action view and a close button.
 * Callers set callback and call setTipType before show. Tip type 1 fills the texts for downloads
 * and any other value fills them for listening, and show logs a display event labelled "down" or
 * "ts" to match. The click logic lives in PermissionClickListener, which reads tipType and
 * callback from this dialog.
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

import com.romangaga.ldccwd.R;

import analytics.Analytics;
import app.util.ToastUtils;

/**
 * 通知权限引导弹窗
 */
public class PermissionDialog extends BaseDialog {

    // UI 元素
    public TextView titleView;
    public TextView tipView;
    public TextView detailView;
    public TextView actionView;
    public ImageView closeButton;

    /**
     * Must be a PermissionCallbackImpl before the action view is clicked, because the interface
     * declares nothing and the listener casts it.
     */
    public PermissionCallback callback;
    /**
     * Stays 0 until setTipType is called; only 1 is treated specially, and every other value
     * counts as listening.
     */
    public int tipType = 0;

    public PermissionDialog(Context context) {
        super(context, R.style.DialogApp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_application;
    }

    @Override
    public void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.permissionApplicationTv1);
        tipView = rootView.findViewById(R.id.permissionApplicationTv2);
        detailView = rootView.findViewById(R.id.permissionApplicationTv3);
        actionView = rootView.findViewById(R.id.permissionApplicationTv4);
        closeButton = rootView.findViewById(R.id.closeBtn);

        actionView.setOnClickListener(new PermissionClickListener(this, 0));
        closeButton.setOnClickListener(new PermissionClickListener(this, 1));
    }

    @Override
    public void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager windowManager = window.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Fixed 300 dp width, as in BaseDialog, but on a transparent background.
            window.setLayout(ToastUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    // --- 链式调用 ---

    public PermissionDialog setTipType(int type) {
        this.tipType = type;
        // Only the texts change; the action and close listeners set in initViews stay the same.
        if (type == 1) {
            titleView.setText(getContext().getString(R.string.cache_tips));
            tipView.setText(getContext().getString(R.string.please_cache_enable_notification_permission));
            detailView.setText(getContext().getString(R.string.please_cache_enable_notification_permission_text));
        } else {
            titleView.setText(getContext().getString(R.string.listening_books));
            tipView.setText(getContext().getString(R.string.please_enable_notification_permission));
            detailView.setText(getContext().getString(R.string.please_enable_notification_permission_text));
        }
        return this;
    }

    @Override
    public void show() {
        // The event is logged after super.show, so it reflects the tip type at display time.
        super.show();
        Analytics.logEvent("hint_open_notfi_show", "index", tipType == 1 ? "down" : "ts");
    }

    public interface PermissionCallback {

    }
}
