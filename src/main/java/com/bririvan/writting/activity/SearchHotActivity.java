/*
 * Runs a book search screen: on start it asks the presenter for a hot keyword list, shows eight
 * random keywords as tags, and keeps a list of past keywords in storage reached through
 * ToastUtils. The search button and searchWithKeyword send searches to the presenter, which
 * answers through the show callbacks; these switch the loading widget's state and choose which of
 * the two result lists is visible. Shared fields carry context between calls: loadingState records
 * which request failed, while lastKeyword and fromHistory decide what the loading widget's retry
 * sends again. initViews must run before any result callback, because those callbacks use the
 * adapters it creates.
 */
package com.bririvan.writting.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririvan.writting.base.BaseActivity;
import com.bririvan.writting.list.adapter.SearchOldAdapter;
import com.bririvan.writting.list.adapter.SearchRelateAdapter;
import com.bririvan.writting.list.adapter.SearchResponseAdapter;
import com.bririvan.writting.model.RelateSearch;
import com.bririvan.writting.model.SearchBookList;
import com.bririvan.writting.model.SearchHotBook;
import com.bririvan.writting.model.SearchHotList;
import com.bririvan.writting.view.LoadingWedgit;
import com.bririvan.writting.view.tag.OwnerTagLayout;
import com.romangaga.ldccwd.R;

import app.view.SearchResultView;

import app.presenter.SearchPresenter;

import presenter.SearchPresenterImpl;

import app.util.ToastUtils;

import analytics.Analytics;

import mvp.BasePresenter;

import text.ErrorLogger;

import callbacks.SearchCallback;
import callbacks.SearchResponseCallback;

