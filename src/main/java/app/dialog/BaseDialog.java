/*
 * Base for the app's dialogs: the constructor inflates the subclass's layout, hands the root view
 * to initViews to bind widgets, sets it as content, then sizes the window through the overridable
 * setupWindow.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.romangaga.ldccwd.R;

import app.util.ToastUtils;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context, int theme) {
        super(context, theme);

        // 核心逻辑：将 XML 转为 View
        View rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // initViews runs inside the super constructor, before subclass field initializers, so a
        // field that has an initializer would overwrite what initViews set in it.
        initViews(rootView);
        setContentView(rootView);
        setupWindow();
    }

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // 1. 设置背景
            window.setBackgroundDrawableResource(R.drawable.dialog);

            // 2. 设置固定宽度 300dp
            window.setLayout(ToastUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
