package i0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Part of the stand-in for AgentWeb (not served), under the name the app's code uses: a progress
 * indicator over the web view while a page loads.
 */
public class LoadingDialog {
    public final ProgressBar bar;

    public LoadingDialog(ViewGroup parent) {
        bar = new ProgressBar(parent.getContext());
        bar.setVisibility(View.GONE);
        parent.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        bar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        bar.setVisibility(View.GONE);
    }
}