import app.ui.listener.SearchEditorActionListener;
import app.ui.listener.SearchHotTagListener;
import listener.SearchTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SearchHotActivity extends BaseActivity implements SearchResultView, SearchResponseCallback, SearchCallback {
	@BindView(R.id.searchEdittext)
    public EditText searchEdittext;
    @BindView(R.id.tags)
    public OwnerTagLayout tags;
    @BindView(R.id.responseRecycler)
    public RecyclerView responseRecycler;
    @BindView(R.id.rulesList)
    public RecyclerView rulesList;
    @BindView(R.id.historys)
    public RecyclerView historys;
    @BindView(R.id.loading)
    public LoadingWedgit loading;
    @BindView(R.id.ivClear)
    public ImageView ivClear;
    @BindView(R.id.ivSearch)
    public ImageView ivSearch;
    
    public SearchRelateAdapter relateAdapter;
    public SearchResponseAdapter responseAdapter;
    public SearchOldAdapter adapter;
    public SearchHotList hotList;
    /**
     * Raw keywords as the hot list delivered them; keywords holds the same entries after
     * ErrorLogger.formatKeyword, in the same order, and keywordMap maps each formatted form back
     * to its raw one.
     */
    public List<String> hotData = new ArrayList<>();
    public List<String> keywords;
    /**
     * If two raw keywords format to the same text, the later one overwrites the earlier mapping.
     */
    public Map<String, String> keywordMap = new HashMap<>();
    /**
     * 1 after the hot list failed, 2 after a book or related search failed, 0 before either; retry
     * reloads the hot list only for 1 and treats any other value as a search retry.
     */
    public int loadingState;
    /**
     * The key of the last search sent from searchWithKeyword or the search button; retry sends it
     * again.
     */
    public String lastKeyword;
    /**
     * The TYPE extra of the starting intent, DEFAULT_TYPE when absent, handed to loadHotSearch.
     */
    public int from;
	/**
	 * Set by searchWithKeyword. On retry it selects a book search over a related search, and it is
	 * cleared on that retry path, once a result is shown and when the search box is emptied
	 * (SearchTextWatcher).
	 */
	public boolean fromHistory = false;
	
	public static final int DEFAULT_TYPE=0;
    
	@Override
    public void showSearchResult(SearchBookList searchBookList, String key) {
        loading.setState(loading.STATE_CONTENT);
        // The keyword's books are shown: what is typed next asks for related words again.
        fromHistory = false;
        List<SearchHotBook> books = searchBookList.data;
        // A null data list leaves the widget in its content state and the previous results
        // untouched.
        if (null != books) {
            // An empty list shows the empty message but still falls through: the result list is
            // made visible and the show event logs book_num 0.
            if (books.isEmpty()) {
                loading.setEmptyText(getString(R.string.never_find_book));
                loading.setState(loading.STATE_EMPTY);
                Analytics.logEvent("search_reback_null", "keyword", key);
            }
			Analytics.logEvent("search_reback_show","keyword",key,
										   "book_num",String.valueOf(books.size()));
            responseRecycler.setVisibility(View.VISIBLE);
            rulesList.setVisibility(View.GONE);
            // The adapter takes the response's own list, not a copy.
            responseAdapter.books = searchBookList.data;
            responseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRelateSearch(RelateSearch relateResult, String key) {
        loading.setState(loading.STATE_CONTENT);
        if (null != relateResult.data) {
            rulesList.setVisibility(View.VISIBLE);
            responseRecycler.setVisibility(View.GONE);
            // Related words are copied into a fresh list, so the adapter does not hold the
            // response's list.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < relateResult.data.size(); i++) {
                list.add(relateResult.data.get(i));
            }
            relateAdapter.relateList = list;
            relateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public BasePresenter createPresenter() {
        return new SearchPresenterImpl();
    }

    @Override
    public void initData() {
        // Retry calls this again when loadingState is 1, so the intent is read again and the hot
        // list reloaded.
        from = getIntent().getIntExtra("TYPE", DEFAULT_TYPE);
        loading.setState(loading.STATE_LOADING);
        ((SearchPresenter) presenter).loadHotSearch(from);
    }

    @Override
    public void initViews() {
		Analytics.logEvent("search_index_show");
        tags.setOnTagClickListener(new SearchHotTagListener(this));
        searchEdittext.addTextChangedListener(new SearchTextWatcher(this));
        searchEdittext.setOnEditorActionListener(new SearchEditorActionListener(this));
		// The keyboard is opened by a task posted to the edit text 200 ms later, not at once.
		searchEdittext.postDelayed(()->ToastUtils.showSoftKeyboard(searchEdittext), 200);
        
        adapter = new SearchOldAdapter(this);
        historys.setLayoutManager(new LinearLayoutManager(this));
        historys.setAdapter(adapter);
        // refreshHistoryAdapter dereferences adapter, so it may only run after the adapter above
        // is created.
        refreshHistoryAdapter();
        
        responseAdapter = new SearchResponseAdapter(this);
        responseRecycler.setLayoutManager(new LinearLayoutManager(this));
        responseRecycler.setAdapter(responseAdapter);
        
        relateAdapter = new SearchRelateAdapter(this);
        rulesList.setLayoutManager(new LinearLayoutManager(this));
        rulesList.setAdapter(relateAdapter);
        
        // Example: if the hot list failed (loadingState 1) initData runs again; if a search failed
        // (loadingState 2) with fromHistory true, searchBooks is sent with lastKeyword and the
        // current box text and fromHistory is reset, so a second failure's retry asks for related
        // words instead.
        loading.retryListener = view -> {
            loading.setState(loading.STATE_LOADING);
            if (loadingState == 1) {
                initData();
                return;
            }
            if (!fromHistory) {
                ((SearchPresenter) presenter).loadRelateSearch(lastKeyword);
            } else {
                ((SearchPresenter) presenter).searchBooks(lastKeyword, searchEdittext.getText().toString());
                fromHistory = false;
            }
        };
    }

	/**
	 * keyword goes into the box and into history, key into the request and lastKeyword; isExpand
	 * only selects which analytics event and parameter name are logged.
	 */
	public void searchWithKeyword(String key,String keyword,boolean isExpand) {
		if(isExpand)
			Analytics.logEvent("search_expand_click","keyword",key);
		else Analytics.logEvent("search_index_click","history",key);
		ToastUtils.hideKeyboard(searchEdittext);
		// Set before setText, because setText fires the box's text watcher immediately.
		fromHistory=true;
		searchEdittext.setText(keyword);
		// Puts the cursor at the end of the inserted keyword.
		searchEdittext.setSelection(keyword.length());
		loading.setState(loading.STATE_LOADING);
		saveSearchHistory(key, keyword);
		lastKeyword=key;
	}
	
	/**
	 * Starts the book search first, then updates stored history. Example: stored [b, a, c] with
	 * keyword a becomes [a, b, c]; with nothing stored it becomes [a].
	 */
	public final void saveSearchHistory(String key,String keyword){
		((SearchPresenter) presenter).searchBooks(key,keyword);
		List<String> historyList = ToastUtils.getHistoryList();
		if(historyList==null){
			historyList=new ArrayList<>();
			historyList.add(keyword);
		}
		else{
			// move the keyword to the front without duplicates
			Iterator<String> iterator = historyList.iterator();
			while(iterator.hasNext()){
				String history = iterator.next();
				if(TextUtils.equals(keyword, history))
					iterator.remove();
			}
			historyList.add(0,keyword);
		}
		// keep at most 20 entries
		int size = historyList.size();
		// Example: 23 entries after insertion removes indices 22, 21 and 20, leaving 20; removing
		// from the end keeps the lower indices from shifting during the loop.
		if(size>20){
			for(int i=size-1;i>=20;i--)
				historyList.remove(i);
		}
		ToastUtils.saveHistoryList(historyList);
		refreshHistoryAdapter();
	}
	
	@OnClick({R.id.ivBack,R.id.randomList,R.id.ivClear,R.id.clearSearch,R.id.ivSearch})
	public void click(View view) {
		// One handler for all five bound clickable views, told apart by view id.
		switch (view.getId()) {
			// A non-blank query is cleared first; only a blank box (whitespace counts as blank)
			// hides the keyboard and closes the screen.
			case R.id.ivBack:
				if(!TextUtils.isEmpty(searchEdittext.getText().toString().trim()))
					searchEdittext.setText("");
				else {
					ToastUtils.hideKeyboard(searchEdittext);
					finish();
				}
				break;
			case R.id.ivClear:
				searchEdittext.setText("");
				break;
			case R.id.ivSearch:
				// The trimmed text serves as both key and keyword; a blank box sends nothing.
				String key = searchEdittext.getText().toString().trim();
				if(!TextUtils.isEmpty(key)){
					loading.setState(loading.STATE_LOADING);
					saveSearchHistory(key,key);
					lastKeyword=key;
				}
				break;
			case R.id.randomList:
				Analytics.logEvent("search_index_click","refresh","refresh");
				// keywords stays null until the hot list arrives, so the refresh button does
				// nothing before then.
				if (keywords != null) {
					List<String> stringLabel = pickRandomItems(keywords, 8);
					tags.setTags(stringLabel);
				}
				break;
			case R.id.clearSearch:
				// Storing null, then refreshing, empties the on-screen list before loading
				// whatever the store now returns.
				ToastUtils.saveHistoryList(null);
				refreshHistoryAdapter();
				break;
		}
    }
    
    // picks distinct random entries, never more than the list holds
    public final List<String> pickRandomItems(List<String> list, int count) {
        // Returns null for a null or empty list or count 0; showHotSearch and the refresh button
        // pass that null straight on to tags.setTags.
        if (list == null || list.isEmpty() || count == 0) {
            return null;
        }
        Random rand = new Random();
        List<Integer> indexList = new ArrayList<>();
        List<String> randomList = new ArrayList<>();
        // A count of 1 or below, negatives included, yields one random entry.
        if (count <= 1) {
            randomList.add(list.get(rand.nextInt(list.size())));
        } else {
            // Example: a list of 5 with count 8 loops until all 5 distinct indices are drawn; a
            // repeated index is undone by i-- so that step draws again.
            for (int i = 0; i < Math.min(count, list.size()); i++) {
                int index = rand.nextInt(list.size());
                if (!indexList.contains(index)) {
                    indexList.add(index);
                    randomList.add(list.get(index));
                } else {
                    i--;
                }
            }
        }
        return randomList;
    }
	
	/**
	 * Empties the list the adapter currently holds and notifies, then swaps in the list read from
	 * storage, which may be null, and notifies again.
	 */
	public final void refreshHistoryAdapter(){
		if(adapter.historyList!=null){
			adapter.historyList.clear();
			adapter.notifyDataSetChanged();
		}
		List<String> list=ToastUtils.getHistoryList();
		adapter.historyList = list;
		adapter.notifyDataSetChanged();
	}

    @Override
    public void showHotSearch(SearchHotList hotList) {
        loading.setState(loading.STATE_CONTENT);
        this.hotList = hotList;
        // hotData takes the response's list directly; keywords and keywordMap are rebuilt from
        // scratch on every call.
        hotData = hotList.data;
        keywords = new ArrayList<>();
        keywordMap.clear();
        for (int i = 0; i < this.hotData.size(); i++) {
            String key = this.hotData.get(i);
            String value = ErrorLogger.formatKeyword(this.hotData.get(i), false);
            keywords.add(value);
            keywordMap.put(value, key);
        }
        tags.setTags(pickRandomItems(keywords, 8));
    }

    @Override
    public void showRelateError() {
        // Same error state; retry (fromHistory false) asks for the related words again.
        showSearchError();
    }

    @Override
    public void onBookCallback(SearchHotBook book) {
        // Opens the chosen book's detail screen by its _id.
        ReadInfoActivity.start(this, book._id);
    }
	
	@Override
    public void onBackPressed() {
        // Like the ivBack button, except that leaving goes through the superclass and does not
        // hide the keyboard first.
        if (!TextUtils.isEmpty(searchEdittext.getText().toString().trim()))
            searchEdittext.setText("");
		else super.onBackPressed();
    }

    @Override
    public void showHotError() {
        loadingState = 1;
        loading.setState(loading.STATE_ERROR);
    }

    @Override
    public void showSearchError() {
        loadingState = 2;
        loading.setState(loading.STATE_ERROR);
    }

}
