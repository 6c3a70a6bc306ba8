package com.bririvan.writting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.dao.ChapterBodyV4Dao;
import com.bririvan.writting.fragment.RecommendFragment;
import com.bririvan.writting.list.holder.RecommendBookHolder;
import com.bririvan.writting.page.ContentPage;
import com.bririvan.writting.page.TxtChapter;
import com.bririvan.writting.page.animation.SimulationAnimation;
import com.google.gson.JsonParser;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.stream.Collectors;

import app.book.BookDatabase;
import app.book.BookStore;
import app.reader.ReaderSettings;

public class ReadBookActivityTest extends AppTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** The page's text as the reader laid it out, without the paragraph indents. */
    private static String pageText(ReadBookActivity reader) {
        return reader.pageLoader.getSourceText().replace("\u3000", "");
    }

    /** The chapter's text as the server sends it. */
    private static String serverText(String bookId, int chapter) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/zhangjie/" + bookId + "?cId=" + bookId + "-" + chapter).openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").get("body").getAsString();
        }
    }

    /** The loading view shows its error and retry button. */
    private static boolean failed(ReadBookActivity reader) {
        return reader.loading.findViewById(R.id.retry_button).isShown();
    }

    private static void tap(ContentPage page, float x) {
        long t = SystemClock.uptimeMillis();
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.computeScroll();
        idle();
    }

    /** The detail screen's "read" opens the book at its first chapter, fetched from the chapter list's readUrl. */
    @Test
    public void openedBookShowsItsFirstChapter() throws Exception {
        ReadBookActivity reader = openReader("b1001");
        assertEquals(0, reader.pageLoader.currentIndex);
        assertEquals(0, reader.pageLoader.pageIndex);
        assertTrue(reader.pageLoader.getCurrentHolder().chapter.title.startsWith("Chapter 1:"));
        String first = serverText("b1001", 1).split("\n")[0];
        assertTrue(pageText(reader).startsWith(first));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /v4_1/zjmulu/b1001")));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /zhangjie/b1001?") && r.contains("cId=b1001-1") && r.contains("token=")));
        assertEquals(View.GONE, reader.loading.getVisibility());
    }

    /** A tap on the right third turns the page, and past the chapter's last page into the next chapter; the menu's "next" skips a chapter. */
    @Test
    public void tapsTurnPagesAndChapters() throws Exception {
        ReadBookActivity reader = openReader("b1001");
        int pages = reader.pageLoader.getCurrentHolder().chapter.getPageCount();
        float right = reader.contentPage.getWidth() * 5 / 6f;
        for (int i = 0; i < pages; i++) {
            tap(reader.contentPage, right);
        }
        waitForText(reader);
        assertEquals(1, reader.pageLoader.currentIndex);
        assertEquals(0, reader.pageLoader.pageIndex);
        assertTrue(pageText(reader).startsWith(serverText("b1001", 2).split("\n")[0]));

        // the middle opens the menu; its "next" goes on to chapter 3, where a tap shows the page after the first
        openMenu(reader);
        assertEquals(View.VISIBLE, reader.bottomPopup.getVisibility());
        click(reader.findViewById(R.id.tvNext));
        waitForText(reader);
        assertEquals(2, reader.pageLoader.currentIndex);
        String first = pageText(reader);
        tap(reader.contentPage, right);
        assertEquals(2, reader.pageLoader.currentIndex);
        assertEquals(1, reader.pageLoader.pageIndex);
        assertTrue(serverText("b1001", 3).replace("\n", "").startsWith((first + pageText(reader)).replace("\n", "")));
    }

    /** The menu's catalog lists the chapters; picking one opens it. */
    @Test
    public void catalogJumpsToTheChapter() throws Exception {
        ReadBookActivity reader = openReader("b1001");
        openMenu(reader);
        click(reader.findViewById(R.id.allCatView));
        RecyclerView list = reader.findViewById(R.id.fastScroll);
        assertEquals(12, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        click(list.findViewHolderForAdapterPosition(4).itemView);
        waitForText(reader);
        assertEquals(4, reader.pageLoader.currentIndex);
        assertTrue(reader.pageLoader.getCurrentHolder().chapter.title.startsWith("Chapter 5:"));
        assertTrue(pageText(reader).startsWith(serverText("b1001", 5).split("\n")[0]));
    }

    /** Leaving a book not on the shelf asks to add it; the shelf keeps the chapter and page, and the next open starts there. */
    @Test
    public void progressIsRestoredOnReopening() throws Exception {
        ReadBookActivity reader = openReader("b1001");
        reader.pageLoader.skipToChapter(2, 3);
        waitForText(reader);
        String shown = pageText(reader);
        reader.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConform));
        waitFor(reader::isFinishing);
        assertTrue(BookStore.exists("b1001"));
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST /shujia/beifen")));

        ReadBookActivity again = openReader("b1001");
        assertEquals(2, again.pageLoader.currentIndex);
        assertEquals(3, again.pageLoader.pageIndex);
        assertEquals(shown, pageText(again));
    }

    /** A chapter read once is kept: with the network off, the book opens from the kept chapter list and text. */
    @Test
    public void cachedChapterIsReadOffline() throws Exception {
        ReadBookActivity reader = openReader("b1001");
        String shown = pageText(reader);
        String bookKey = reader.getIntent().getStringExtra("BKKEY");

        setOnline(false);
        server.requests.clear();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReadBookActivity.class).putExtra("BKKEY", bookKey);
        ReadBookActivity offline = Robolectric.buildActivity(ReadBookActivity.class, intent).setup().get();
        waitForText(offline);
        assertEquals(shown, pageText(offline));
        assertTrue(server.requests.isEmpty());
    }

    /** The book's detail, loaded online; its "read" offline opens the reader, returned once it shows its error. */
    private static ReadBookActivity readOfflineFromDetail(String bookId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReadInfoActivity.class).putExtra("ID", bookId);
        ReadInfoActivity info = Robolectric.buildActivity(ReadInfoActivity.class, intent).setup().get();
        waitFor(() -> info.book != null);
        setOnline(false);
        click(info.findViewById(R.id.btn_read));
        ReadBookActivity reader = next(info, ReadBookActivity.class);
        waitFor(() -> failed(reader));
        return reader;
    }

    /** Without the network and a kept chapter list, the reader shows its error; retry loads the book once online. */
    @Test
    public void chapterListErrorAndRetry() {
        ReadBookActivity reader = readOfflineFromDetail("b1002");
        assertEquals(null, reader.pageLoader);

        setOnline(true);
        click(reader.loading.findViewById(R.id.retry_button));
        waitForText(reader);
        assertEquals(View.GONE, reader.loading.getVisibility());
    }

    /** A kept book opened offline from its detail shows the error over its kept page; retry, once online, shows the page again. */
    @Test
    public void keptBookRetryShowsItsPage() {
        openReader("b1001");
        ReadBookActivity reader = readOfflineFromDetail("b1001");

        setOnline(true);
        server.requests.clear();
        click(reader.loading.findViewById(R.id.retry_button));
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /v4_1/zjmulu/b1001")) && reader.loading.getVisibility() == View.GONE);
        waitForText(reader);
    }

    /** A book the server refuses shows the server's message and the error view. */
    @Test
    public void refusedBookShowsTheServersMessage() {
        com.bririvan.writting.model.Book book = new com.bririvan.writting.model.Book();
        book._id = "b9999";
        book.title = "Missing";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReadBookActivity.class).putExtra("BKKEY", "missing");
        common.BookCache.books.put("missing", book);
        ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class, intent).setup().get();
        waitFor(() -> failed(reader));
        assertEquals("book not found", ShadowToast.getTextOfLatestToast());
        assertEquals(null, reader.pageLoader);
    }

    /** The long chapter is split into pages that fit the view and keep all its text; a larger text size needs more pages. */
    @Test
    public void longChapterIsSplitIntoPages() throws Exception {
        ReadBookActivity reader = openReader("b1001");
        reader.pageLoader.skipToChapter(2, 0);
        waitForText(reader);
        TxtChapter chapter = reader.pageLoader.getCurrentHolder().chapter;
        int pages = chapter.getPageCount();
        assertTrue(pages > 3);
        StringBuilder all = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            all.append(chapter.getPageText(p));
            for (TxtChapter.Line line : chapter.pages.get(p)) {
                assertTrue(line.top + reader.pageLoader.lineHeight <= reader.pageLoader.visibleHeight);
                assertTrue(reader.pageLoader.textPaint.measureText(line.text) <= reader.pageLoader.visibleWidth);
            }
        }
        assertEquals(serverText("b1001", 3).replace("\n", ""), all.toString().replace("\n", "").replace("\u3000", ""));

        ReaderSettings.getInstance().textSize += 8;
        reader.reloadPages();
        waitForText(reader);
        assertTrue(reader.pageLoader.getCurrentHolder().chapter.getPageCount() > pages);
    }

    private static void swipe(ContentPage page, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.computeScroll();
        idle();
    }

    private static void key(ReadBookActivity reader, int code) {
        reader.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        reader.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    /** A swipe to the left turns on and to the right back; the volume keys do the same, down on and up back. */
    @Test
    public void swipesAndVolumeKeysTurnPages() {
        ReadBookActivity reader = openReader("b1001");
        reader.pageLoader.skipToChapter(2, 0);
        waitForText(reader);
        int width = reader.contentPage.getWidth();
        swipe(reader.contentPage, width * 0.8f, width * 0.2f);
        assertEquals(1, reader.pageLoader.pageIndex);
        swipe(reader.contentPage, width * 0.2f, width * 0.8f);
        assertEquals(0, reader.pageLoader.pageIndex);

        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(1, reader.pageLoader.pageIndex);
        reader.pageLoader.lastTurnTime = 0;
        key(reader, KeyEvent.KEYCODE_VOLUME_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reader.contentPage.computeScroll();
        idle();
        assertEquals(0, reader.pageLoader.pageIndex);
    }

    /** The style panel's "Curl" turns pages by folding them: on, back, and not at all when the finger takes the drag back. */
    @Test
    public void curlModeFoldsPages() {
        ReadBookActivity reader = openReader("b1001");
        reader.pageLoader.skipToChapter(2, 0);
        waitForText(reader);
        openMenu(reader);
        click(reader.findViewById(R.id.stylerPopup));
        click(reader.findViewById(R.id.btnreal));
        reader.hideMenu();
        idle();
        assertTrue(reader.contentPage.pageAnimation instanceof SimulationAnimation);
        SimulationAnimation curl = (SimulationAnimation) reader.contentPage.pageAnimation;
        ContentPage page = reader.contentPage;
        int width = page.getWidth();
        swipe(page, width * 0.8f, width * 0.2f);
        assertEquals(1, reader.pageLoader.pageIndex);
        swipe(page, width * 0.2f, width * 0.8f);
        assertEquals(0, reader.pageLoader.pageIndex);

        // held half way from the bottom corner, the page is being folded: drawn, then taken back
        long t = SystemClock.uptimeMillis();
        float y = page.getHeight() * 0.9f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.8f, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, width * 0.3f, y, 0));
        assertTrue(curl.running);
        assertEquals(page.getHeight(), curl.cornerY, 0.01f);
        page.draw(new Canvas(Bitmap.createBitmap(width, page.getHeight(), Bitmap.Config.ARGB_8888)));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, width * 0.5f, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, width * 0.5f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.computeScroll();
        idle();
        assertTrue(!curl.running);
        assertEquals(0, reader.pageLoader.pageIndex);
        // a tap on the right turns on
        tap(page, width * 5 / 6f);
        assertEquals(1, reader.pageLoader.pageIndex);
    }

    /** Turning past the last page of the book shows the books recommended at a book's end; a tap opens one. */
    @Test
    public void bookEndShowsTheRecommendedBooks() {
        ReadBookActivity reader = openReader("b1001");
        int last = reader.pageLoader.chapters().size() - 1;
        reader.pageLoader.skipToChapter(last, 0);
        waitForText(reader);
        int pages = reader.pageLoader.getCurrentHolder().chapter.getPageCount();
        reader.pageLoader.skipToChapter(last, pages - 1);
        tap(reader.contentPage, reader.contentPage.getWidth() * 5 / 6f);
        waitFor(() -> reader.endList != null && reader.endList.dialog != null && reader.endList.dialog.isShowing());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /tuijian/lastpg")));
        assertEquals(last, reader.pageLoader.currentIndex);
        RecyclerView list = (RecyclerView) ((ViewGroup) reader.endList.dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertTrue(list.getAdapter().getItemCount() > 0);
        String id = reader.endList.adapter.books.get(0)._id;
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hotitem));
        assertTrue(!reader.endList.dialog.isShowing());
        Intent detail = shadowOf(reader).getNextStartedActivity();
        assertEquals(ReadInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("ID"));
    }

    /** A book opened from the shelf and left at its third chapter shows that on the shelf. */
    @Test
    public void shelfShowsTheChapterReached() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendFragment shelf = (RecommendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get();
        waitFor(() -> shelf.adapter.books != null && !shelf.adapter.books.isEmpty() && shelf.loading.getVisibility() == View.GONE);
        String id = shelf.adapter.books.get(0)._id;
        shelf.booksRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<ReadBookActivity> controller = Robolectric.buildActivity(ReadBookActivity.class, intent).setup();
        ReadBookActivity reader = controller.get();
        waitForText(reader);
        reader.pageLoader.skipToChapter(2, 0);
        waitForText(reader);
        controller.pause().stop().destroy();
        waitFor(() -> {
            RecommendBookHolder row = (RecommendBookHolder) shelf.booksRecycler.findViewHolderForAdapterPosition(
                    shelf.adapter.books.stream().map(b -> b._id).collect(Collectors.toList()).indexOf(id));
            return row != null && row.hasRead.getText().toString().startsWith(main.getString(R.string.chapter_now, "3/"));
        });
    }

    /** The menu's refresh asks for the chapter list with the kept code: unchanged, it says so; with a new chapter, the list grows. */
    @Test
    public void refreshFindsNewChapters() {
        // a book that no other test here opens: the stub server's library lasts for the class
        ReadBookActivity reader = openReader("b1003");
        int chapters = reader.pageLoader.book.realSize;
        openMenu(reader);
        click(reader.findViewById(R.id.refreshCHapter));
        waitFor(() -> reader.getString(R.string.nozhang).equals(ShadowToast.getTextOfLatestToast()));

        // read on the last chapter, the new one reaches the open reader: catalog, seek bar and "next"
        reader.pageLoader.skipToChapter(chapters - 1, 1);
        waitForText(reader);
        int page = reader.pageLoader.pageIndex;
        server.markUpdated("b1003");
        openMenu(reader);
        click(reader.findViewById(R.id.refreshCHapter));
        waitFor(() -> reader.pageLoader.book.realSize == chapters + 1);
        waitFor(() -> BookDatabase.getDaoSession().chapterDao.queryBuilder()
                .where(ChapterBodyV4Dao.Properties.BookId.eq("b1003")).count() == chapters + 1);
        waitForText(reader);
        assertEquals(chapters - 1, reader.pageLoader.currentIndex);
        assertEquals(page, reader.pageLoader.pageIndex);
        assertEquals(chapters + 1, reader.getChapters().size());
        assertEquals(chapters + 1, ((RecyclerView) reader.findViewById(R.id.fastScroll)).getAdapter().getItemCount());
        assertEquals(chapters, reader.bottomPopup.getCompatSeekBar().getMax());
        openMenu(reader);
        click(reader.findViewById(R.id.tvNext));
        waitForText(reader);
        assertEquals(chapters, reader.pageLoader.currentIndex);
    }

    /** The menu's seek bar spans the chapters: the thumb dragged to the middle opens the middle chapter. */
    @Test
    public void seekBarPicksTheChapterUnderTheThumb() {
        ReadBookActivity reader = openReader("b1001");
        openMenu(reader);
        SeekBar bar = (SeekBar) reader.bottomPopup.getCompatSeekBar();
        assertEquals(11, bar.getMax());
        bar.measure(View.MeasureSpec.makeMeasureSpec(1100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1100, 60);
        float middle = bar.getPaddingLeft() + (1100 - bar.getPaddingLeft() - bar.getPaddingRight()) * 6 / 11f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 30, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, middle, 30, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, middle, 30, 0));
        waitForText(reader);
        assertEquals(6, reader.pageLoader.currentIndex);
        assertTrue(reader.pageLoader.getCurrentHolder().chapter.title.startsWith("Chapter 7:"));
    }
}
