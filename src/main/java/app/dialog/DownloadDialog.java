/*
 * Download-choice dialog that binds three option views and a close view. It attaches no listeners
 * to the options itself, so callers wire them, for example with DownloadClickListener.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.romangaga.ldccwd.R;

/**
 * 下载选择弹窗
 */
public class DownloadDialog extends BaseDialog {

    public static final int defaultCode = 0;

    // UI 组件
    public TextView optionFirst;
    public TextView optionThird;
    public TextView optionSecond;

    public DownloadDialog(Context context) {
        super(context, R.style.DialogApp);
    }

    @Override
    public void initViews(View rootView) {
        optionFirst = rootView.findViewById(R.id.tvCacheAll);
        // optionThird holds tvCacheFifty and optionSecond holds cachelast, so match listeners by
        // view, not by field name.
        optionThird = rootView.findViewById(R.id.tvCacheFifty);
        optionSecond = rootView.findViewById(R.id.cachelast);

        // 关闭按钮
        rootView.findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download;
    }

    // --- 回调接口 ---
    public interface DownloadCallback {
    }
}
