/*
 * Finds each view SearchHotActivity uses in the source view, casts it to its field type and stores
 * it on the activity, then attaches a debouncing click listener to five views that all forward to
 * the single target.click(View). All lookups are required, so the layout must contain every id
 * here with a matching view type or the constructor throws. ivClear and ivSearch are both stored
 * and clickable; ivBack, randomList and clearSearch only get a listener, so the activity sees them
 * only as the View passed to click.
 */
package com.bririvan.writting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririvan.writting.view.LoadingWedgit;
import com.bririvan.writting.view.tag.OwnerTagLayout;
import com.romangaga.ldccwd.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchHotActivity_ViewBinding implements Unbinder {
	/**
	 * Must run on the UI thread after source holds the inflated layout; each description string is
	 * used only in the exception message when a lookup or cast fails.
	 */
	@UiThread
	public SearchHotActivity_ViewBinding (final SearchHotActivity target, View source) {
		target.searchEdittext = Utils.castView (Utils.findRequiredView (source, R.id.searchEdittext, "field 'searchEdittext'"), R.id.searchEdittext, "field 'searchEdittext'", EditText.class);
		
		target.tags = Utils.castView (Utils.findRequiredView (source, R.id.tags, "field 'tags'"), R.id.tags, "field 'tags'", OwnerTagLayout.class);
		
		target.responseRecycler = Utils.castView (Utils.findRequiredView (source, R.id.responseRecycler, "field 'responseRecycler'"), R.id.responseRecycler, "field 'responseRecycler'", RecyclerView.class);
		
		target.rulesList = Utils.castView (Utils.findRequiredView (source, R.id.rulesList, "field 'rulesList'"), R.id.rulesList, "field 'rulesList'", RecyclerView.class);
		
		target.historys = Utils.castView (Utils.findRequiredView (source, R.id.historys, "field 'historys'"), R.id.historys, "field 'historys'", RecyclerView.class);
		
		target.loading = Utils.castView (Utils.findRequiredView (source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingWedgit.class);
		
		View view;
		view = Utils.findRequiredView (source, R.id.ivClear, "field 'ivClear' and method 'click'");
		target.ivClear = Utils.castView (view, R.id.ivClear, "field 'ivClear'", ImageView.class);
		// The listener ignores clicks until the main thread runs the re-enable task it posts after
		// a handled click, a guard shared by every such listener, so a double tap calls click
		// once.
		view.setOnClickListener (new DebouncingOnClickListener () {
			@Override
			public void doClick (View v) {
				target.click (v);
			}
		});
		
		// ivSearch is stored in a field and also forwards its clicks to target.click.
		view = Utils.findRequiredView (source, R.id.ivSearch, "field 'ivSearch' and method 'click'");
		target.ivSearch = Utils.castView (view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
		view.setOnClickListener (new DebouncingOnClickListener () {
			@Override
			public void doClick (View v) {
				target.click (v);
			}
		});
		
		view = Utils.findRequiredView (source, R.id.ivBack, "method 'click'");
		view.setOnClickListener (new DebouncingOnClickListener () {
			@Override
			public void doClick (View v) {
				target.click (v);
			}
		});
		view = Utils.findRequiredView (source, R.id.randomList, "method 'click'");
		view.setOnClickListener (new DebouncingOnClickListener () {
			@Override
			public void doClick (View v) {
				target.click (v);
			}
		});
		view = Utils.findRequiredView (source, R.id.clearSearch, "method 'click'");
		view.setOnClickListener (new DebouncingOnClickListener () {
			@Override
			public void doClick (View v) {
				target.click (v);
			}
		});
	}
	
	/**
	 * Clears nothing, so the bound fields keep their views.
	 */
	@Override
	@CallSuper
	public void unbind () {
	}
}
