/*
 * Rating prompt driven by its star bar. Any rating change marks the dialog rated, saves KEY_RATED,
 * shows the score as an integer, hides the finger image and dismisses. A rating of 4 or more opens
 * the app's store page first. Touching outside does not cancel it.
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

import com.bririvan.writting.view.BarRating;
import com.romangaga.ldccwd.R;

import prefs.AppPreferences;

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
    /** Set once the user picks a rating, and kept under KEY_RATED: the rating is asked once. */
    public boolean rated;

    public RatingDialog(Context context) {
        super(context, R.style.DialogApp);
    }

    @Override
    public void initViews(View rootView) {
        this.fingerView = rootView.findViewById(R.id.ratingFinger);
        this.closeView = rootView.findViewById(R.id.ratingClose);
        this.scoreView = rootView.findViewById(R.id.ratingScoreTv);
        this.ratingBar = rootView.findViewById(R.id.ratingBar);
        closeView.setOnClickListener(v -> dismiss());
        // A rating shows its score and hides the pointing finger; four stars or more lead to the
        // app's store page.
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            rated = true;
            AppPreferences.getInstance().editor.putBoolean("KEY_RATED", true).commit();
            // The score is cast to int, so 3.5 shows as 3.
            scoreView.setText(String.valueOf((int) rating));
            fingerView.setVisibility(View.GONE);
            // Example: 4.0 or 4.5 opens the store page; 3.5 does not.
            if (rating >= 4) {
                app.util.UrlHelper.INSTANCE.openUrl(getContext(), "https://play.google.com/store/apps/details?id=com.romangaga.ldccwd");
            }
            // Dismissed after the store page is requested, so the dialog closes whatever the
            // score.
            dismiss();
        });

        // An outside tap leaves the dialog open, but back can still cancel it, since setCancelable
        // is not changed here.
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
            // Worked example: on a 720-pixel-wide display the window is (int)(720 × 0.85) = 612
            // pixels wide.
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
