package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Stand-in for the TradPlus ad SDK (not served). No ad network is reached and nothing paid is
 * shown: a load answers "loaded" through the listener, and showing answers an impression and then
 * a close, each on the main thread.
 */
public class TPInterstitial {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean ready;

    public TPInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(new TPAdInfo(adUnitId, "stand-in"));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity, String sceneId) {
        if (!ready) {
            return;
        }
        ready = false;
        TPAdInfo info = new TPAdInfo(adUnitId, "stand-in");
        listener.onAdImpression(info);
        handler.post(() -> listener.onAdClosed(info));
    }
}
