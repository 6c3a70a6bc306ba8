/*
 * Runs the book reader screen. It takes a Book handed over through BookCache, asks the presenter
 * to load it, and in showChapters builds a NetPageLoader on the ContentPage that paginates and
 * draws the chapters. The bottom menu, its style and music panels, the chapter drawer and the
 * volume and back keys all act on that shared pageLoader and on the presenter's current Book.
 * Text-to-speech runs in MusicService: the activity sends it intents, and MusicReceiver takes its
 * broadcasts back to turn pages, move between chapters and update the music panel. Order matters:
 * the receiver is registered before super.onCreate, pageLoader stays null until showChapters, and
 * onDestroy tears the loader down and unregisters everything. Each pause adds the time since the
 * last onResume to the daily and total reading counters.
 */
package com.bririvan.writting.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.bririvan.writting.MMApp;
import com.bririvan.writting.list.adapter.ReadListAdapter;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.bririvan.writting.music.MusicService;
import com.bririvan.writting.music.TtsPlayer;
import com.bririvan.writting.page.Callback;
import com.bririvan.writting.page.ContentPage;
import com.bririvan.writting.page.NetPageLoader;
import com.bririvan.writting.page.PageLoader;
import com.bririvan.writting.page.TxtChapter;
import com.bririvan.writting.page.animation.BaseAnimation;
import com.bririvan.writting.page.animation.ScrollAnimation;
import com.bririvan.writting.page.bar.ImpressiveStatus;
import com.bririvan.writting.view.LoadingWedgit;
import com.bririvan.writting.view.fast.FastScrollRecyclerView;
import com.bririvan.writting.view.popupread.BottomPopup;
import com.bririvan.writting.view.popupread.CenterPopup;
import com.bririvan.writting.view.popupread.GuidePopup;
import com.bririvan.writting.view.popupread.MusicPopup;
import com.bririvan.writting.view.popupread.StylePopup;
import com.romangaga.ldccwd.R;
import com.tradplus.ads.open.banner.TPBanner;

import ads.AdManager;

import analytics.Analytics;

import app.book.BookDatabase;
import app.book.BookStore;

import collection.ListUtils;

import common.AppConstants;
import common.BookCache;

import contract.BookDetailPresenter;
import app.view.BookDetailView;

import app.dialog.ConfirmDialog;
import app.dialog.DownloadClickListener;
import app.dialog.DownloadDialog;
import app.dialog.PermissionDialog;

import event.BookShelfChangedEvent;
import event.MediaButtonEvent;

import app.ui.listener.ReadBookBannerListener;
import app.ui.listener.ReadBookBarsHideListener;
import app.ui.listener.ReadBookClickListener;
import app.ui.listener.ReadBookDelayedTask;
import app.ui.listener.ReadBookDrawerListener;
import app.ui.listener.ReadBookEndList;
import app.ui.listener.ReadBookFullHideListener;
import app.ui.listener.ReadBookPopupHideListener;
import app.ui.listener.ReadBookShowListener;
import app.ui.listener.ReadBookTapListener;
import app.ui.listener.ReadBookUpdateCallback;

import mvp.BasePresenter;

import app.presenter.ReadingPresenter;

import app.reader.ReaderSettings;
import app.reader.ReaderTheme;

import statusbar.NavigationBarHelper;

import prefs.AppPreferences;
import storage.NetworkUtils;

import tts.ModelDownloader;
import tts.TtsModel;

import app.util.BrightnessHelper;
import app.util.DateUtils;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view through showBook, showChapters, showInShelf and showLoadError, and
 * passes itself into the NetPageLoader it builds, getting page and end-of-book notices through
 * onPageChanged and onBookEnd. It also handles clicks for the bottom menu, the style and music
 * panels and the chapter list.
 */
