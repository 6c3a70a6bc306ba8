package listener;

import com.bririvan.writting.activity.SplashActivity;

/**
 * Ends the splash screen: mode 1 goes on to the main screen; NONE (the app was already running)
 * only closes the splash.
 */
public class LaunchRunnable implements Runnable {
    private final SplashActivity activity;
    private final int mode;

    public LaunchRunnable(SplashActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (mode == SplashActivity.NONE) {
            activity.finish();
        } else {
            activity.goToMain();
        }
    }
}
