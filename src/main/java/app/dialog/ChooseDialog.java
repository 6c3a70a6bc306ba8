/*
 * Two-option dialog with a title, a top choice, a bottom choice and a close view. setChoice marks
 * exactly one option selected, and setCallback attaches ChooseDialogClickListener instances that
 * report the tap and then dismiss.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.romangaga.ldccwd.R;

/**
 * 通用二选一
 */
public class ChooseDialog extends BaseDialog {

    public static final int defaultCode = 0;

    // UI 组件
    public TextView topView;
    public TextView bottomView;
    public TextView titleView;

    public ChooseDialog(@NonNull Context context) {
        super(context, R.style.DialogApp);
    }

    @Override
    public void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.tvTitle);
        topView = rootView.findViewById(R.id.tvTop);
        bottomView = rootView.findViewById(R.id.tvBottom);

        // 关闭按钮
        rootView.findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose;
    }

    /**
     * 设置选中状态
     */
    public ChooseDialog setChoice(boolean choice) {
        // true selects the top view and false the bottom one; the two states are always opposite.
        topView.setSelected(choice);
        bottomView.setSelected(!choice);
        return this;
    }

    /**
     * 设置按钮回调
     */
    public ChooseDialog setCallback(ChooseCallback callback) {
        // Both setters use views bound in initViews, so they work any time after construction.
        // Calling setCallback again replaces both listeners.
        topView.setOnClickListener(new ChooseDialogClickListener(this, callback, 0));
        bottomView.setOnClickListener(new ChooseDialogClickListener(this, callback, 1));
        return this;
    }

    // --- 回调接口 ---
    public interface ChooseCallback {
        void onTop();

        void onBottom();
    }
}