public class ReadBookActivity extends TopStateActivity implements BookDetailView, StylePopup.StylePopupCallback, Callback, ReadListAdapter.OnChapterClickListener, BottomPopup.BottomPopupCallback, View.OnClickListener, MusicPopup.MusicPopupCallback {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * ButterKnife fills these fields from the ids in the layout named by getLayoutId, so they stay
     * null until that binding step runs.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbars)
    public AppBarLayout toolbars;
    @BindView(R.id.bgRead)
    public View bgRead;
    @BindView(R.id.contentLoading)
    public LoadingWedgit contentLoading;
    @BindView(R.id.styleLayout)
    public FrameLayout styleLayout;
    @BindView(R.id.backgroundSetting)
    public View backgroundSetting;
    @BindView(R.id.centerPopup)
    public CenterPopup centerPopup;
    /**
     * Holds three sub-panels: menuLayout, stylePopup and musicPopup. Whether this view is visible
     * changes the status-bar styling in applyStatusBarStyle and updateStatusBar, and it changes
     * what the back key does.
     */
    @BindView(R.id.bottomPopup)
    public BottomPopup bottomPopup;
    @BindView(R.id.banner)
    public FrameLayout banner;
    /**
     * First-run guide overlay, shown once from showChapters while the YINDAO preference is still
     * true.
     */
    @BindView(R.id.guidePopup)
    public GuidePopup guidePopup;
    /**
     * Drawer holding the chapter catalog list, whose layoutManager and chapterAdapter are set up
     * in initViews.
     */
    @BindView(R.id.leftDrawer)
    public DrawerLayout leftDrawer;
    /**
     * Visible while the book is loading or failed, and hidden by showChapters once content is on
     * screen.
     */
    @BindView(R.id.toolbarRoot)
    public Toolbar toolbarRoot;
    /**
     * Full-screen loading state. Its retry button comes back through this activity's onClick.
     */
    @BindView(R.id.loading)
    public LoadingWedgit loading;
    @BindView(R.id.contentPage)
    public ContentPage contentPage;
    @BindView(R.id.refreshCHapter)
    public TextView refreshCHapter;
    /**
     * Spinner shown from startListening until MusicService broadcasts music_key_loaddone. While it
     * is visible, the back key does not leave the reader.
     */
    @BindView(R.id.musicload)
    public View musicload;
    @BindView(R.id.topappbar)
    public View topappbar;

    /**
     * Prompt shown by startListening when notifications are off. It is shown with tip type 2 and
     * reports through PermissionCallbackImpl.
     */
    public PermissionDialog notifyDialog;
    public View chapterNavigation;
    public LinearLayoutManager layoutManager;
    public ReadListAdapter chapterAdapter;
    /**
     * Null until showChapters creates or reuses the loader, and set back to null in onDestroy, so
     * every user checks it first.
     */
    public PageLoader pageLoader;
    /**
     * Starts true. It is set false by onNewIntent and by the chapter jumps in MusicReceiver's
     * action_chapter_go case.
     */
    public boolean firstLoad = true;
    /**
     * Set by the presenter through showInShelf. Together with pageShown it decides whether
     * exitReader asks to add the book to the shelf.
     */
    public boolean inShelf = false;
    public boolean pageShown = false;
    /** Cleared once a chapter that failed to load is loaded again for listening. */
    public boolean chapterError;
    /**
     * Created on the first onBookEnd and reused for later ends.
     */
    public ReadBookEndList endList;
    public ReaderSettings settings = ReaderSettings.getInstance();
    /**
     * Registered in onResume and unregistered in onPause; null means it is not registered now.
     */
    public TimeBatteryReceiver timeTickReceiver;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it also hears MusicService while
     * the screen is in the background.
     */
    public MusicReceiver musicReceiver;
    /**
     * Start of the current foreground stretch; onPause adds now minus this value to the reading
     * counters.
     */
    public long resumeTime;
    public TPBanner bannerAd;

    /**
     * These three position fields are reset to 0 together in onNewIntent before a new book loads.
     */
    public int readerMode;
    public int pageIndex;
    public int scrollPosition;
    /**
     * Default of 50, replaced in onCreate by the KEY_READ_AD_PAGE preference, which itself falls
     * back to 50.
     */
    public int adPageInterval = 50;
    /**
     * hideTopAnim and hideBottomAnim are started by hideMenu; showBottomAnim is started by
     * showMenu and showMusicPopup.
     */
    public Animation hideTopAnim;
    public Animation showBottomAnim;
    public Animation hideBottomAnim;
    public AudioManager audioManager;
    public List<ChapterBodyV4> chapters = Collections.emptyList();
    /**
     * Main-thread handler for the delayed task posted in onCreate. onDestroy removes everything
     * still queued on it.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Chooses the label logged by onRequestPermissionsResult: 1 logs "down" and any other value
     * logs "tx".
     */
    public int permissionSource = 0;
    /** The display mode and night flag the bottom menu last switched to. */
    public int displayMode;
    public boolean nightMode;

    /**
     * Puts the Book in BookCache.books under a key built from "BK_KEY" plus the current time in
     * milliseconds, and sends only that key as the BKKEY extra. The Book object itself never goes
     * into the Intent; loadBook later receives this intent. For example, a call at time 1700
     * stores the book under "BK_KEY1700".
     */
    public static void start(@NonNull Activity activity, @NonNull Book data) {
        Intent i = new Intent(activity, ReadBookActivity.class);
        String key = "BK_KEY" + System.currentTimeMillis();
        i.putExtra("BKKEY", key);
        Objects.requireNonNull(BookCache.getInstance());
        BookCache.books.put(key, data);
        activity.startActivity(i);
    }

    @Override
    public void showTitle(String title) {
    }

    /**
     * Shows the error state and keeps toolbarRoot visible; the retry button in that state leads
     * back to onClick.
     */
    @Override
    public void showLoadError() {
        loading.setState(LoadingWedgit.STATE_ERROR);
        toolbarRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public BasePresenter createPresenter() {
        return new ReadingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_readbook;
    }

    /**
     * Each animation gets a listener from the ReadBook listener classes that holds this activity.
     * The listeners, not hideMenu or showMenu, react when an animation ends. showTopAnim is kept
     * only in a local variable.
     */
    @Override
    public void initAnimations() {
        Animation showTopAnim = AnimationUtils.loadAnimation(this, R.anim.read_book_int);
        showTopAnim.setAnimationListener(new ReadBookShowListener(this));
        hideTopAnim = AnimationUtils.loadAnimation(this, R.anim.read_book_outt);
        hideTopAnim.setAnimationListener(new ReadBookBarsHideListener(this));
        showBottomAnim = AnimationUtils.loadAnimation(this, R.anim.read_boo_inb);
        showBottomAnim.setAnimationListener(new ReadBookPopupHideListener(this));
        hideBottomAnim = AnimationUtils.loadAnimation(this, R.anim.read_book_outb);
        hideBottomAnim.setAnimationListener(new ReadBookFullHideListener(this));
    }

    /**
     * Runs in this order: sets up the window and drawer, asks the presenter to load the book, then
     * styles the page from the current theme. The load's result arrives later through showChapters
     * or showLoadError.
     */
    @Override
    public void initViews() {
        loading.retryListener = this;
        // From API 28 on, when the SUPPORTLH preference is true (the default) and the screen is in
        // portrait, content is allowed to draw into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && AppPreferences.getInstance().preferences.getBoolean("SUPPORTLH", true)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                final WindowManager.LayoutParams alp = getWindow().getAttributes();
                alp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(alp);
            }
        }
        setSupportActionBar(toolbar);

        leftDrawer.addDrawerListener(new ReadBookDrawerListener(this));
        chapterNavigation = leftDrawer.findViewById(R.id.chapterDrawerNavigation);

        ImageView ivClose = leftDrawer.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new ReadBookClickListener(this, 1));
        ImmersionBar.setStatusBarView(this, leftDrawer.findViewById(R.id.status));
        final FastScrollRecyclerView list = leftDrawer.findViewById(R.id.fastScroll);
        // The layout manager is kept in a field because scrollToCurrentChapter scrolls through it.
        list.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        list.setAdapter(chapterAdapter = new ReadListAdapter(this, this));
        toolbarRoot.setVisibility(View.VISIBLE);
        loading.setState(LoadingWedgit.STATE_LOADING);
        ((BookDetailPresenter) presenter).loadBook(getIntent());

        // Pads the app bar by the system's status_bar_height dimension, found by name in the
        // "android" package, so the toolbar sits below the status bar.
        toolbars.setPadding(0, getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")), 0, 0);
        toolbars.setBackgroundColor(getColorValue(R.color.white));
        bottomPopup.setClick(this, this, this, this);
        bottomPopup.stylePopup.applyBackground();
        bottomPopup.stylePopup.setBrightness(Boolean.FALSE, Boolean.TRUE, -1);
        // The theme for settings.themeIndex supplies one color, used for the page background, the
        // loading view and bgRead so that they match.
        ReaderTheme style = settings.createTheme(settings.themeIndex, this);
        contentPage.setBackground(settings.getBackgroundDrawable(this, false, style.color));
        loading.setBackgroundColor(style.color);
        bgRead.setBackgroundColor(style.color);
        PermissionDialog.PermissionCallback listener = new PermissionCallbackImpl(this);
        notifyDialog = new PermissionDialog(this);
        notifyDialog.callback = listener;
        // contentLoading starts in the content state; its retry listener below only reacts after a
        // chapter has failed.
        contentLoading.setState(LoadingWedgit.STATE_CONTENT);
        contentLoading.retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the current chapter's status is ERROR and its status text
                // contains the fixed text in res; other failures are left alone. With no network
                // it pauses listening and shows a toast. With a network it shows loading and
                // reloads pages through preloadPagesFrom.
                if (pageLoader != null) {
                    String res = "\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528";
                    if (pageLoader.getStatusText(pageLoader.getChapterStatus()).contains(res) && pageLoader.getChapterStatus() == TxtChapter.Status.ERROR) {
                        if (!NetworkUtils.isNetworkAvailable()) {
                            if (bottomPopup != null) {
                                bottomPopup.setMusicPaused(true);
                            }
                            ToastUtils.showToast(R.string.chapter_loading_failed_tips);
                        } else {
                            contentLoading.setState(LoadingWedgit.STATE_LOADING);
                            pageLoader.preloadPagesFrom();
                        }
                    }
                }
            }
        };
        contentLoading.setOnClickListener(new ReadBookClickListener(this, 0));
    }

    /**
     * Builds the full status and navigation bar configuration into themeManager.statusConfig, then
     * applies it all at once at the end.
     */
    @Override
    public void applyStatusBarStyle() {
        super.applyStatusBarStyle();
        // With navigation showing, the bottom menu's naviPlacer is made as tall as the navigation
        // bar, so the menu sits above it.
        if (settings.showNavigation) {
            this.themeManager.statusConfig.immersive = true;
            NavigationBarHelper helper = new NavigationBarHelper(this);
            if (helper.hasNavigationBar) {
                bottomPopup.naviPlacer.getLayoutParams().height = new NavigationBarHelper(this).navigationBarHeight;
            }
        } else {
            this.themeManager.statusConfig.immersive = false;
        }

        // While the bottom menu is visible the bars are always shown (SHOWALL with statusVisible
        // true). Status alpha then depends on night mode, not on settings.statusBarEnabled.
        if (bottomPopup.getVisibility() == View.VISIBLE) {
            if (!NetworkUtils.isNightMode()) {
                themeManager.applyStatusAlpha(true, 0.2f);
            } else {
                themeManager.applyStatusAlpha(false, 0f);
            }

            themeManager.statusConfig.impressiveStatus = ImpressiveStatus.SHOWALL;
            updateStatusBar(false);
        } else {
            // With the menu closed, the alpha follows statusBarEnabled. The two show flags then
            // pick the mode. For example, showStatusBar true and showNavigation false gives
            // HIDESTATUS and hides the status bar through updateStatusBar(true). The HIDEALL and
            // HIDENAVIGATION branches skip updateStatusBar, so statusVisible and barColor keep
            // their earlier values.
            if (settings.statusBarEnabled) {
                themeManager.applyStatusAlpha(true, 0.2f);
            } else {
                themeManager.applyStatusAlpha(false, 0f);
            }
            if (settings.showStatusBar && settings.showNavigation) {
                this.themeManager.statusConfig.impressiveStatus = ImpressiveStatus.HIDEALL;
            } else if (settings.showStatusBar) {
                this.themeManager.statusConfig.impressiveStatus = ImpressiveStatus.HIDESTATUS;
                updateStatusBar(true);
            } else if (settings.showNavigation) {
                this.themeManager.statusConfig.impressiveStatus = ImpressiveStatus.HIDENAVIGATION;
            } else {
                this.themeManager.statusConfig.impressiveStatus = ImpressiveStatus.SHOWALL;
                updateStatusBar(true);
            }
        }

        // All the settings above take effect only here, so apply must stay last.
        this.themeManager.apply();
    }

    /**
     * Both back buttons lead to exitReader, so the add-to-shelf prompt also covers toolbar exits.
     */
    @OnClick({R.id.ivBackRoot, R.id.ivBack, R.id.cacheText, R.id.refreshCHapter, R.id.talkus})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.ivBackRoot:
                exitReader();
                break;
            case R.id.ivBack:
                exitReader();
                break;
            case R.id.cacheText:

                Analytics.logEvent("yuedu_display_click", "data", "down");
                closeDrawer();
                hideMenu();

                AdManager.getInstance().showInterstitial(ReadBookActivity.this, "in_insert_down_show");
                Analytics.logEvent("yuedu_down_show");

                // The download dialog receives the last valid chapter index and the book's current
                // chapter. For example, 120 chapters give lastChapter 119. All three options share
                // one ReadBookUpdateCallback and differ only in the index 0, 1 or 2 they pass.
                final int lastChapter = ((BookDetailPresenter) ReadBookActivity.this.presenter).getChapterCount() - 1;
                int currentChapter = ((BookDetailPresenter) ReadBookActivity.this.presenter).getBook().getCurrChar();
                DownloadDialog downloadDialog = new DownloadDialog(ReadBookActivity.this);
                ReadBookUpdateCallback updateCallback = new ReadBookUpdateCallback(this, lastChapter, currentChapter);
                downloadDialog.optionFirst.setOnClickListener(new DownloadClickListener(downloadDialog, updateCallback, 0));
                downloadDialog.optionSecond.setOnClickListener(new DownloadClickListener(downloadDialog, updateCallback, 1));
                downloadDialog.optionThird.setOnClickListener(new DownloadClickListener(downloadDialog, updateCallback, 2));
                downloadDialog.show();
                break;
            case R.id.refreshCHapter:
                Analytics.logEvent("yuedu_display_click", "data", "refresh");
                hideMenu();
                pageLoader.refreshChapter(true);
                break;
            case R.id.talkus:
                // Opens TalkErrorActivity with the book id and the current chapter index as a
                // string. Nothing happens when the presenter has no book.
                Book book = ((BookDetailPresenter) presenter).getBook();
                Analytics.logEvent("yuedu_display_click", "data", "contact");
                if (book != null) {
                    String id = book._id;
                    String chapter = String.valueOf(book.getCurrChar());
                    Intent intent = new Intent(ReadBookActivity.this, TalkErrorActivity.class);
                    intent.putExtra("ID_ERROR", id);
                    intent.putExtra("CHAPTER_ERROR", chapter);
                    startActivity(intent);
                }
                break;
        }
    }

    public void closeDrawer() {
        leftDrawer.closeDrawer(Gravity.LEFT);
    }

    /**
     * Drops the cached pages, reloads, then reopens the loader's own currentIndex and pageIndex,
     * so the reader stays at the same spot after repagination.
     */
    public void reloadPages() {
        if (pageLoader != null) {
            pageLoader.clearPages();
            pageLoader.reload();
            pageLoader.openPage(pageLoader.currentIndex, pageLoader.pageIndex);
        }
    }

    /**
     * Only updates a loader that already exists; before showChapters the book reaches the loader
     * through the NetPageLoader constructor instead.
     */
    @Override
    public void showBook(Book book) {
        if (book != null && pageLoader != null) {
            pageLoader.book = book;
        }
    }

    /**
     * Reads the presenter's list on every call rather than the chapters field that showChapters
     * keeps.
     */
    public List<ChapterBodyV4> getChapters() {
        return ((BookDetailPresenter) presenter).getChapters();
    }

    /**
     * Returns 10 in night mode. Otherwise it returns the system brightness level or the saved
     * brightness, depending on follow-system.
     */
    public final int getReadBrightness() {
        // 10 is the fixed night-mode level, the same value updateNightMode uses.
        int brightness = 10;
        if (!NetworkUtils.isNightMode()) {
            if (settings.isFollowSystem()) {
                brightness = BrightnessHelper.getCurrentBrightnessLevel(ReadBookActivity.this);
            } else {
                brightness = settings.getBrightness();
            }
        }
        return brightness;
    }

    /**
     * Does nothing until showChapters has made a loader.
     */
    public void jumpToPage(int chapterIndex, int pageIndex) {
        if (pageLoader != null) {
            pageLoader.openPage(chapterIndex, pageIndex);
        }
    }

    /**
     * The seek bar's progress is set to the current chapter index, within the range that
     * showChapters gives it.
     */
    public final void showMenu() {

        Analytics.logEvent("yuedu_display_show");
        int progress = 0;
        if (((BookDetailPresenter) presenter).getBook() != null) {
            progress = ((BookDetailPresenter) presenter).getBook().getCurrChar();
        }
        this.bottomPopup.getCompatSeekBar().setProgress(progress);
        // While text-to-speech plays, the music panel opens instead of the normal menu.
        if (TtsPlayer.isPlaying) {
            showMusicPopup();
        } else {
            refreshCHapter.setEnabled(true);
            bottomPopup.setVisibility(View.VISIBLE);
            // styleLayout's visibility is what hideMenu, onKeyDown and onKeyUp read as "menu
            // open".
            styleLayout.setVisibility(View.VISIBLE);
            topappbar.setVisibility(View.VISIBLE);
            bottomPopup.menuLayout.setVisibility(View.VISIBLE);
            bottomPopup.stylePopup.setVisibility(View.GONE);
            bottomPopup.musicPopup.setVisibility(View.GONE);
            bottomPopup.startAnimation(showBottomAnim);
        }

    }

    /**
     * Sets up the music panel and logs only when it is not already visible; the slide-in animation
     * plays either way.
     */
    public final void showMusicPopup() {
        bottomPopup.setVisibility(View.VISIBLE);
        if (bottomPopup.musicPopup.getVisibility() != View.VISIBLE) {
            String speed = String.valueOf(TtsPlayer.speed);
            int hearingType = bottomPopup.readSettings.soundType;
            String defaultMode = MMApp.getStringRes(R.string.musicmode1);
            // The logged voice label comes from soundType: 0 gives musicmode3, 1 gives musicmode2,
            // 2 gives musicmode1, 3 gives musicmode4, and any other value gives musicmode1.
            Analytics.logEvent("yuedu_ts_show", "speed", speed, "voice",
                    hearingType != 0
                    ? hearingType != 1 ? hearingType != 2 ? hearingType != 3 ? defaultMode : MMApp.getStringRes(R.string.musicmode4) : MMApp.getStringRes(R.string.musicmode1)
                    : MMApp.getStringRes(R.string.musicmode2) : MMApp.getStringRes(R.string.musicmode3), "time", "none");
            bottomPopup.menuLayout.setVisibility(View.GONE);
            bottomPopup.musicPopup.setHearingType(ReaderSettings.getInstance().soundType);
            // Each opening selects timer choice 0 and sets the hearing type from the
            // ReaderSettings singleton.
            bottomPopup.musicPopup.selectTimer(0);
            bottomPopup.stylePopup.setVisibility(View.GONE);
            bottomPopup.musicPopup.setVisibility(View.VISIBLE);
        }
        bottomPopup.startAnimation(showBottomAnim);
    }

    /**
     * Runs only when the menu is open or the music panel is showing. It changes no visibility
     * itself; it starts the hide animations whose listeners were attached in initAnimations, and
     * only on the parts that are visible.
     */
    public final void hideMenu() {
        if (styleLayout.getVisibility() == View.VISIBLE || (bottomPopup.musicPopup.getVisibility() == View.VISIBLE && bottomPopup.getVisibility() == View.VISIBLE)) {
            if (topappbar.getVisibility() == View.VISIBLE) {
                topappbar.startAnimation(hideTopAnim);
            }

            if (bottomPopup.getVisibility() == View.VISIBLE) {

                bottomPopup.startAnimation(hideBottomAnim);
            }
        }
    }

    /**
     * Warns when the media stream volume is below a fifth of its maximum. For example, 2 of 15
     * gives 0.13 and shows the toast, while 3 of 15 gives 0.2 and does not.
     */
    public final void checkVolume() {
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        AudioManager manager = this.audioManager;
        float systemVolumeValue = (float) manager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        String volumetoolow = MMApp.getStringRes(R.string.volumetoolow);
        if (systemVolumeValue < 0.2f) {
            ToastUtils.showToast(volumetoolow);
        }
    }


    @Override
    public int getStatusBarColorRes() {
        return R.color.white;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The retry button repeats the loading steps from initViews with the same intent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry_button:
                toolbarRoot.setVisibility(View.VISIBLE);
                loading.setState(LoadingWedgit.STATE_LOADING);
                ((BookDetailPresenter) presenter).loadBook(getIntent());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while reading; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Applies the starting brightness without flipping follow-system.
        updateNightMode(false);
        this.adPageInterval = AppPreferences.getInstance().preferences.getInt("KEY_READ_AD_PAGE", 50);
        this.settings.setSkipTouch(true);
        this.settings.loadBackground();
        // The playing flag is static, so a new reader screen clears it before anything reads it.
        TtsPlayer.isPlaying = false;
        musicReceiver = new MusicReceiver();
        // The receiver is registered before super.onCreate and is not exported, so other apps'
        // broadcasts are not delivered to it. The actions match the cases in MusicReceiver's
        // switch, plus the system volume-change action.
        IntentFilter musicFilter = new IntentFilter();
        musicFilter.addAction("music_key_fail");
        musicFilter.addAction("music_key_over");
        musicFilter.addAction("action_grapha_music");
        musicFilter.addAction("music_key_loaddone");
        musicFilter.addAction("music_key_notifi_up");
        musicFilter.addAction("music_key_timeover");
        musicFilter.addAction("music_keybottom_out");
        musicFilter.addAction("music_key_dopause");
        musicFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        musicFilter.addAction("action_chapter_go");
        musicFilter.addAction("action_preload_data");
        musicFilter.addAction("action_notifi_pause");
        musicFilter.addAction("DOWNLOADDONE");
        registerReceiver(musicReceiver, musicFilter, Context.RECEIVER_NOT_EXPORTED);
        super.onCreate(savedInstanceState);
        // register with the event bus only once
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }

        // Starts a new day's count: when the stored date differs from today's formatted date,
        // KEY_READ_TODAY goes to 0 and today's date is saved. For example, a reader last opened on
        // a previous day starts today at 0, and onPause then adds each foreground stretch.
        String date = DateUtils.DAY_FORMAT.format(Calendar.getInstance().getTime());
        String shared = AppPreferences.getInstance().preferences.getString("KEY_TODAY_DATE", "");
        if (!date.equals(shared)) {
            AppPreferences resetPreferences = AppPreferences.getInstance();
            resetPreferences.editor.putLong("KEY_READ_TODAY", 0L);
            resetPreferences.editor.commit();
            String current = DateUtils.DAY_FORMAT.format(Calendar.getInstance().getTime());
            AppPreferences datePreferences = AppPreferences.getInstance();
            datePreferences.editor.putString("KEY_TODAY_DATE", current);
            datePreferences.editor.commit();
        }

        // Clears the container first, so reopening never stacks a second banner ad view.
        String adUnitId = getString(R.string.app_ad_banner);
        bannerAd = new TPBanner(this);
        banner.removeAllViews();
        banner.addView(bannerAd);
        bannerAd.setAdListener(new ReadBookBannerListener(this, adUnitId));
        bannerAd.loadAd(adUnitId);
        handleNotification(getIntent());
        // Runs ReadBookDelayedTask mode 0 after five seconds; onDestroy removes it if it has not
        // run yet.
        uiHandler.postDelayed(new ReadBookDelayedTask(this, 0), 5000L);
    }

    /**
     * The loader is cast to NetPageLoader. The only loader created in this class is a
     * NetPageLoader, made in showChapters. Its disposables, chapter holders and executor are
     * released, and the field is cleared so later receiver callbacks skip their pageLoader work.
     */
    @Override
    public void onDestroy() {
        // The keep-screen-on flag added in onCreate is cleared after super.onDestroy.
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != pageLoader) {
            NetPageLoader loader = (NetPageLoader) pageLoader;
            loader.chapterDisposable.dispose();
            loader.chapterDisposable = null;
            loader.preloadDisposable.dispose();
            loader.preloadDisposable = null;
            loader.canAutoPlay = false;
            loader.getPrevHolder().chapter = null;
            loader.getCurrentHolder().chapter = null;
            loader.getNextHolder().chapter = null;
            loader.executor.shutdown();
            pageLoader = null;
        }
        // If speech is still playing, MusicService is told to quit with music_keyquit.
        if (TtsPlayer.isPlaying) {
            Intent intent = new Intent(this, MusicService.class);
            intent.setAction("music_keyquit");
            startService(intent);
        }
        // When the current book is saved in BookStore, every stored book is passed to addBooks
        // with false.
        if (null != presenter) {
            Book book = ((BookDetailPresenter) presenter).getBook();
            if (null != book && BookStore.exists(book._id)) {
                ((BookDetailPresenter) presenter).addBooks(BookStore.loadAll(), false);
            }
        }
        // The shelf-change event is posted before unregistering, so other screens hear about the
        // book whether or not it was added.
        EventBus.getDefault().post(new BookShelfChangedEvent());
        EventBus.getDefault().unregister(this);
        uiHandler.removeCallbacksAndMessages(null);
        if (musicReceiver != null) {
            unregisterReceiver(musicReceiver);
            musicReceiver = null;
        }
    }

    /**
     * Only "media_bt_change" is handled. Headset hook and play/pause toggle through the resume
     * item. PLAY passes false to setMusicPaused, PAUSE passes true, and other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMediaBtnReceive(MediaButtonEvent event) {
        String action = event.action;
        if ("media_bt_change".equals(action)) {
            int keyCode = event.keyCode;
            if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY) {
                    if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                        this.bottomPopup.setMusicPaused(true);
                    }
                } else {
                    this.bottomPopup.setMusicPaused(false);
                }
            } else {
                this.bottomPopup.musicPopup.resumeItem.performClick();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in this order: close the drawer, then hide an open style or music panel,
        // then leave from the open menu. Otherwise it leaves only when speech is not playing and
        // not loading. In every case back is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.leftDrawer != null && this.leftDrawer.isDrawerOpen(Gravity.LEFT)) {
                this.closeDrawer();
                return true;
            }

            if (this.bottomPopup.getVisibility() == View.VISIBLE && (this.bottomPopup.stylePopup.getVisibility() == View.VISIBLE || this.bottomPopup.musicPopup.getVisibility() == View.VISIBLE)) {
                this.hideMenu();
                return true;
            }
            if (this.styleLayout.getVisibility() == View.VISIBLE) {
                exitReader();
                return true;
            }
            if (!TtsPlayer.isPlaying && this.musicload.getVisibility() != View.VISIBLE) {
                this.exitReader();
            }
            return true;
        }

        // The menu key opens or closes the menu, using styleLayout's visibility as the state.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (this.styleLayout.getVisibility() == View.VISIBLE) {
                this.hideMenu();
            } else {
                this.showMenu();
            }
            return true;
        }
        // Volume and space keys turn pages only while the menu is closed. Volume keys do so only
        // when skipByVoice is set and speech is not playing.
        if (this.styleLayout.getVisibility() != View.VISIBLE) {
            boolean skipByVoice = this.settings.skipByVoice;
            // Volume down moves forward. The key is consumed even when no loader exists yet.
            if (skipByVoice && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && !TtsPlayer.isPlaying) {
                if (this.pageLoader != null) {
                    this.pageLoader.nextPage();
                }
                return true;
            }
            if (skipByVoice && keyCode == KeyEvent.KEYCODE_VOLUME_UP && !TtsPlayer.isPlaying) {
                PageLoader loader = pageLoader;
                if (loader != null) {
                    // ignore presses within 300 ms of the previous page turn
                    if (System.currentTimeMillis() - loader.lastTurnTime > 300L) {
                        ContentPage page = loader.contentPage;
                        BaseAnimation animation = page.pageAnimation;
                        // Scroll mode turns the page through its own animation object; the other
                        // modes go through ContentPage.
                        if (animation instanceof ScrollAnimation) {
                            ((ScrollAnimation) animation).turnPage(BaseAnimation.Direction.PREV);
                        } else {
                            page.turnPage(BaseAnimation.Direction.PREV);
                        }
                        loader.lastTurnTime = System.currentTimeMillis();
                    }
                }
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_SPACE) {
                // Space runs ReadBookDelayedTask mode 1 on the UI thread.
                runOnUiThread(new ReadBookDelayedTask(this, 1));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes volume key-up under the same menu and skipByVoice conditions as onKeyDown, but
        // whether speech plays does not matter here; other keys go to the superclass.
        return this.styleLayout.getVisibility() != View.VISIBLE && this.settings.skipByVoice && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with KEY_NOTIFI true, such as one from the playback notification, keeps the
        // current reading. Any other intent resets the position fields and the loader, jumps to
        // chapter 0 page 0 and loads the book from the new intent. This needs a loader already
        // built.
        handleNotification(intent);
        boolean isNotif = intent.getBooleanExtra("KEY_NOTIFI", false);
        if (!isNotif && this.loading != null && presenter != null && pageLoader != null) {
            readerMode = 0;
            pageIndex = 0;
            scrollPosition = 0;
            pageShown = false;
            pageLoader.resetProgress();
            firstLoad = false;
            jumpToPage(0, 0);
            loading.setState(LoadingWedgit.STATE_LOADING);
            ((BookDetailPresenter) presenter).loadBook(intent);
        }
    }

    /**
     * Only logs an analytics event when the intent came from the notification; a null intent is
     * ignored.
     */
    public final void handleNotification(Intent intent) {

        if (intent == null) {
            return;
        }

        if (intent.getBooleanExtra("KEY_NOTIFI", false)) {
            Analytics.logEvent("infobar_radio_click", "data", "open");
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // The foreground time is added to both counters. For example, resuming at 10:00:00 and
        // pausing at 10:05:00 adds 300000 ms to KEY_READ_TODAY and to KEY_READ_TOTAL.
        long currentTime = System.currentTimeMillis();
        long readTime = currentTime - this.resumeTime;
        long readToday = AppPreferences.getInstance().preferences.getLong("KEY_READ_TODAY", 0L);
        long readTotal = AppPreferences.getInstance().preferences.getLong("KEY_READ_TOTAL", 0L);

        readToday += readTime;
        AppPreferences todayPreferences = AppPreferences.getInstance();
        todayPreferences.editor.putLong("KEY_READ_TODAY", readToday);
        todayPreferences.editor.commit();
        readTotal += readTime;
        AppPreferences totalPreferences = AppPreferences.getInstance();
        totalPreferences.editor.putLong("KEY_READ_TOTAL", readTotal);
        totalPreferences.editor.commit();

        // Clock and battery updates stop in the background; onResume registers a new receiver.
        if (timeTickReceiver != null) {
            unregisterReceiver(timeTickReceiver);
            timeTickReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is logged. granted stays true when the results array is empty, and
        // any denied entry makes it false.
        if (requestCode == 100) {
            boolean granted = true;
            String index = permissionSource == 1 ? "down" : "tx";
            if (grantResults != null && grantResults.length > 0) {
                for (int permissionResult : grantResults) {
                    if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }

            Analytics.logEvent("hint_open_notfi_click", "index", index, "reback", granted ? "suc" : "fail");
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the book that onSaveInstanceState stored under KEYBOOK and has the presenter
        // reload it.
        Book book = savedInstanceState.getParcelable("KEYBOOK");
        if (book != null && presenter != null) {
            ((BookDetailPresenter) presenter).setBook(book);
            ((BookDetailPresenter) presenter).reload();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Brightness is re-synced on each resume, since the system level may have changed while
        // away.
        bottomPopup.stylePopup.syncSystemBrightness();

        // Marks the start of the stretch that onPause will count.
        resumeTime = System.currentTimeMillis();

        if (timeTickReceiver == null) {
            timeTickReceiver = new TimeBatteryReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(
                    timeTickReceiver,
                    filter,
                    Context.RECEIVER_EXPORTED
            );
        }

        // refreshTime runs only when setBatteryLevel returns false.
        if (pageLoader != null) {
            if (!pageLoader.setBatteryLevel(AppConstants.getBatteryLevel(this))) {
                pageLoader.refreshTime();
            }
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only when a book is loaded, matching the null check in onRestoreInstanceState.
        if (((BookDetailPresenter) presenter).getBook() != null) {
            outState.putParcelable("KEYBOOK", ((BookDetailPresenter) presenter).getBook());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bar style is reapplied each time the window regains focus, for example after a
        // dialog closes.
        if (hasFocus) {
            applyStatusBarStyle();
        }
    }

    /**
     * Passing true flips follow-system before choosing a value. Whenever follow-system is on after
     * that, getReadBrightness() decides the brightness. A null argument throws when unboxed.
     */
    public final void updateNightMode(Boolean toggleFollowSystem) {
        int value;
        if (toggleFollowSystem) {
            settings.setFollowSystem(!settings.isFollowSystem());
            value = getReadBrightness();
        } else {
            // Without a toggle the value is 10 at night, else the saved brightness. For example, a
            // day reader with a saved 40 gets 40 unless follow-system is on.
            if (NetworkUtils.isNightMode()) {
                value = 10;
            } else {
                value = settings.getBrightness();
            }
        }

        // Follow-system wins over the value just chosen.
        if (settings.isFollowSystem()) {
            BrightnessHelper.setWindowBrightness(getReadBrightness(), this, "");
        } else {
            BrightnessHelper.setWindowBrightness(value, this, "");
        }
    }

    /**
     * Returns early when the new list matches the one already held, taking away a retry's loading
     * view over the pages shown. this.chapters starts as an empty list, so the first real load
     * always reaches the comparison.
     */
    @Override
    public void showChapters(Book book, List<ChapterBodyV4> chapters) {
        if (null != this.chapters && null != chapters) {
            if (ListUtils.isSame(this.chapters, chapters)) {
                if (pageLoader != null) {
                    loading.setState(LoadingWedgit.STATE_CONTENT);
                    toolbarRoot.setVisibility(View.GONE);
                }
                return;
            }
        }
        this.chapters = chapters;

        refreshCHapter.setEnabled(true);
        Book currentBook = ((BookDetailPresenter) presenter).getBook();
        // host and statusBarHeight are set before the loader exists so that it can read them when
        // it is built.
        contentPage.host = this;
        contentPage.statusBarHeight = new NavigationBarHelper(this).statusBarHeight;
        PageLoader loader = contentPage.pageLoader;
        // A loader already on contentPage is reused; otherwise a NetPageLoader is made for the
        // presenter's book.
        if (loader == null) {
            PageLoader netLoader = contentPage.pageLoader = new NetPageLoader(contentPage, currentBook, this);
            int viewWidth = contentPage.viewWidth;
            // The display size is prepared only when the view has already been measured, meaning
            // either dimension is nonzero.
            if (viewWidth != 0 || contentPage.viewHeight != 0) {
                netLoader.prepareDisplay(viewWidth, contentPage.viewHeight);
            }
            loader = contentPage.pageLoader;
        }
        pageLoader = loader;
        loader.setBatteryLevel(AppConstants.getBatteryLevel(this));
        contentPage.setTouchListener(new ReadBookTapListener(this));
        PageLoader netPageLoader = pageLoader;
        // With chapters present, auto-play is allowed, realSize becomes the chapter count, and the
        // book's saved chapter and page are opened. realSize then sets the bounds for chapter
        // moves and preloading in MusicReceiver.
        if (!netPageLoader.callback.getChapters().isEmpty()) {
            netPageLoader.canAutoPlay = true;
            netPageLoader.book.realSize = netPageLoader.callback.getChapters().size();
            netPageLoader.openPage(netPageLoader.book.getCurrChar(), netPageLoader.book.getCurrPage());
        }
        chapterAdapter.book = book;
        chapterAdapter.chapters = chapters;
        chapterAdapter.notifyDataSetChanged();
        // The seek bar's progress is a chapter index: its range is the chapter list.
        bottomPopup.getCompatSeekBar().setMax(Math.max(0, chapters.size() - 1));
        scrollToCurrentChapter();
        // YINDAO defaults to true and is written false right after showing, so the guide appears
        // only once.
        final boolean firstRun = AppPreferences.getInstance().preferences.getBoolean("YINDAO", true);
        if (firstRun) {
            Analytics.logEvent("yuedu_first_show");
            guidePopup.setClick(() -> guidePopup.setVisibility(View.GONE));
            guidePopup.setVisibility(View.VISIBLE);
            AppPreferences guidePreferences = AppPreferences.getInstance();
            guidePreferences.editor.putBoolean("YINDAO", false);
            guidePreferences.editor.commit();
        }
        loading.setState(LoadingWedgit.STATE_CONTENT);
        toolbarRoot.setVisibility(View.GONE);
    }

    /**
     * Marks the current chapter in the catalog and scrolls it to the top of the list with offset
     * 0.
     */
    public final void scrollToCurrentChapter() {
        Book book = ((BookDetailPresenter) presenter).getBook();
        if (book != null && chapterAdapter != null) {
            int currIndex = book.getCurrChar();
            chapterAdapter.currentIndex = currIndex;
            chapterAdapter.notifyItemChanged(currIndex, 0);
            layoutManager.scrollToPositionWithOffset(currIndex, 0);
            chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the background, recolors the three views, reapplies the bar style (colorNavigation 3
     * takes settings.backgroundColor) and redraws the pages.
     */
    public void onBgColorChanged(int index, ReaderTheme theme) {
        Analytics.logEvent("yuedu_sets_click", "bg_color", String.valueOf(index));
        settings.loadBackground();
        bgRead.setBackgroundColor(theme.color);
        contentPage.setBackground(settings.getBackgroundDrawable(this, false, theme.color));
        applyStatusBarStyle();
        if (pageLoader != null) {
            pageLoader.refreshView();
        }
        contentLoading.setBackgroundColor(theme.color);
    }

    @Override
    public void showInShelf(boolean inShelf) {
        this.inShelf = inShelf;
    }

    /**
     * The "add to shelf?" prompt appears once a page was shown (pageShown) for a book that is
     * not on the shelf (inShelf, set by showInShelf). Otherwise the screen finishes at once.
     */
    public final void exitReader() {
        if (!inShelf && pageShown) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            final TextView likeDesc = confirmDialog.contentText;
            likeDesc.setText(R.string.like_dialog_desc);
            TextView yes = confirmDialog.confirmText;
            yes.setText(R.string.conform);
            confirmDialog.setTitleResId(R.string.like_this_dialog);
            confirmDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // With more than 600 books already stored, for example 601, a toast shows and
                    // the screen closes without adding the book.
                    if (BookDatabase.getInstance().bookDao.queryBuilder().list().size() > 600) {
                        ToastUtils.showToast(R.string.book_is_too_many);
                        ReadBookActivity.this.finish();
                        return;
                    }

                    // Adds the book through the presenter and saves it, then finishes only after
                    // checkValidChapter calls back.
                    ArrayList<Book> books = new ArrayList<>();
                    books.add(((BookDetailPresenter) ReadBookActivity.this.presenter).getBook());
                    ((BookDetailPresenter) ReadBookActivity.this.presenter).addBooks(books, false);
                    BookStore.save(books.get(0));
                    ((BookDetailPresenter) ReadBookActivity.this.presenter).checkValidChapter(() -> ReadBookActivity.this.finish());
                }

                @Override
                public void cancel() {
                    ReadBookActivity.this.finish();
                }
            });
            confirmDialog.show();
        } else {
            finish();
        }
    }

    /**
     * A page of the book was shown: leaving a book that isn't on the shelf now asks to add it.
     */
    @Override
    public void onPageChanged(int chapterIndex, int pageIndex) {
        pageShown = true;
    }

    /**
     * Past the book's last page: the books recommended at a book's end. Listening stops there, as
     * the music panel's quit stops it.
     */
    @Override
    public void onBookEnd() {
        // Speech is stopped through resetMusicTimer before the end list shows.
        if (TtsPlayer.isPlaying) {
            resetMusicTimer();
        }
        if (endList == null) {
            endList = new ReadBookEndList(this);
        }
        endList.show();
    }

    /**
     * Has the player speak the page being read.
     */
    public void playCurrentPage() {
        if (pageLoader != null) {
            pageLoader.playAt(pageLoader.pageIndex);
        }
    }

    /**
     * Works only when the current chapter has finished loading. If the speech model file exists,
     * playback starts; if not, the model is downloaded and this method runs again.
     */
    public void startListening() {
        if (pageLoader != null && pageLoader.getCurrentHolder().chapter.status == TxtChapter.Status.FINISH) {
            Analytics.logEvent("yuedu_display_click", "data", "tingshu");
            TtsModel ttsModel = new TtsModel();
            File ttsFile = new File(ttsModel.path);
            if (ttsFile.exists()) {
                // The spinner stays until the music_key_loaddone broadcast hides it.
                musicload.setVisibility(View.VISIBLE);
                bottomPopup.musicPopup.paused = false;
                hideMenu();
                bottomPopup.musicPopup.resetTimer();
                // prepareTts must run before getSourceText, whose text MusicService then reads
                // from TtsPlayer.sourceText.
                pageLoader.prepareTts();
                TtsPlayer.sourceText = pageLoader.getSourceText();
                checkVolume();
                Book b = ((BookDetailPresenter) presenter).getBook();
                Analytics.logEvent("infobar_radio_show");
                Intent intent = new Intent(this, MusicService.class);
                intent.putExtra("key_music_book", b);
                intent.setAction("action_startmusic");
                startService(intent);
                if (bottomPopup != null) {
                    bottomPopup.musicPopup.setPaused(false);
                }
                AdManager.getInstance().showInterstitial(ReadBookActivity.this, "in_insert_radio_show");
                // With notifications on, the LISTENING_BOOKS_POPUP counter goes back to 0. With
                // them off, the prompt shows while the counter is below 10; the counter is not
                // raised here.
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    AppPreferences popupPreferences = AppPreferences.getInstance();
                    popupPreferences.editor.putInt("LISTENING_BOOKS_POPUP", 0);
                    popupPreferences.editor.commit();
                } else if (AppPreferences.getInstance().preferences.getInt("LISTENING_BOOKS_POPUP", 0) < 10) {
                    PermissionDialog dialog = this.notifyDialog;
                    dialog.setTipType(2);
                    dialog.show();
                }
            } else {
                try {
                    ModelDownloader.download(this, "ttsMM.zip", TtsModel.modelUrl);
                    startListening();
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.musicerror);
                }
                Analytics.logEvent("yuedu_ts_down_show");
            }

        }
    }

    /**
     * Takes the mode from settings.modeSkip, gives it to the page with the loader's display size,
     * and reopens the same chapter and page so the reader stays in place.
     */
    public void applyPageMode() {
        if (pageLoader != null) {
            BaseAnimation.Mode mode = BaseAnimation.Mode.getPageMode(this.settings.modeSkip);
            Analytics.logEvent("yuedu_sets_click", "turn_pg", mode.toString());
            PageLoader loader = pageLoader;
            loader.pageMode = mode;
            loader.contentPage.setPageMode(mode, loader.displayWidth, loader.displayHeight);
            loader.openPage(loader.currentIndex, loader.pageIndex);
        }
    }

    /**
     * Shows an interstitial, resets the timer, closes the menu and redraws. Only while speech
     * plays does it send music_key_resettime and set skip-touch.
     */
    public void resetMusicTimer() {
        AdManager.getInstance().showInterstitial(ReadBookActivity.this, "in_insert_radio_show");
        bottomPopup.musicPopup.resetTimer();
        hideMenu();
        pageLoader.refreshView();
        if (TtsPlayer.isPlaying) {
            settings.setSkipTouch(true);
            Intent intent = new Intent(this, MusicService.class);
            intent.setAction("music_key_resettime");
            startService(intent);
        }
    }

    /**
     * gone hides the status bar. The colorNavigation style is forced to 0 while the bottom menu
     * shows, and 0 leaves tint and bar color unchanged. Style 1 uses color333333, 2 uses white,
     * and 3 uses the reading background with the tint from statusBarEnabled.
     */
    public final void updateStatusBar(boolean gone) {
        if (gone) {
            themeManager.statusConfig.statusVisible = false;
        } else {
            themeManager.statusConfig.statusVisible = true;
        }
        int style = this.settings.colorNavigation;
        if (bottomPopup.getVisibility() == View.VISIBLE) {
            style = 0;
        }
        switch (style) {
            case 0:
                break;
            case 1:
                themeManager.applyStatusTint(false, 0.2f);
                themeManager.statusConfig.barColor = ContextCompat.getColor(themeManager.context, R.color.color333333);
                break;
            case 2:
                themeManager.applyStatusTint(true, 0.2f);
                themeManager.statusConfig.barColor = ContextCompat.getColor(themeManager.context, R.color.white);
                break;
            case 3:
                themeManager.applyStatusTint(settings.statusBarEnabled, 0.2f);
                themeManager.statusConfig.barColor = settings.backgroundColor;
                break;
            default:
                break;
        }
    }

    /**
     * A speed change is sent to MusicService only while speech is playing.
     */
    public void sendMusicSpeed(int speed) {
        if (TtsPlayer.isPlaying) {
            Intent intent = new Intent(this, MusicService.class);
            intent.setAction("music_keyspeed");
            intent.putExtra("key_music_speed", speed);
            startService(intent);
        }
    }

    /**
     * The permission dialog's callback: PermissionClickListener reaches the activity through it.
     */
    public static class PermissionCallbackImpl implements PermissionDialog.PermissionCallback {
        public final ReadBookActivity activity;

        public PermissionCallbackImpl(ReadBookActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The clock tick refreshes the page's time display; the battery broadcast sends its "level"
     * extra, 0 when absent, to the loader. Both do nothing without a loader.
     */
    public class TimeBatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                if (ReadBookActivity.this.pageLoader != null) {
                    ReadBookActivity.this.pageLoader.refreshTime();
                }
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra("level", 0);
                if (ReadBookActivity.this.pageLoader != null) {
                    ReadBookActivity.this.pageLoader.setBatteryLevel(level);
                }
            }

        }
    }

    /**
     * Handles each MusicService and download broadcast in one switch on the action; actions with
     * no case are ignored.
     */
    public class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        case "DOWNLOADDONE":
                            // the catalog's cache icons follow the chapters just downloaded
                            if (chapterAdapter != null) {
                                chapterAdapter.notifyDataSetChanged();
                            }
                            break;
                        case "music_key_timeover":

                            if (ReadBookActivity.this.bottomPopup != null) {
                                String timerDesc = intent.getStringExtra("key_music_timeover");
                                long timeCurrent = intent.getLongExtra("music_current_time", 0L);
                                MusicPopup musicPopup = ReadBookActivity.this.bottomPopup.musicPopup;
                                musicPopup.resetTimer();
                                // The extra's times are milliseconds: 900000 is 15 minutes and
                                // 1800000 is 30, and any other time except -1 updates the
                                // sixty-minute switch. -1 only resets the timer.
                                if (-1L == timeCurrent) {
                                    break;
                                } else if (900000L == timeCurrent) {
                                    musicPopup.fifteenSwitch.setTitle(timerDesc);
                                } else if (1800000L == timeCurrent) {
                                    musicPopup.thirtySwitch.setTitle(timerDesc);
                                } else {
                                    musicPopup.sixtySwitch.setTitle(timerDesc);
                                }
                            }
                            break;
                        case "action_notifi_pause":
                            int id = intent.getIntExtra("click_button", 0);
                            // Only button id 1020 toggles playback through the resume item; the
                            // log then records the resulting paused state.
                            if (id == 1020) {
                                if (ReadBookActivity.this.bottomPopup != null) {
                                    ReadBookActivity.this.bottomPopup.musicPopup.resumeItem.performClick();
                                }
                                String data = ReadBookActivity.this.bottomPopup.musicPopup.paused ? "pause" : "play";
                                Analytics.logEvent("infobar_radio_click", "data", data);
                            }
                            break;
                        case "action_preload_data":
                            if (ReadBookActivity.this.pageLoader != null) {
                                NetPageLoader loader = (NetPageLoader) ReadBookActivity.this.pageLoader;
                                // preload the current chapter and up to ten following ones
                                for (int i = loader.currentIndex; i < Math.min(loader.currentIndex + 11, loader.book.realSize); i++) {
                                    loader.loadChapter(i);
                                }
                            }
                            break;
                        case "music_key_notifi_up":
                            boolean musicpause = intent.getBooleanExtra("key_musicpause", false);
                            if (ReadBookActivity.this.bottomPopup != null) {
                                ReadBookActivity.this.bottomPopup.musicPopup.setPaused(musicpause);
                            }
                            break;
                        case "action_chapter_go":
                            // Ignored until a book is loaded.
                            if (ReadBookActivity.this.loading == null || ReadBookActivity.this.presenter == null || ((BookDetailPresenter) ReadBookActivity.this.presenter).getBook() == null) {
                                return;
                            }

                            int p1 = intent.getIntExtra("p1", 0);
                            // p1 1 moves to the next chapter and any other value to the previous
                            // one. Each move first stops MusicService with action_stop. For
                            // example, currChar 9 with realSize 10 has no next chapter and only
                            // shows the nextdone toast.
                            if (p1 == 1) {
                                int nextChapter = ((BookDetailPresenter) ReadBookActivity.this.presenter).getBook().currChar + 1;
                                int realSize = ((BookDetailPresenter) ReadBookActivity.this.presenter).getBook().realSize;
                                int chapterIndex;
                                if (nextChapter < realSize) {
                                    chapterIndex = nextChapter;
                                } else {
                                    chapterIndex = -1;
                                }

                                if (chapterIndex < 0) {
                                    ToastUtils.showToast(R.string.nextdone);
                                } else {
                                    Intent stopIntent = new Intent(ReadBookActivity.this, MusicService.class);
                                    stopIntent.setAction("action_stop");
                                    ReadBookActivity.this.startService(stopIntent);
                                    if (ReadBookActivity.this.pageLoader != null) {
                                        ReadBookActivity.this.pageLoader.playNextChapter();
                                    }

                                    ReadBookActivity.this.firstLoad = false;
                                }
                            } else {
                                // At chapter 0 there is no previous chapter, so only the predone
                                // toast shows.
                                if (((BookDetailPresenter) ReadBookActivity.this.presenter).getBook().currChar == 0) {
                                    ToastUtils.showToast(R.string.predone);
                                    return;
                                }

                                int chapterIndex = ((BookDetailPresenter) ReadBookActivity.this.presenter).getBook().currChar - 1;
                                if (chapterIndex < 0) {
                                    chapterIndex = -1;
                                }

                                if (chapterIndex < 0) {
                                    ToastUtils.showToast(R.string.predone);
                                } else {
                                    Intent stopIntent = new Intent(ReadBookActivity.this, MusicService.class);
                                    stopIntent.setAction("action_stop");
                                    ReadBookActivity.this.startService(stopIntent);
                                    if (ReadBookActivity.this.pageLoader != null) {
                                        ReadBookActivity.this.pageLoader.playPrevChapter();
                                    }

                                    ReadBookActivity.this.firstLoad = false;
                                }
                            }
                            break;
                        case "music_key_dopause":
                            if (ReadBookActivity.this.bottomPopup != null) {
                                // The panel's paused state mirrors the static playing flag.
                                boolean paused = !TtsPlayer.isPlaying;
                                ReadBookActivity.this.bottomPopup.musicPopup.setPaused(paused);
                            }
                            break;
                        case "action_grapha_music":
                            if (ReadBookActivity.this.pageLoader != null) {
                                int offset = intent.getIntExtra("key_music_graph", 0);
                                PageLoader pageloader = ReadBookActivity.this.pageLoader;
                                // The offset from MusicService is added to readPos, and the value
                                // at that position in the current chapter is compared with
                                // graphValue.
                                int pos = pageloader.readPos + offset;
                                if (pageloader.getCurrentHolder() != null && pageloader.getCurrentHolder().chapter != null) {
                                    int value = pageloader.getCurrentHolder().chapter.getGraphAt(pos);
                                    // The page is redrawn only when the value changes, so repeated
                                    // broadcasts within the same one cause no redraw.
                                    if (pageloader.graphValue != value) {
                                        pageloader.graphValue = value;
                                        pageloader.contentPage.moveBy(0);
                                        pageloader.contentPage.invalidate();
                                        pageloader.contentPage.moveBy(-1);
                                        pageloader.contentPage.moveBy(1);
                                        pageloader.contentPage.invalidate();
                                    }
                                }
                            }
                            break;
                        case "music_key_fail":
                            if (ReadBookActivity.this.presenter == null || ReadBookActivity.this.pageLoader == null) {
                                return;
                            }
                            Book currentBook = ((BookDetailPresenter) ReadBookActivity.this.presenter).getBook();
                            String errorType = intent.getStringExtra("key_music_error");
                            if (ReadBookActivity.this.pageLoader != null) {
                                // The log tag joins the book id and page index, for example
                                // "abc_3".
                                String bookTag = currentBook._id + "_" + ReadBookActivity.this.pageLoader.pageIndex;
                                Analytics.logEvent("yuedu_ts_fail", "err", errorType, "book_id", bookTag);
                            }

                            // Only the error equal to the musicnetfrist string stops listening and
                            // hides the music panel.
                            if (Objects.equals(errorType, ReadBookActivity.this.getString(R.string.musicnetfrist))) {
                                ReadBookActivity.this.resetMusicTimer();
                                ReadBookActivity.this.bottomPopup.musicPopup.setVisibility(View.GONE);
                            }

                            break;
                        case "music_key_over":
                            if (ReadBookActivity.this.pageLoader != null) {
                                if (ReadBookActivity.this.pageLoader.getCurrentHolder() != null && ReadBookActivity.this.pageLoader.getCurrentHolder().chapter != null) {
                                    // A finished page moves speech on. For example, in an 8-page
                                    // chapter, page 6 plays page 7 if canAutoPlay is set, while
                                    // page 7 moves to the next chapter.
                                    if (ReadBookActivity.this.pageLoader.pageIndex < ReadBookActivity.this.pageLoader.getCurrentHolder().chapter.getPageCount() - 1) {
                                        int pageIndex = ReadBookActivity.this.pageLoader.pageIndex + 1;
                                        if (ReadBookActivity.this.pageLoader.canAutoPlay) {
                                            ReadBookActivity.this.pageLoader.playAt(pageIndex);
                                        }
                                    } else {
                                        ReadBookActivity.this.pageLoader.playNextChapter();
                                    }
                                }
                            }
                            break;
                        case "music_keybottom_out":
                            ReadBookActivity.this.hideMenu();
                            if (ReadBookActivity.this.pageLoader != null) {
                                ReadBookActivity.this.pageLoader.refreshView();
                            }
                            break;
                        // Speech is ready: the spinner from startListening goes away and the music
                        // panel opens.
                        case "music_key_loaddone":
                            ReadBookActivity.this.musicload.setVisibility(View.GONE);
                            ReadBookActivity.this.showMusicPopup();
                            break;
                    }

                }
            }
        }

    }

}
