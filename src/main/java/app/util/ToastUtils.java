package app.util;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import com.bririvan.writting.MMApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import prefs.AppPreferences;

/**
 * Small UI helpers: toasts (always shown on the main thread), dp sizes, the soft keyboard, color
 * lightness, and the search history kept in the settings store.
 */
public class ToastUtils {
    private static final String KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY";

    public static void showToast(String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppHandler.post(() -> showToast(text));
            return;
        }
        Toast.makeText(MMApp.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(MMApp.getStringRes(resId));
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * MMApp.instance.getResources().getDisplayMetrics().density);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Whether dark text and icons read better than light ones on this color. */
    public static boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /** The search keywords, latest first, or null when none are kept. */
    public static List<String> getHistoryList() {
        String json = AppPreferences.getInstance().getString(KEY_SEARCH_HISTORY, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    /** Keeps the list; null clears the history. */
    public static void saveHistoryList(List<String> historyList) {
        AppPreferences prefs = AppPreferences.getInstance();
        if (historyList == null) {
            prefs.editor.remove(KEY_SEARCH_HISTORY);
        } else {
            prefs.editor.putString(KEY_SEARCH_HISTORY, new Gson().toJson(historyList));
        }
        prefs.editor.commit();
    }
}
