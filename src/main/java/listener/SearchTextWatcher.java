package listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bririvan.writting.activity.SearchHotActivity;

import app.view.SearchView;

/**
 * Typing in the search box: the clear icon shows while there is text; an empty box shows the hot
 * words and history again and begins a new search; typed text asks for related words. Text that a
 * tapped keyword put in the box (fromHistory) asks for none, its books are being searched.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SearchHotActivity activity;

    public SearchTextWatcher(SearchHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        activity.ivClear.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            activity.fromHistory = false;
            activity.rulesList.setVisibility(View.GONE);
            activity.responseRecycler.setVisibility(View.GONE);
            activity.loading.setState(activity.loading.STATE_CONTENT);
            return;
        }
        if (activity.fromHistory) return;
        activity.lastKeyword = text;
        ((SearchView) activity.presenter).loadRelateSearch(text);
    }
}
