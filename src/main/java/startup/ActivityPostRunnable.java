package startup;

import com.bririvan.writting.base.BaseActivity;

/**
 * Loads the screen's data once onCreate has returned and the views are set up.
 */
public class ActivityPostRunnable implements Runnable {
    private final BaseActivity<?> activity;

    public ActivityPostRunnable(BaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.initData();
        }
    }
}
