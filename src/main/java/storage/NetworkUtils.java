/*
 * Answers connectivity questions from the active network's capabilities, and keeps small flags and
 * values (gender choice, shelf code, check state, recovery, notification count, night mode, last
 * interstitial time) in the shared settings store. Every setter writes through AppPreferences'
 * single editor and commits at once, so the value is written to storage before it returns. Getters
 * read the preferences with a default for a missing key.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.bririvan.writting.MMApp;

import java.lang.reflect.Type;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import prefs.AppPreferences;

/**
 * The network state, and the small user and app states kept in the settings store.
 */
public class NetworkUtils {

    /**
     * Null when there is no ConnectivityManager; getNetworkCapabilities also returns null when
     * there is no active network, so callers treat null as offline.
     */
    private static NetworkCapabilities capabilities() {
        ConnectivityManager cm = (ConnectivityManager) MMApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public static boolean isConnected() {
        NetworkCapabilities caps = capabilities();
        // INTERNET means the network claims internet access, not that the access was validated, so
        // a captive portal still counts as connected.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isWifi() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private static SharedPreferences.Editor editor() {
        return AppPreferences.getInstance().editor;
    }

    public static boolean isMale() {
        // Defaults to true when no choice was saved.
        return AppPreferences.getInstance().preferences.getBoolean("KEY_MALE", true);
    }

    public static void setMale(boolean male) {
        editor().putBoolean("KEY_MALE", male).commit();
    }

    /** The shelf code that the start recovers books for; "-1" once it was used. */
    public static String getSavedUrl() {
        return AppPreferences.getInstance().preferences.getString("KEY_CACHE_ID", "");
    }

    /**
     * Reads the same key as getSavedUrl; both names return the one stored shelf code.
     */
    public static String getCachedId() {
        return getSavedUrl();
    }

    public static void cacheId(String id) {
        editor().putString("KEY_CACHE_ID", id).commit();
    }

    public static String getAppCheckState() {
        return AppPreferences.getInstance().preferences.getString("KEY_APP_CHECK", "");
    }

    public static void setAppCheckState(String state) {
        editor().putString("KEY_APP_CHECK", state).commit();
    }

    public static void setRecovered(boolean recovered) {
        editor().putBoolean("KEY_RECOVERED", recovered).commit();
    }

    public static boolean isRecovered() {
        return AppPreferences.getInstance().preferences.getBoolean("KEY_RECOVERED", false);
    }

    public static void setRecommendLoaded(boolean loaded) {
        editor().putBoolean("KEY_FIRST_LOAD", loaded).commit();
    }

    public static int getNotifyCount() {
        return AppPreferences.getInstance().preferences.getInt("KEY_NOTIFY_COUNT", 0);
    }

    public static void setNotifyCount(int count) {
        editor().putInt("KEY_NOTIFY_COUNT", count).commit();
    }

    /** Packages offered for removal, with the user's answer. */
    public static HashMap<String, Integer> getDeleteCheckMap() {
        // A missing key gives an empty string, so Gson is skipped. Gson can also return null (e.g.
        // for the JSON "null"). Both cases end in a new empty map, so callers never get null.
        String json = AppPreferences.getInstance().preferences.getString("DEL_APP_CHECK", "");
        // The anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type, so
        // Gson builds that map type instead of its own default map.
        Type type = new TypeToken<HashMap<String, Integer>>() { }.getType();
        HashMap<String, Integer> map = json.isEmpty() ? null : new Gson().fromJson(json, type);
        return map == null ? new HashMap<>() : map;
    }

    public static boolean isNightMode() {
        return AppPreferences.getInstance().preferences.getBoolean("KEY_NIGHT", false);
    }

    public static void setNightMode(boolean night) {
        editor().putBoolean("KEY_NIGHT", night).commit();
    }

    /** The reading theme index to show: night mode has its own. */
    public static int getDisplayMode() {
        // Theme index 1 in night mode, 0 otherwise; e.g. after setNightMode(true) this returns 1.
        return isNightMode() ? 1 : 0;
    }

    public static long getLastInterstitialTime() {
        return AppPreferences.getInstance().preferences.getLong("KEY_LAST_INTERSTITIAL", 0L);
    }

    public static void setLastInterstitialTime(long time) {
        editor().putLong("KEY_LAST_INTERSTITIAL", time).commit();
    }
}
