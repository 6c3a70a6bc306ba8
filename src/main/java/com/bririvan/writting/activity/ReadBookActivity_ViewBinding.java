/*
 * Looks up the reading screen's views in a source view, stores them in the activity's fields with
 * casts to their declared types, and sends clicks on five of them to the activity's click method.
 * The constructor does all the binding in one pass, and unbind later clears those fields and
 * removes the five click listeners.
 */
package com.bririvan.writting.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.bririvan.writting.page.ContentPage;
import com.bririvan.writting.view.LoadingWedgit;
import com.bririvan.writting.view.popupread.BottomPopup;
import com.bririvan.writting.view.popupread.CenterPopup;
import com.bririvan.writting.view.popupread.GuidePopup;
import com.romangaga.ldccwd.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReadBookActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value marks the bindings as
   * already cleared.
   */
  private ReadBookActivity target;
  /**
   * The five clickable views, kept so that unbind can remove their listeners.
   */
  private View[] clickViews = new View[5];

  @UiThread
  public ReadBookActivity_ViewBinding(ReadBookActivity target, View source) {
    this.target = target;
    // Each required lookup throws if the id is absent from the source tree, and castView throws if
    // the found view is not of the field's type; the quoted description names the field in the
    // error.
    target.toolbars = Utils.castView(Utils.findRequiredView(source, R.id.toolbars, "field 'toolbars'"), R.id.toolbars, "field 'toolbars'", AppBarLayout.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Plain View fields such as bgRead, backgroundSetting, topappbar and musicload need no cast.
    target.bgRead = Utils.findRequiredView(source, R.id.bgRead, "field 'bgRead'");
    target.bottomPopup = Utils.castView(Utils.findRequiredView(source, R.id.bottomPopup, "field 'bottomPopup'"), R.id.bottomPopup, "field 'bottomPopup'", BottomPopup.class);
    target.guidePopup = Utils.castView(Utils.findRequiredView(source, R.id.guidePopup, "field 'guidePopup'"), R.id.guidePopup, "field 'guidePopup'", GuidePopup.class);
    target.contentPage = Utils.castView(Utils.findRequiredView(source, R.id.contentPage, "field 'contentPage'"), R.id.contentPage, "field 'contentPage'", ContentPage.class);
    target.styleLayout = Utils.castView(Utils.findRequiredView(source, R.id.styleLayout, "field 'styleLayout'"), R.id.styleLayout, "field 'styleLayout'", FrameLayout.class);
    target.backgroundSetting = Utils.findRequiredView(source, R.id.backgroundSetting, "field 'backgroundSetting'");
    target.topappbar = Utils.findRequiredView(source, R.id.topappbar, "field 'topappbar'");
    View view;
    // refreshCHapter is both stored in a field and wired for clicks, so one lookup serves both,
    // and its description names the field and the method.
    view = Utils.findRequiredView(source, R.id.refreshCHapter, "field 'refreshCHapter' and method 'click'");
    target.refreshCHapter = Utils.castView(view, R.id.refreshCHapter, "field 'refreshCHapter'", TextView.class);
    // Slot 0 of the five. The other slots are filled below in the order ivBack, ivBackRoot,
    // talkus, cacheText, and unbind relies on every slot being set.
    clickViews[0] = view;
    // The debouncing listener passes a click on to doClick, but drops further clicks on any
    // debounced view until the main thread has run its queued work, which filters quick repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View clickedView) {
        // Every bound click lands in the same target.click, so that method must tell the views
        // apart by their id.
        target.click(clickedView);
      }
    });
    target.leftDrawer = Utils.castView(Utils.findRequiredView(source, R.id.leftDrawer, "field 'leftDrawer'"), R.id.leftDrawer, "field 'leftDrawer'", DrawerLayout.class);
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingWedgit.class);
    target.contentLoading = Utils.castView(Utils.findRequiredView(source, R.id.content_loading, "field 'contentLoading'"), R.id.content_loading, "field 'contentLoading'", LoadingWedgit.class);
    target.toolbarRoot = Utils.castView(Utils.findRequiredView(source, R.id.toolbarRoot, "field 'toolbarRoot'"), R.id.toolbarRoot, "field 'toolbarRoot'", Toolbar.class);
    target.musicload = Utils.findRequiredView(source, R.id.musicload, "field 'musicload'");
    target.banner = Utils.castView(Utils.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'", FrameLayout.class);
    target.centerPopup = Utils.castView(Utils.findRequiredView(source, R.id.centerPopup, "field 'centerPopup'"), R.id.centerPopup, "field 'centerPopup'", CenterPopup.class);

    // ivBack, ivBackRoot, talkus and cacheText are bound for clicks only, and no field of the
    // activity keeps them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    clickViews[1] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.ivBackRoot, "method 'click'");
    clickViews[2] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.talkus, "method 'click'");
    clickViews[3] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.cacheText, "method 'click'");
    clickViews[4] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    ReadBookActivity target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the activity drop its references to the view tree once
    // unbound.
    target.toolbars = null;
    target.toolbar = null;
    target.bgRead = null;
    target.bottomPopup = null;
    target.guidePopup = null;
    target.contentPage = null;
    target.styleLayout = null;
    target.backgroundSetting = null;
    target.topappbar = null;
    target.refreshCHapter = null;
    target.leftDrawer = null;
    target.loading = null;
    target.contentLoading = null;
    target.toolbarRoot = null;
    target.musicload = null;
    target.banner = null;
    target.centerPopup = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Removing the listener matters because each anonymous listener captured the activity;
      // clearing the slot also drops this binding's own hold on the view.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
