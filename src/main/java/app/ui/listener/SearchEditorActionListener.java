/*
 * Handles the keyboard's search action on the hot-search screen. It hides the keyboard, then, for
 * a non-blank trimmed keyword, shows loading, saves the keyword to search history and records it
 * as the last keyword. The search action is consumed even when the input is blank.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bririvan.writting.activity.SearchHotActivity;

import java.util.Objects;

import app.util.ToastUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchHotActivity activity;

    public SearchEditorActionListener(SearchHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Objects.requireNonNull(activity);
        // Actions other than search return false, so the default handling runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        ToastUtils.hideKeyboard(activity.searchEdittext);
        // As the search icon: blank or whitespace-only input starts no search.
        String keyword = activity.searchEdittext.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            activity.loading.setState(activity.loading.STATE_LOADING);
            // The typed keyword serves as both the saved keyword and its display name. A tag click
            // is different: there the name maps to a separate keyword.
            activity.saveSearchHistory(keyword, keyword);
            activity.lastKeyword = keyword;
        }
        return true;
    }
}
