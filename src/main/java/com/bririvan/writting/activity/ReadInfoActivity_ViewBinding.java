/*
 * Looks up each view a ReadInfoActivity needs inside the given source view, casts it to the type
 * its field expects and stores it on the target, so the activity can use those fields once this
 * constructor returns. Six clickable views (btn_read, btn_join_collect, tv_long_Intro,
 * iv_image_back, expandIntro, image_feedback) get a debouncing listener that forwards each click
 * to the single target.click(View), which must tell them apart by view id. Every lookup is
 * required: if the layout lacks an id or holds a view of another type, the constructor throws and
 * binding stops at that element.
 */
package com.bririvan.writting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.bririvan.writting.view.LoadingWedgit;
import com.bririvan.writting.view.tag.OwnerTagLayout;
import com.romangaga.ldccwd.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps no state of its own; everything it finds is written into the target's fields.
 */
public class ReadInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Must run on the UI thread after source holds the inflated layout; the description string in
	 * each lookup and cast is only used in the exception message when that element is missing or
	 * has the wrong type.
	 */
	@UiThread
	public ReadInfoActivity_ViewBinding (final ReadInfoActivity target, View source) {
		target.nesv = Utils.castView (Utils.findRequiredView (source, R.id.nesv, "field 'nesv'"), R.id.nesv, "field 'nesv'", NestedScrollView.class);
		
		target.llTitle = Utils.castView (Utils.findRequiredView (source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'", LinearLayout.class);
		
		// ivBKCover receives a ViewPager, so this cast succeeds only while the element with id
		// iv_bk_avatar in the layout is a ViewPager or a subclass of it.
		target.ivBKCover = Utils.castView (Utils.findRequiredView (source, R.id.iv_bk_avatar, "field 'ivBKCover'"), R.id.iv_bk_avatar, "field 'ivBKCover'", ViewPager.class);
		
		target.tvNoTags = Utils.castView (Utils.findRequiredView (source, R.id.tv_no_tags, "field 'tvNoTags'"), R.id.tv_no_tags, "field 'tvNoTags'", TextView.class);
		
		target.ivBlur = Utils.castView (Utils.findRequiredView (source, R.id.image_blur, "field 'ivBlur'"), R.id.image_blur, "field 'ivBlur'", ImageView.class);
		
		target.appBar = Utils.castView (Utils.findRequiredView (source, R.id.appbar_layout, "field 'appBar'"), R.id.appbar_layout, "field 'appBar'", AppBarLayout.class);
		
		target.tvBkListTitle = Utils.castView (Utils.findRequiredView (source, R.id.tv_bk_list_title, "field 'tvBkListTitle'"), R.id.tv_bk_list_title, "field 'tvBkListTitle'", TextView.class);
		
		target.tvBkListAuth = Utils.castView (Utils.findRequiredView (source, R.id.tv_bk_list_author, "field 'tvBkListAuth'"), R.id.tv_bk_list_author, "field 'tvBkListAuth'", TextView.class);
		
		target.tvCate = Utils.castView (Utils.findRequiredView (source, R.id.tv_catgory, "field 'tvCate'"), R.id.tv_catgory, "field 'tvCate'", TextView.class);
		
		target.tvWordCount = Utils.castView (Utils.findRequiredView (source, R.id.tv_word_count, "field 'tvWordCount'"), R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
		
		target.tvGender = Utils.castView (Utils.findRequiredView (source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'", TextView.class);
		
		target.tvBkStatus = Utils.castView (Utils.findRequiredView (source, R.id.tv_status, "field 'tvBkStatus'"), R.id.tv_status, "field 'tvBkStatus'", TextView.class);
		
		target.tvRating = Utils.castView (Utils.findRequiredView (source, R.id.tv_rating_score, "field 'tvRating'"), R.id.tv_rating_score, "field 'tvRating'", TextView.class);
		
		target.ivRating = Utils.castView (Utils.findRequiredView (source, R.id.iv_rating_score, "field 'ivRating'"), R.id.iv_rating_score, "field 'ivRating'", ImageView.class);
		
		// view is reused for each element that also takes a click listener, so the one found
		// instance is both cast into its field and given the listener without a second lookup.
		View view;
		view = Utils.findRequiredView (source, R.id.btn_read, "field 'btnRead' and method 'click'");
		target.btnRead = Utils.castView (view, R.id.btn_read, "field 'btnRead'", TextView.class);
		// DebouncingOnClickListener ignores further clicks until the main thread runs the
		// re-enable task it posts, and that guard is shared by all such listeners, so a fast
		// double tap on any of these views reaches target.click once.
		view.setOnClickListener (new DebouncingOnClickListener () {
			@Override
			public void doClick (View v) {
				target.click (v);
			}
		});
		view = Utils.findRequiredView (source, R.id.btn_join_collect, "field 'btnJoinCollect' and method 'click'");
		target.btnJoinCollect = Utils.castView (view, R.id.btn_join_collect, "field 'btnJoinCollect'", TextView.class);
		view.setOnClickListener (new DebouncingOnClickListener () {
			@Override
			public void doClick (View v) {
				target.click (v);
			}
		});
		
		target.tvLatelyFollower = Utils.castView (Utils.findRequiredView (source, R.id.tv_lately_follow, "field 'tvLatelyFollower'"), R.id.tv_lately_follow, "field 'tvLatelyFollower'", TextView.class);
		
		target.tvSerializewordcount = Utils.castView (Utils.findRequiredView (source, R.id.tv_serialize_word_count, "field 'tvSerializewordcount'"), R.id.tv_serialize_word_count, "field 'tvSerializewordcount'", TextView.class);
		
		target.tags = Utils.castView (Utils.findRequiredView (source, R.id.tv_group_tag_search, "field 'tags'"), R.id.tv_group_tag_search, "field 'tags'", OwnerTagLayout.class);
		
		// The long intro text view is both kept in a field and clickable, so click receives it
		// with the tv_long_Intro id.
		view = Utils.findRequiredView (source, R.id.tv_long_Intro, "field 'tvLongInt' and method 'click'");
		target.tvLongInt = Utils.castView (view, R.id.tv_long_Intro, "field 'tvLongInt'", TextView.class);
		view.setOnClickListener (new DebouncingOnClickListener () {
			@Override
			public void doClick (View v) {
				target.click (v);
			}
		});
		
		// tvLatestUpdate is bound to the id iv_detail_cate and cast to TextView; changing that
		// element's type in the layout makes this cast throw.
		target.tvLatestUpdate = Utils.castView (Utils.findRequiredView (source, R.id.iv_detail_cate, "field 'tvLatestUpdate'"), R.id.iv_detail_cate, "field 'tvLatestUpdate'", TextView.class);
		
		target.tvLatestChapter = Utils.castView (Utils.findRequiredView (source, R.id.tv_latest_cha, "field 'tvLatestChapter'"), R.id.tv_latest_cha, "field 'tvLatestChapter'", TextView.class);
		
		target.li_catalog = Utils.castView (Utils.findRequiredView (source, R.id.ll_cat, "field 'li_catalog'"), R.id.ll_cat, "field 'li_catalog'", LinearLayout.class);
		
		view = Utils.findRequiredView (source, R.id.iv_image_back, "field 'ivBack' and method 'click'");
		target.ivBack = Utils.castView (view, R.id.iv_image_back, "field 'ivBack'", ImageView.class);
		view.setOnClickListener (new DebouncingOnClickListener () {
			@Override
			public void doClick (View v) {
				target.click (v);
			}
		});
		
		target.loading = Utils.castView (Utils.findRequiredView (source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingWedgit.class);
		
		// expandIntro is stored as an ImageView and also forwards its clicks to target.click.
		view = Utils.findRequiredView (source, R.id.expandIntro, "field 'expandIntro' and method 'click'");
		target.expandIntro = Utils.castView (view, R.id.expandIntro, "field 'expandIntro'", ImageView.class);
		view.setOnClickListener (new DebouncingOnClickListener () {
			@Override
			public void doClick (View v) {
				target.click (v);
			}
		});
		
		target.bottomContainer = Utils.castView (Utils.findRequiredView (source, R.id.bottom_container, "field 'bottomContainer'"), R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
		
		// image_feedback is looked up only to attach the listener; no field keeps it, so the
		// activity meets it only as the View passed to click.
		view = Utils.findRequiredView (source, R.id.image_feedback, "method 'click'");
		view.setOnClickListener (new DebouncingOnClickListener () {
			@Override
			public void doClick (View v) {
				target.click (v);
			}
		});
	}
	
	/**
	 * Clears nothing, so the target's fields keep their views after this is called.
	 */
	@Override
	@CallSuper
	public void unbind () {
	}
}
