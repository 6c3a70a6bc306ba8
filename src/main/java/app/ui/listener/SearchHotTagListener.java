/*
 * Starts a search from a tapped hot tag. The tag's name is shown in the search box with the cursor
 * at its end. The keyword looked up for that name is saved to history and kept as the last
 * keyword. Long clicks and index changes are ignored.
 */
package app.ui.listener;

import com.bririvan.writting.activity.SearchHotActivity;
import com.bririvan.writting.view.tag.OwnerTagView;

import analytics.Analytics;
import app.util.ToastUtils;

public class SearchHotTagListener implements OwnerTagView.OnTagClickListener {
    public final SearchHotActivity activity;

    public SearchHotTagListener(SearchHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(int position, String name) {
        activity.fromHistory = true;
        // The shown name and the searched keyword can differ, since the keyword comes from
        // keywordMap under the tag's name.
        String keyword = activity.keywordMap.get(name);
        ToastUtils.hideKeyboard(activity.searchEdittext);
        Analytics.logEvent("search_index_click","hotword",name);
        activity.searchEdittext.setText(name);
        activity.searchEdittext.setSelection(name.length());
        activity.loading.setState(activity.loading.STATE_LOADING);
        activity.saveSearchHistory(keyword, name);
        activity.lastKeyword = keyword;
    }

    @Override
    public void onTagIndexChanged(int index){}

    @Override
    public void onTagLongClick(int position, String tag) {
    }
}
