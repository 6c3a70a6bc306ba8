/*
 * Shows a book's detail page: it reads a book id from the starting intent, asks the presenter for
 * the book, and fills the header, cover pager, blurred backdrop, stats, intro and tags when
 * showReadInfo receives the result. A loaded book is merged into its stored shelf record, if one
 * exists, and that record becomes the page's book. The liked flag mirrors the shelf store and is
 * re-read on resume and after every shelf toggle. The shelf button adds or removes the book and
 * posts a change event. Other buttons open the reader, the feedback screen or a tag screen, and
 * the loading widget's retry restarts the request.
 */
package com.bririvan.writting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.bririvan.writting.MMApp;
import com.bririvan.writting.base.BaseActivity;
import com.bririvan.writting.dao.BookDao;
import com.bririvan.writting.list.page.ScaleTransfmer;
import com.bririvan.writting.list.page.TopImageAdapter;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.ReadInfo;
import com.bririvan.writting.view.LoadingWedgit;
import com.bririvan.writting.view.TopImageView;
import com.bririvan.writting.view.tag.OwnerTagLayout;
import com.bririvan.writting.view.tag.OwnerTagView;
import com.romangaga.ldccwd.R;

import org.greenrobot.eventbus.EventBus;

import mvp.BasePresenter;

import app.view.BookSearchListView;
import app.view.ReadInfoView;

import app.presenter.ReadInfoPresenter;

import app.util.ActivityTracker;
import app.util.DateUtils;
import app.util.ImageBlurUtils;
import app.util.ToastUtils;

import app.ui.listener.ReadInfoCoverTarget;
import app.ui.listener.ReadInfoLayoutRunnable;
import app.ui.listener.ReadInfoOffsetListener;

import app.book.BookDatabase;
import app.book.BookStore;

import event.BookShelfChangedEvent;

import analytics.Analytics;

