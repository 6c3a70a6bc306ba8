package com.bririvan.writting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bririvan.writting.base.BaseActivity;
import com.bririvan.writting.fragment.RecommendFragment;
import com.bririvan.writting.fragment.ShopFragment;
import com.bririvan.writting.list.AppFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.romangaga.ldccwd.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

import bus.EventBusProvider;
import event.EventMessage;
import event.MediaButtonEvent;
import mvp.BasePresenter;

/**
 * The home screen: the bookshelf and the store as two tabs. While the shelf is in edit mode an
 * edit bar takes the tabs' place; it talks to the shelf through EventMessages on the bus.
 */
public class MainActivity extends BaseActivity<BasePresenter> {
    public static final int TAB_STORE = 1;
    public ViewPager pager;
    public TabLayout tabs;
    public View editBar;
    public TextView selectAllView;
    public TextView deleteView;
    public boolean editMode;
    /** The flag the next "select all" tap posts: true checks every book, false clears them. */
    public boolean selectAll = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusProvider.getBus().register(this);
        // After the start: the offer to remove an older app, else the rating when the server's switch
        // is on and no rating was picked yet.
        app.dialog.OldAppDialog oldApp = new app.dialog.OldAppDialog(this);
        oldApp.show();
        if (!oldApp.isShowing() && prefs.AppPreferences.getInstance().preferences.getBoolean("SWITCH_Good", false)
                && !prefs.AppPreferences.getInstance().preferences.getBoolean("KEY_RATED", false)) {
            new app.dialog.RatingDialog(this).show();
        }
    }

    @Override
    public void onDestroy() {
        EventBusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        pager = findViewById(R.id.mainPager);
        tabs = findViewById(R.id.mainTabs);
        List<Fragment> fragments = Arrays.asList(new RecommendFragment(), new ShopFragment());
        List<String> titles = Arrays.asList(getString(R.string.main_tab_shelf), getString(R.string.main_tab_store));
        pager.setAdapter(new AppFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabs.setupWithViewPager(pager);

        editBar = findViewById(R.id.mainEditBar);
        selectAllView = findViewById(R.id.mainSelectAll);
        deleteView = findViewById(R.id.mainDelete);
        deleteView.setText(getString(R.string.main_delete_count, 0));
        selectAllView.setOnClickListener(v -> {
            EventBusProvider.getBus().post(new EventMessage("SELECTBOOKS", selectAll, 0));
            selectAll = !selectAll;
            selectAllView.setText(selectAll ? R.string.select_all : R.string.main_select_none);
        });
        deleteView.setOnClickListener(v -> EventBusProvider.getBus().post(new EventMessage("DELETEBOOKS", true, 0)));
        findViewById(R.id.mainCancel).setOnClickListener(v -> setEditMode(false));
        findViewById(R.id.mainFeedback).setOnClickListener(v -> startActivity(new Intent(this, com.bririvan.writting.activity.TalkUsActivity.class)));
    }

    /** Shows the store tab; the shelf's "add more" row leads here. */
    public void showStore() {
        pager.setCurrentItem(TAB_STORE);
    }

    /**
     * Enters or leaves the shelf's edit mode: the edit bar replaces the tabs, and the shelf shows
     * its check boxes (SHOWCB). Leaving clears the checks first.
     */
    public void setEditMode(boolean edit) {
        if (!edit) {
            EventBusProvider.getBus().post(new EventMessage("SELECTBOOKS", false, 0));
        }
        editMode = edit;
        selectAll = true;
        selectAllView.setText(R.string.select_all);
        editBar.setVisibility(edit ? View.VISIBLE : View.GONE);
        tabs.setVisibility(edit ? View.GONE : View.VISIBLE);
        EventBusProvider.getBus().post(new EventMessage("SHOWCB", edit, 0));
    }

    @Override
    public void onBackPressed() {
        if (editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /** The shelf posts UPDATESIZE with the number of checked books. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShelfMessage(EventMessage msg) {
        if ("UPDATESIZE".equals(msg.type)) {
            deleteView.setText(getString(R.string.main_delete_count, msg.size));
        }
    }

    /**
     * MediaActionReceiver posts "media_bt_change_no_service" when this screen is open and nothing
     * is being listened to; as it starts the app when it is closed, the press brings this screen
     * to the front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaButton(MediaButtonEvent event) {
        if ("media_bt_change_no_service".equals(event.action)) {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }
}
