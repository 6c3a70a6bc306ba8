/*
 * Confirm/cancel dialog that binds a title, content text, a cancel view, a confirm view and a
 * close view that only dismisses. The buttons are wired either with setCallback, which installs
 * DialogButtonClickListener instances that call the callback and then dismiss, or with the plain
 * listener setters. Each view holds a single click listener, so whichever is set last wins.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.romangaga.ldccwd.R;

/**
 * 通用确认弹窗
 */
public class ConfirmDialog extends BaseDialog {

    public static final int defaultCode = 0;

    // UI 组件
    public TextView cancelView;
    public TextView confirmText;
    public TextView contentText;
    public TextView titleView;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogApp);
    }

    @Override
    public void initViews(View rootView) {
        cancelView = rootView.findViewById(R.id.tvCancel);
        confirmText = rootView.findViewById(R.id.tvConform);
        titleView = rootView.findViewById(R.id.title);
        contentText = rootView.findViewById(R.id.tvContent);

        // 关闭按钮
        rootView.findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_apply;
    }

    /**
     * 设置按钮回调
     */
    public ConfirmDialog setCallback(ConfirmCallback callback) {
        // Kind 0 is cancel and kind 1 is confirm. With a null callback, both buttons still dismiss
        // the dialog.
        cancelView.setOnClickListener(new DialogButtonClickListener(this, callback, 0));
        confirmText.setOnClickListener(new DialogButtonClickListener(this, callback, 1));
        return this;
    }

    /**
     * Plain button listeners in place of a callback: the dialog stays open unless the listener
     * dismisses it.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setOnConformClickListener(View.OnClickListener listener) {
        confirmText.setOnClickListener(listener);
    }

    public ConfirmDialog setTitleResId(@StringRes int resId) {
        // Forces the title visible whatever its layout visibility, then sets its text from the
        // string resource.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(resId);
        return this;
    }


    // --- 回调接口 ---
    public interface ConfirmCallback {
        void onConfirm();
        void cancel();
    }
}
