package ads;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import analytics.Analytics;
import storage.NetworkUtils;

/**
 * The app's one interstitial: loads it, shows it when it is ready, and keeps the time of the last
 * one shown (ActivityTracker's return rule reads it).
 */
public class AdManager {
    public static final String INTERSTITIAL_ID = "interstitial_main";
    /** True while no activity of the app is started. */
    public static boolean isInBackground;
    private static AdManager instance;

    public TPInterstitial interstitial;
    public boolean isLoading;
    public boolean isShowing;
    /** Whether an interstitial was shown since the app last came to the foreground. */
    public boolean shownInForeground;
    public int clickCount;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Loads an interstitial; with showWhenLoaded it is shown on activity as soon as it loads. */
    public void loadInterstitial(Activity activity, boolean showWhenLoaded, String scene) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        TPInterstitial ad = new TPInterstitial(activity, INTERSTITIAL_ID);
        interstitial = ad;
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo info) {
                isLoading = false;
                Analytics.logEvent("insert_load", "scene", scene, "reback", "ok");
                if (showWhenLoaded && !activity.isFinishing()) {
                    showInterstitial(activity, false, scene);
                }
            }

            @Override
            public void onAdFailed(TPAdError error) {
                isLoading = false;
                interstitial = null;
                Analytics.logEvent("insert_load", "scene", scene, "reback", "fail-" + error.getErrorMsg());
            }

            @Override
            public void onAdImpression(TPAdInfo info) {
                shownInForeground = true;
                NetworkUtils.setLastInterstitialTime(System.currentTimeMillis());
                Analytics.logEvent(scene);
            }

            @Override
            public void onAdClosed(TPAdInfo info) {
                isShowing = false;
                interstitial = null;
            }
        });
        ad.loadAd();
    }

    /** Shows the interstitial if one is ready; otherwise starts loading one for a later call. */
    public void showInterstitial(Activity activity, boolean showWhenLoaded, String scene) {
        if (isShowing) {
            return;
        }
        if (interstitial != null && interstitial.isReady()) {
            isShowing = true;
            interstitial.showAd(activity, scene);
        } else if (interstitial == null) {
            loadInterstitial(activity, showWhenLoaded, scene);
        }
    }

    public void showInterstitial(Activity activity, String scene) {
        showInterstitial(activity, false, scene);
    }

    public void recordAdClick() {
        clickCount++;
        Analytics.logEvent("ad_click", "count", String.valueOf(clickCount));
    }
}
