package app.ui.listener;

import android.text.TextUtils;
import android.view.KeyEvent;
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
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchHotActivity activity = this.activity;
        int defaultType = SearchHotActivity.DEFAULT_TYPE;
        Objects.requireNonNull(activity);
        // Action 3 is EditorInfo.IME_ACTION_SEARCH. Other actions return false so the default
        // handling runs.
        if (i != 3) {
            return false;
        }
        ToastUtils.hideKeyboard(activity.searchEdittext);
        // As the search icon: blank or whitespace-only input starts no search.
        String trim = activity.searchEdittext.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            activity.loading.setState(activity.loading.STATE_LOADING);
            // The typed text is used as both the keyword and the display name.
            activity.saveSearchHistory(trim, trim);
            activity.lastKeyword = trim;
        }
        return true;
    }
}