import app.data.BookUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReadInfoActivity extends BaseActivity implements ReadInfoView, View.OnClickListener {
    /**
     * Read from the intent's ID extra in initData and used for the shelf lookup, the request and
     * analytics.
     */
    public String bookId;
    /**
     * Set from the loaded book in showReadInfo; analytics events sent before that carry null.
     */
    public String bookTitle;
    /**
     * Null until showReadInfo succeeds; the shelf, read and feedback buttons do nothing while it
     * is null.
     */
    public Book book;
    @BindView(R.id.expandIntro)
    public ImageView expandIntro;
    @BindView(R.id.tv_group_tag_search)
    public OwnerTagLayout tags;
    @BindView(R.id.tv_bk_list_title)
    public TextView tvBkListTitle;
    @BindView(R.id.tv_bk_list_author)
    public TextView tvBkListAuth;
    @BindView(R.id.tv_status)
    public TextView tvBkStatus;
    @BindView(R.id.tv_serialize_word_count)
    public TextView tvSerializewordcount;
    @BindView(R.id.tv_word_count)
    public TextView tvWordCount;
    @BindView(R.id.tv_rating_score)
    public TextView tvRating;
    @BindView(R.id.tv_catgory)
    public TextView tvCate;
    @BindView(R.id.tv_long_Intro)
    public TextView tvLongInt;
    @BindView(R.id.tv_latest_cha)
    public TextView tvLatestChapter;
    @BindView(R.id.iv_detail_cate)
    public TextView tvLatestUpdate;
    @BindView(R.id.ll_cat)
    public LinearLayout li_catalog;
    @BindView(R.id.tv_no_tags)
    public TextView tvNoTags;

    @BindView(R.id.tv_gender)
    public TextView tvGender;

    @BindView(R.id.tv_lately_follow)
    public TextView tvLatelyFollower;
    /* ---------------- ui ---------------- */
    @BindView(R.id.iv_image_back)
    public ImageView ivBack;

    @BindView(R.id.nesv)
    public NestedScrollView nesv;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBar;
    @BindView(R.id.btn_join_collect)
    public TextView btnJoinCollect;
    @BindView(R.id.btn_read)
    public TextView btnRead;
    @BindView(R.id.bottom_container)
    public LinearLayout bottomContainer;

    @BindView(R.id.loading)
    public LoadingWedgit loading;

    @BindView(R.id.iv_bk_avatar)
    public ViewPager ivBKCover;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;

    @BindView(R.id.image_blur)
    public ImageView ivBlur;

    public TopImageAdapter topImageAdapter;


    public List<TopImageView> topImages;
    @BindView(R.id.iv_rating_score)
    public ImageView ivRating;
    /**
     * 0 when the loaded book's gender is "m", 1 otherwise, and 0 before any load; it is passed to
     * the tag screen as TAG_SEX.
     */
    public int gender;
    /**
     * Keeps every tag of the last loaded book, empty ones included; only a filtered copy is shown.
     */
    public List<String> tagList = new ArrayList<>();

    /**
     * Mirror of whether bookId is in the shelf store, rewritten by refreshLikeState.
     */
    public boolean liked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookinfmation;
    }

    /**
     * 启动图书信息
     *
     * @param bookId
     */
    public static void start(Context context, String bookId) {
        // The id travels under the ID key, which initData reads back.
        Intent intent = new Intent(context, ReadInfoActivity.class);
        intent.putExtra("ID", bookId);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return new ReadInfoPresenter();
    }

    /**
     * bk数据加载失败。界面显示加载失败正在加载描述。
     */
    @Override
    public void showLoadingError() {
        // Switches the widget to its error state; its retry button then leads back through
        // onClick.
        loading.setState(loading.STATE_ERROR);
    }

    /**
     * bk请求数据侧拉求数据
     */
    @Override
    public void initData() {
        // refreshLikeState runs only after bookId is set, since it looks that id up in the store.
        bookId = getIntent().getStringExtra("ID");
        refreshLikeState();
        loading.setState(loading.STATE_LOADING);
        ((BookSearchListView) presenter).requestBookInfo(bookId);
    }

    @Override
    public void initViews() {

        // Posted so the runnable runs later on the UI thread rather than during view setup.
        ivBKCover.post(new ReadInfoLayoutRunnable(this));
        appBar.addOnOffsetChangedListener(new ReadInfoOffsetListener(this));
        // Hands this activity to the loading widget as its retry listener; onClick below reacts to
        // the retry button's id.
        loading.retryListener = this;
        refreshLikeState();
        // 给标签添加点击事件
        tags.setOnTagClickListener(new OwnerTagView.OnTagClickListener() {
            @Override
            public void onTagClick(int pos, String tag) {

                Analytics.logEvent("book_intro_click", "tag", tag);



                int startState = gender;


                // The tag screen receives the tapped tag, the gender code set by showReadInfo, and
                // a flag marking this screen as the origin.
                Intent intent = new Intent(ReadInfoActivity.this, BiaoQianActivity.class);
                intent.putExtra("TAG_START", tag);
                intent.putExtra("TAG_SEX", startState);
                // 从书本信息跳转
                intent.putExtra("FROM_INFO", true);
                startActivity(intent);
            }

            @Override
            public void onTagLongClick(int pos, String tag) {

            }

            @Override
            public void onTagRemoved(int pos) {
            }
        });
    }


    /**
     * 刷新是否加入收藏.
     */
    public final void refreshLikeState() {
        // Re-derives liked from the store, so any value a caller set beforehand is overwritten;
        // the text flips between cancel and like, while the colour is the same in both states.
        liked = BookStore.exists(bookId);
        btnJoinCollect.setText(liked ? R.string.cancel_like : R.string.like_this_book);
        btnJoinCollect.setTextColor(getColorValue(R.color.color_FF6188_change));



    }

    @OnClick({R.id.iv_image_back, R.id.image_feedback, R.id.btn_join_collect
            , R.id.btn_read})
    public void click(View clickedView) {
        // Handles the four ids in the OnClick annotation, and the intro and its arrow.
        switch (clickedView.getId()) {
            case R.id.iv_image_back:
                finish();
                break;
            case R.id.btn_join_collect:
                if (book != null) {
                    // The analytics data field reads del or add from liked before it is flipped.
                    Analytics.logEvent("book_intro_shelf", "book_id", bookId, "book_tit",
                            bookTitle, "data", liked ? "del" : "add");

                    if (liked) {
                        // The local flag is flipped first, but refreshLikeState below reads the
                        // store again after the delete, so the button follows the store.
                        liked = false;
                        ArrayList<Book> removedBooks = new ArrayList<>();
                        removedBooks.add(book);
                        ((BookSearchListView) presenter).updateShelf(removedBooks, true);
                        BookStore.delete(book);// 取消收藏从列表中删除
                        ToastUtils.showToast(R.string.toast_like_no);

                    } else {

                        // The whole shelf is loaded just to count it. The shelf holds at most 600
                        // books: a full shelf refuses the book before liked changes.
                        List<Book> books = BookDatabase.getDaoSession().bookDao.queryBuilder().list();
                        int allShelfCount = books.size();
                        if (allShelfCount >= 600) {
                            ToastUtils.showToast(R.string.book_is_too_many);
                            return;
                        }
                        // Only reached below 600 stored books; for example, with 599 stored this
                        // one becomes the 600th.
                        liked = true;

                        // The add stamps the book with the current time, both as text and as epoch
                        // milliseconds, before it is saved.
                        String nowTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
                        book.readTime = nowTime;
                        book.readMills = System.currentTimeMillis();

                        ArrayList<Book> addedBooks = new ArrayList<>();
                        addedBooks.add(book);
                        ((BookSearchListView) presenter).updateShelf(addedBooks, false);
                        BookStore.save(book);
                        ToastUtils.showToast(R.string.toast_like_it);
                    }
                    // 刷新收藏
                    refreshLikeState();
                    // 通知更新书架
                    EventBus.getDefault().post(new BookShelfChangedEvent());
                }
                break;
            case R.id.btn_read:
                // Logged even when no book has loaded, unlike the shelf event.
                Analytics.logEvent("book_intro_read", "book_id", bookId, "book_tit", bookTitle);
                if (book != null) {
                    // 关闭已打开的阅读页
                    for (WeakReference<Activity> reference : ActivityTracker.activities) {
                        Activity activity = reference.get();
                        if (activity instanceof ReadBookActivity) {
                            // The loop breaks straight after removing this entry, so only the
                            // first tracked reading page is finished and iteration does not go on
                            // over the changed list.
                            ActivityTracker.activities.remove(reference);
                            activity.finish();
                            break;
                        }
                    }
                    // 阅读模式 把需要看书的 加入已读

                    if (liked) {
                        // A shelved book is marked as read before the reader starts; a book not on
                        // the shelf is passed unchanged.
                        book.readed = true;
                    }
                    ReadBookActivity.start(this, book);

                }
                break;
            case R.id.tv_long_Intro:
            case R.id.expandIntro: {
                // The intro toggles between its first 4 lines and its full length.
                boolean collapse = tvLongInt.getMaxLines() == Integer.MAX_VALUE;
                // Example: at full length maxLines is Integer.MAX_VALUE, so a tap collapses the
                // intro to 4 lines with the arrow at 0 degrees; the next tap restores full length
                // and turns the arrow 180 degrees.
                tvLongInt.setMaxLines(collapse ? 4 : Integer.MAX_VALUE);
                expandIntro.setRotation(collapse ? 0 : 180);
                break;
            }
            case R.id.image_feedback:
                Analytics.logEvent("book_intro_click", "contact", "contact");
                if (book != null) {
                    String id = book._id;
                    // Feedback from this page always refers to chapter index 0.
                    String index = "0";
                    Intent intent = new Intent(this, TalkErrorActivity.class);
                    intent.putExtra("ID_ERROR", id);
                    intent.putExtra("CHAPTER_ERROR", index);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showReadInfo(ReadInfo readInfo) {
        // A null result, null data or a non-zero code each show the empty state and hide the
        // bottom buttons; book keeps its earlier value.
        if (readInfo == null || readInfo.data == null || readInfo.code != 0) {
            loading.setEmptyText(getString(R.string.this_book_in_writ));

//        loading错误
            loading.setState(loading.STATE_EMPTY);
            bottomContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
            book = readInfo.data;
            // The fetched book's chapterUpdateTime is taken from its updated field, before any
            // merge.
            book.chapterUpdateTime = book.updated;
            // 跟新数据库里收藏的书的数据
            if (book != null && !TextUtils.isEmpty(book._id)) {
                // Looks for a shelf record with the same _id; when none is stored, unique returns
                // null and the fetched book is used as it is.
                Book book1 = BookDatabase.getDaoSession().bookDao.queryBuilder()
                        .where(BookDao.Properties._id.eq(book._id)).build().unique();
                if (book1 != null) {
                    // Both chapter fields take the fetched chapterLast; updated and firstTime are
                    // copied only when non-empty, so an empty server value keeps the stored one.
                    book1.lastChapter = book.chapterLast;
                    book1.chapterLast = book.chapterLast;
                    if (!TextUtils.isEmpty(book.updated)) {
                        book1.updated = book.updated;
                        book1.chapterUpdateTime = book.updated;
                    }
                    if (!TextUtils.isEmpty(book.firstTime)) {
                        book1.firstTime = book.firstTime;
                    }
                    book1.chapterCount = book.chapterCount;
                    book1.cover = book.cover;
                    book1.author = book.author;
                    book1.title = book.title;
                    book1.score = book.score;
                    book1.intro = book.intro;
                    book1.star = book.star;
                    book1.tags = book.tags;
                    book1.majorCate = book.majorCate;
                    book1.minorCate = book.minorCate;
                    book1.gender = book.gender;
                    book1.userCount = book.userCount;
                    book1.wordCount = book.wordCount;
                    book1.wordDaily = book.wordDaily;
                    // The merged record is written back and becomes the page's book, so the stored
                    // record's other fields are kept.
                    BookDatabase.getDaoSession().bookDao.insertOrReplace(book1);
                    book = book1;
                }
            }
            bookTitle = book.title;

            // 界面未关闭时才更新
            if (!isFinishing()) {
                // The database merge above happens either way; only the view updates are skipped
                // once the activity is finishing or destroyed.
                if (!isDestroyed()) {

                    String url = book.cover;

                    // The cover pager gets a fresh single-page adapter on each load, holding one
                    // view that the cover is loaded into.
                    topImages = new ArrayList<>();
                    TopImageView topImageView = new TopImageView(this);
                    // This load is tied to the activity, and ReadInfoCoverTarget receives it along
                    // with the pager's single view.
                    Glide.with(this).load(url).placeholder(R.color.color_D8D8D8).into(new ReadInfoCoverTarget(this, topImageView));
                    topImages.add(topImageView);
                    topImageAdapter = new TopImageAdapter(topImages, this);
                    ivBKCover.setPageTransformer(true, new ScaleTransfmer());
                    ivBKCover.setAdapter(topImageAdapter);
                    // This load uses the application context, so it is not cancelled with the
                    // activity; the callback checks ivBKCover before it touches views. A null
                    // bitmap (a failed load hands none) falls back to the default mipmap, and both
                    // paths blur with radius 10.
                    Glide.with(MMApp.instance).asBitmap().load(book.cover).placeholder(R.color.colorD8D8D8).transform(new CenterCrop(), new RoundedCorners(ToastUtils.dpToPx(4))).error(R.mipmap.ic_default).into(new SimpleTarget() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            onResourceReady(null, null);
                        }

                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            Bitmap bitmap = (Bitmap) resource;

                            if (ivBKCover != null) {
                                Bitmap blurred;

                                if (bitmap == null) {
                                    // The default mipmap is decoded afresh on each failure before
                                    // it is blurred.
                                    blurred = ImageBlurUtils.blur(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_default), 10);
                                    ivBlur.setImageBitmap(blurred);
                                } else {
                                    blurred = ImageBlurUtils.blur(bitmap, 10);
                                    ivBlur.setImageBitmap(blurred);

                                }

                            }
                        }
                    });

                    tvBkListTitle.setText(book.title);
                    tvBkListAuth.setText(book.author);


                    // A status of 1 shows the finished text; any other value, 0 included, shows
                    // the in-writing text.
                    String status = getString(book.status == 1 ? R.string.end : R.string.book_in_writ);
                    tvBkStatus.setText(status);

                    tvCate.setText(book.majorCate);
                    // majorCate 为空时隐藏
                    if (TextUtils.isEmpty(book.majorCate)) {
                        tvCate.setVisibility(View.GONE);
                    } else {
                        tvCate.setVisibility(View.VISIBLE);
                    }
                    // Follower and daily word counts are shown raw, while total words and score go
                    // through BookUtils formatting.
                    tvLatelyFollower.setText(String.valueOf(book.userCount));
                    tvSerializewordcount.setText(String.valueOf(book.wordDaily));

                    String wordCount = BookUtils.formatWordCount(book.wordCount);


                    tvWordCount.setText(wordCount);

                    tvRating.setText(BookUtils.formatScore(book.score));


                    tvLongInt.setText(book.intro);
                    tvLatestChapter.setText(book.chapterLast);
                    // The formatted date is followed directly by the updated suffix string.
                    tvLatestUpdate.setText(DateUtils.formatUpdateTime(book.updated) + getString(R.string.updatebook));

                    // Cleared on each load; if the book has no tag list at all, neither the tag
                    // layout nor the no-tags text is touched.
                    tagList.clear();
                    if (book.tags != null) {
                        tagList.addAll(book.tags);
                        int sourceSize = tagList.size();
                        if (sourceSize == 0) {
                            tags.setVisibility(View.GONE);
                            tvNoTags.setVisibility(View.VISIBLE);
                        } else {
                            // 去除tag中值为""存在的空字符串
                            List<String> tempList = new ArrayList<>();
                            // Example: ["a", "", "b"] filters to ["a", "b"]; if every tag is
                            // empty, the no-tags text shows, as it does for an empty list.
                            for (int i = 0; i < sourceSize; i++) {
                                String tag = tagList.get(i);
                                if (!TextUtils.isEmpty(tag)) {
                                    tempList.add(tag);
                                }
                            }
                            int tempSize = tempList.size();
                            if (tempSize == 0) {
                                tags.setVisibility(View.GONE);
                                tvNoTags.setVisibility(View.VISIBLE);
                            } else {
                                // At most 10 tags are shown: 13 non-empty tags are cut to the
                                // first 10, while exactly 10 pass through unchanged.
                                if (tempList.size() >= 10) {
                                    tempList = tempList.subList(0, 10);
                                }
                                tags.setTags(tempList);
                            }
                        }
                    }

                    // Only the exact string m counts as male; null, another case or any other
                    // value gives gender 1.
                    if ("m".equals(book.gender)) {
                        gender = 0;
                        tvGender.setText(R.string.gender_man);
                    } else {
                        gender = 1;
                        tvGender.setText(R.string.gender_woman);
                    }

//        加载完成。
                    loading.setState(loading.STATE_CONTENT);
                    // Logged only after the content state is shown, so it counts books that were
                    // actually displayed.
                    Analytics.logEvent("book_intro_show", "book_id", bookId, "book_tit", book.title);

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is handled; it repeats what initData does once the id is known,
        // without reading the intent again.
        if (v.getId() == R.id.retry_button) {
            loading.setState(loading.STATE_LOADING);
//          重新请求书的信息。
            ((BookSearchListView) presenter).requestBookInfo(bookId);
        }
    }



    @Override
    public void onResume() {


        super.onResume();
        // Re-reads the shelf state each time the page returns to the front, so the button matches
        // the store after another screen has changed it.
        refreshLikeState();
    }
}
