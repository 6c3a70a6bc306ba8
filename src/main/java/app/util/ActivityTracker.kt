/*
 * Tracks the app's activities and whether any of them is started, and uses the moment the app
 * comes back from the background to open the splash screen for an interstitial ad. The started
 * count rises in onActivityStarted and falls in onActivityStopped. A count of 1 means the first
 * activity came to the foreground, and 0 means the last one left. AdManager.isInBackground is the
 * shared flag: it is set when the count drops to 0 and cleared whenever an activity is created.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.bririvan.writting.activity.SplashActivity
import ads.AdManager
import storage.NetworkUtils
import java.lang.ref.WeakReference

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Weak references, so the list alone does not keep an activity from being collected.
     */
    @JvmField
    val activities = mutableListOf<WeakReference<Activity>>()

    @JvmField
    var startedCount = 0
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
        // This runs before onActivityStarted, so returning by creating a new activity clears the
        // flag and the splash check below exits early.
        AdManager.isInBackground = false
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.find { it.get() == activity }?.let { activities.remove(it) }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            // Returning from background: show the splash ad if an interstitial is ready and a minute has passed
            if (!AdManager.isInBackground) return
            val adManager = AdManager.getInstance()
            val sinceLastInterstitial = System.currentTimeMillis() - NetworkUtils.getLastInterstitialTime()
            // A stored time in the future resets it; the difference stays negative, so nothing is
            // shown this time.
            if (sinceLastInterstitial < 0) NetworkUtils.setLastInterstitialTime(System.currentTimeMillis())
            if (adManager.interstitial == null && !adManager.isLoading) {
                adManager.loadInterstitial(activity, false, "in_insert_back_show")
            }
            val interstitialAd = adManager.interstitial
            // 1000 * 60 is 60000 ms: an interstitial shown 90 s ago (90000) allows the splash, and
            // one shown 30 s ago does not.
            if (sinceLastInterstitial >= 1000 * 60 && interstitialAd != null && interstitialAd.isReady && !adManager.isShowing) {
                activity.startActivity(Intent(activity, SplashActivity::class.java))
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            AdManager.isInBackground = true
            val adManager = AdManager.getInstance()
            adManager.shownInForeground = false
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
