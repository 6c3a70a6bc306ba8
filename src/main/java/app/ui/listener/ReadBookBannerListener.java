/*
 * Reports the reading screen's banner ad events to analytics and shows the banner once an ad
 * loads. Click, impression and successful-load events carry the ad source id and name. A failed
 * load carries the page id given at construction, plus the error message and code.
 */
package app.ui.listener;

import android.view.View;

import com.bririvan.writting.activity.ReadBookActivity;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

import ads.AdManager;
import analytics.Analytics;

public class ReadBookBannerListener extends BannerAdListener {
    public final ReadBookActivity activity;
    public final String pageId;

    public ReadBookBannerListener(ReadBookActivity activity, String pageId) {
        this.activity = activity;
        this.pageId = pageId;
    }

    @Override
    public void onAdClicked(TPAdInfo tpAdInfo) {
        super.onAdClicked(tpAdInfo);
        Analytics.logEvent("in_banner_click", "pl_id", tpAdInfo.adSourceId, "reback", "ok", "index", tpAdInfo.adSourceName);
        // Besides the analytics event, each click is also counted by the ad manager.
        AdManager.getInstance().recordAdClick();
    }

    @Override
    public void onAdImpression(TPAdInfo tpAdInfo) {
        super.onAdImpression(tpAdInfo);
        Analytics.logEvent("in_banner_show", "pl_id", tpAdInfo.adSourceId, "reback", "ok", "index", tpAdInfo.adSourceName);
    }

    @Override
    public void onAdLoadFailed(TPAdError tpAdError) {
        super.onAdLoadFailed(tpAdError);
        // A null error logs nothing.
        if (tpAdError != null) {
            Analytics.logEvent("in_banner_load", "pl_id", pageId, "reback","fail-" + tpAdError.getErrorMsg() + " code:" + tpAdError.getErrorCode());
        }
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo) {
        super.onAdLoaded(tpAdInfo);
        Analytics.logEvent("in_banner_load", "pl_id", tpAdInfo.adSourceId, "reback", "ok", "index", tpAdInfo.adSourceName);
        // Both banner views become visible here, when the ad loads, not when it is shown.
        activity.banner.setVisibility(View.VISIBLE);
        activity.bannerAd.setVisibility(View.VISIBLE);
    }
}
