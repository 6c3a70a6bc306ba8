package com.tradplus.ads.open.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Stand-in for the TradPlus ad SDK (not served). No ad network is reached and nothing paid is
 * shown: a load answers "loaded" and then an impression through the listener, on the main thread,
 * and the banner stays an empty view whose taps answer "clicked".
 */
public class TPBanner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId) {
        handler.post(() -> {
            if (listener != null) {
                TPAdInfo info = new TPAdInfo(adUnitId, "stand-in");
                listener.onAdLoaded(info);
                listener.onAdImpression(info);
                setOnClickListener(v -> listener.onAdClicked(info));
            }
        });
    }
}
