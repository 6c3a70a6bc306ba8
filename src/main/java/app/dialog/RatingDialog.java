package app.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.writting.view.BarRating;
import com.romangaga.ldccwd.R;

/**
 * 评分弹窗
 */
public class RatingDialog extends BaseDialog {

    public static final int defaultCode = 0;

    // UI 组件
    public ImageView fingerView;
    public ImageView closeView;
    public TextView scoreView;
    public BarRating ratingBar;
    /**
     * Starts as false. Nothing in this class sets it.
     */
    public boolean rated;

    public RatingDialog(Context context) {
        super(context, R.style.DialogApp);
    }

    @Override
    public void initViews(View rootView) {
        this.fingerView = rootView.findViewById(R.id.ratingFinger);
        this.closeView = rootView.findViewById(R.id.ratingClose);
        this.scoreView = rootView.findViewById(R.id.ratingScoreTv);
        // None of these views gets a listener here.
        this.ratingBar = rootView.findViewById(R.id.ratingBar);

        // Outside touches don't cancel the dialog, but back still does because setCancelable is
        // not called.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager windowManager = window.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Width is 85% of the screen: a 720px display gives 612px.
            window.setLayout((int) (metrics.widthPixels * 0.85F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rating;
    }

    // --- 回调接口 ---
    public interface RatingCallback {

    }
}
