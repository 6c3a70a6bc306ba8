/*
 * Keeps three chapters laid out around currentIndex, in prevHolder, currentHolder and nextHolder;
 * openPage refills them and turn rotates them. Nothing is paginated until prepareDisplay has set
 * the display size and run reload to work out the margins and line heights. Each open or turn ends
 * in savePosition, which writes the position to the book and the store and tells the callback, and
 * then in updatePage, which has ContentPage redraw by calling back into drawPage. playAt sends the
 * current page's text to MusicService for listening, and playWhenLoaded lets showCurrent start it
 * once the chapter is laid out.
 */
package com.bririvan.writting.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.bririvan.writting.music.MusicService;
import com.bririvan.writting.music.TtsPlayer;
import com.bririvan.writting.page.animation.BaseAnimation;
import com.romangaga.ldccwd.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.book.BookStore;
import app.data.BookUtils;
import app.reader.ReaderSettings;
import app.text.TextFormatter;
import app.util.ToastUtils;
import io.reactivex.disposables.CompositeDisposable;
import storage.NetworkUtils;

/**
 * The reader's pages: holds the book, the current chapter and page, and the laid-out previous,
 * current and next chapters; splits a chapter's text into pages by the text size, line spacing
 * and view size; draws pages for its ContentPage; turns pages and chapters and keeps the book's
 * reading position. Subclasses fetch the chapters' text.
 */
public abstract class PageLoader {

    /** One of the three chapters kept laid out. */
    public static class Holder {
        /**
         * Null until a chapter is laid out, after clearPages, and for an index past either end of
         * the book.
         */
        public TxtChapter chapter;
    }

    public Activity activity;
    public ContentPage contentPage;
    public Book book;
    public Callback callback;
    public ReaderSettings settings = ReaderSettings.getInstance();
    public BaseAnimation.Mode pageMode;
    /**
     * currentIndex is a 0-based index into chapters(); pageIndex is the page within that chapter.
     */
    public int currentIndex;
    public int pageIndex;
    public int displayWidth;
    public int displayHeight;
    /**
     * Set by openPage. Before that, prepareDisplay sizes the view but lays out no chapter.
     */
    public boolean opened;
    public boolean isFetched;
    public boolean canAutoPlay;
    /**
     * Set when listening should start as soon as the current chapter is laid out; showCurrent
     * clears it and calls playAt.
     */
    public boolean playWhenLoaded;
    public long lastTurnTime;
    /** Where the page being listened to starts in its chapter. */
    public int readPos;
    /** The paragraph being listened to, -1 for none. */
    public int graphValue = -1;
    /**
     * A percentage; it is clamped to 0..100 only at drawing time.
     */
    public int batteryLevel;
    public CompositeDisposable preloadDisposable = new CompositeDisposable();
    public CompositeDisposable chapterDisposable = new CompositeDisposable();
    /**
     * On a chapter turn the three holders are swapped, not copied, so a laid-out chapter moves
     * along with its holder.
     */
    public Holder prevHolder = new Holder();
    public Holder currentHolder = new Holder();
    public Holder nextHolder = new Holder();

    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint batteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These heights and margins are in pixels and are set by reload from the settings.
     */
    public float lineHeight;
    public float titleLineHeight;
    public float paragraphGap;
    public int marginLeft;
    public int marginTop;
    /**
     * Derived from displayWidth and displayHeight, so they are only right after prepareDisplay has
     * run reload with the view's size.
     */
    public int visibleWidth;
    public int visibleHeight;

    public PageLoader(ContentPage pageView, Book book, Callback callback) {
        this.contentPage = pageView;
        this.activity = pageView.host;
        this.book = book;
        this.callback = callback;
        // The page mode is read from the settings only once, here.
        this.pageMode = BaseAnimation.Mode.getPageMode(settings.modeSkip);
        titlePaint.setFakeBoldText(true);
        // This runs before the view's size is known, so visibleWidth and visibleHeight come out
        // zero or less for now; prepareDisplay runs reload again.
        reload();
    }

    /** Fetches the chapter list again; the toast tells the user when they asked for it. */
    public abstract void refreshChapter(boolean userAsked);

    /** The chapter's kept text, null when there is none. */
    public abstract String readCachedContent(ChapterBodyV4 chapter);

    /**
     * True when the chapter's text must be fetched; loadPages then ignores any kept text.
     */
    public abstract boolean needsFetch(ChapterBodyV4 chapter);

    public Holder getPrevHolder() {
        return prevHolder;
    }

    public Holder getCurrentHolder() {
        return currentHolder;
    }

    public Holder getNextHolder() {
        return nextHolder;
    }

    public List<ChapterBodyV4> chapters() {
        List<ChapterBodyV4> chapters = callback.getChapters();
        // A null list from the callback reads as an empty book, so callers can use size() without
        // a null check.
        return chapters == null ? Collections.<ChapterBodyV4>emptyList() : chapters;
    }

    /** Reads the text size, spacing and margins from the settings again. */
    public void reload() {
        DisplayMetrics dm = contentPage.getResources().getDisplayMetrics();
        // The text size in sp becomes pixels; for example, 18 sp at density 3 with the default
        // font scale is 54 px.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, settings.textSize, dm);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(settings.fontBold);
        titlePaint.setTextSize(textSize * 1.3f);
        tipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
        // A lineSpacing of 2 gives 54 * (1 + 1) = 108 px lines for 54 px text. paragraphGap below
        // is textSize * paragraphSpacing / 2, so a paragraphSpacing of 1 gives 27 px.
        lineHeight = textSize * (1 + settings.lineSpacing / 2);
        titleLineHeight = titlePaint.getTextSize() * 1.5f;
        paragraphGap = textSize * settings.paragraphSpacing / 2;
        int tipHeight = (int) tipPaint.getFontSpacing();
        marginLeft = dp(settings.leftPadding);
        // The text starts below the status bar, the top tip line and 12 dp of gap, plus the user's
        // top padding. The bottom margin leaves room for the time, the battery and the page count.
        marginTop = contentPage.statusBarHeight + dp(settings.topTipPadding) + tipHeight + dp(12) + dp(settings.topPadding);
        int marginBottom = dp(settings.bottomPadding) + dp(settings.bottomTipPadding) + tipHeight + dp(16);
        visibleWidth = displayWidth - marginLeft - dp(settings.rightPadding);
        visibleHeight = displayHeight - marginTop - marginBottom;
    }

    /**
     * The result is truncated: 1 dp at density 2.75 comes out as 2 px.
     */
    public int dp(int value) {
        return (int) (value * contentPage.getResources().getDisplayMetrics().density);
    }

    /** The view's size is known: lays the chapters out for it and shows the current page. */
    public void prepareDisplay(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        reload();
        // setPageMode reallocates the bitmaps only when the size has changed.
        contentPage.setPageMode(pageMode, width, height);
        // Before openPage no chapter exists. After it, a size change lays out all three chapters
        // again for the new width, and showCurrent clamps pageIndex to the new page count.
        if (opened) {
            currentHolder.chapter = loadPages(currentIndex);
            prevHolder.chapter = loadPages(currentIndex - 1);
            nextHolder.chapter = loadPages(currentIndex + 1);
            showCurrent();
        }
    }

    public void clearPages() {
        prevHolder.chapter = null;
        currentHolder.chapter = null;
        nextHolder.chapter = null;
    }

    /** Opens a chapter at a page; a page past the chapter's end shows its last page. */
    public void openPage(int chapter, int page) {
        int count = chapters().size();
        if (count == 0) {
            return;
        }
        // The chapter is clamped into 0..count-1, so asking for 12 in a 10-chapter book opens
        // chapter 9. The page is only kept non-negative here; showCurrent clamps it once the page
        // count is known.
        currentIndex = Math.max(0, Math.min(chapter, count - 1));
        pageIndex = Math.max(0, page);
        opened = true;
        // The old chapters go first, so none laid out for an earlier position survives.
        clearPages();
        if (contentPage.pageAnimation != null) {
            // Resets the scroll offset, so a scrolling page starts at its top.
            contentPage.pageAnimation.scrollTo(0);
        }
        // The current chapter is laid out and shown before its neighbours.
        preloadPagesFrom();
        preloadPrevPage();
        preloadNextPages();
    }

    public void skipToChapter(int chapter, int page) {
        openPage(chapter, page);
    }

    public void skipToNextChapter() {
        if (currentIndex + 1 < chapters().size()) {
            openPage(currentIndex + 1, 0);
        } else {
            ToastUtils.show(R.string.nextdone);
        }
    }

    public void skipToPrevChapter() {
        if (currentIndex > 0) {
            openPage(currentIndex - 1, 0);
        } else {
            ToastUtils.show(R.string.predone);
        }
    }

    /** Lays out the chapter at index from its kept text; null past either end of the book. */
    public TxtChapter loadPages(int index) {
        List<ChapterBodyV4> chapters = chapters();
        if (index < 0 || index >= chapters.size()) {
            return null;
        }
        ChapterBodyV4 body = chapters.get(index);
        TxtChapter chapter = new TxtChapter(index);
        chapter.title = TextFormatter.formatText(body.getTit(), true);
        // A chapter that needsFetch is treated as having no text, even if some text is kept.
        String text = needsFetch(body) ? null : readCachedContent(body);
        if (text == null) {
            // With no text and no network the chapter becomes an error carrying its own message;
            // with a network its status is left as it is.
            if (!NetworkUtils.isNetworkAvailable()) {
                chapter.setStatus(TxtChapter.Status.ERROR);
                chapter.errorMessage = contentPage.getContext().getString(R.string.page_no_network);
            }
        } else if (text.trim().isEmpty()) {
            chapter.setStatus(TxtChapter.Status.EMPTY);
        } else if (visibleWidth > 0 && visibleHeight > 0) {
            paginate(chapter, TextFormatter.formatText(text, true));
            chapter.setStatus(TxtChapter.Status.FINISH);
        }
        return chapter;
    }

    /** Fills pages line by line: the title on the first page, then each paragraph indented. */
    public void paginate(TxtChapter chapter, String text) {
        List<TxtChapter.Line> page = new ArrayList<>();
        float used = 0;
        String rest = chapter.title;
        while (!rest.isEmpty()) {
            // breakText returns how many characters fit in visibleWidth. Math.max(1, ...) takes at
            // least one character, so a width too narrow for any character cannot loop forever.
            int n = Math.max(1, titlePaint.breakText(rest, true, visibleWidth, null));
            // A graph of -1 marks a title line; drawPage uses it to choose titlePaint and never
            // highlights such a line.
            page.add(new TxtChapter.Line(rest.substring(0, n), -1, 0, used));
            used += titleLineHeight;
            rest = rest.substring(n);
        }
        // A non-empty title is followed by one body line of gap.
        if (!page.isEmpty()) {
            used += lineHeight;
        }
        // A string made of settings.indent full-width spaces (U+3000); an indent of 2 gives two of
        // them.
        String indent = new String(new char[Math.max(0, settings.indent)]).replace('\0', '\u3000');
        int start = 0;
        for (String raw : text.split("\n")) {
            // Strips ASCII whitespace and full-width spaces from both ends, so every paragraph
            // gets the same indent.
            String paragraph = raw.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            // Blank lines are skipped and get no paragraph number.
            if (paragraph.isEmpty()) {
                continue;
            }
            paragraph = indent + paragraph;
            // The paragraph number is the count of paragraphs kept so far, so numbers are 0-based
            // with no gaps, and graphEnds gets exactly one entry per paragraph.
            int graph = chapter.graphEnds.size();
            while (!paragraph.isEmpty()) {
                // A new page starts when one more line would pass visibleHeight, unless the page
                // is still empty. So every page gets at least one line, even when the height fits
                // none.
                if (used + lineHeight > visibleHeight && !page.isEmpty()) {
                    chapter.pages.add(page);
                    page = new ArrayList<>();
                    used = 0;
                }
                int n = Math.max(1, textPaint.breakText(paragraph, true, visibleWidth, null));
                // start counts characters of indented paragraph text from the chapter's first
                // paragraph; title lines and the dropped newlines are not counted.
                page.add(new TxtChapter.Line(paragraph.substring(0, n), graph, start, used));
                start += n;
                used += lineHeight;
                paragraph = paragraph.substring(n);
            }
            // The gap is added after every paragraph, the last one on a page included, and counts
            // toward the height check for the next line.
            used += paragraphGap;
            // graphEnds[k] is the offset where paragraph k ends. With an indent of 2, paragraphs
            // of 10 and 7 characters give 12 and 21.
            chapter.graphEnds.add(start);
        }
        // Adds the last, partly filled page.
        if (!page.isEmpty()) {
            chapter.pages.add(page);
        }
    }

    public void preloadPagesFrom() {
        preloadCurrentPages();
    }

    public void preloadCurrentPages() {
        currentHolder.chapter = loadPages(currentIndex);
        showCurrent();
    }

    public void preloadPrevPage() {
        prevHolder.chapter = loadPages(currentIndex - 1);
    }

    public void preloadNextPages() {
        nextHolder.chapter = loadPages(currentIndex + 1);
        // Scrolling draws the next page together with the current one, so it must be redrawn once
        // the next chapter is ready.
        if (pageMode == BaseAnimation.Mode.SCROLL) {
            updatePage();
        }
    }

    /** Keeps the page inside a laid-out chapter, then shows it, or plays it when listening waits for it. */
    public void showCurrent() {
        TxtChapter chapter = currentHolder.chapter;
        if (chapter != null && chapter.status == TxtChapter.Status.FINISH) {
            // Clamps the page: page 40 in a 12-page chapter becomes 11. A chapter not yet laid out
            // keeps the page that was asked for.
            pageIndex = Math.min(pageIndex, chapter.getPageCount() - 1);
            if (playWhenLoaded) {
                playWhenLoaded = false;
                // Listening takes over here: playAt saves and redraws on its own, so the rest is
                // skipped.
                playAt(pageIndex);
                return;
            }
        }
        // The position is saved even while the chapter loads, so the book keeps the chapter and
        // page that were asked for.
        savePosition();
        updatePage();
    }

    public boolean isPageShown(TxtChapter chapter) {
        return chapter != null && chapter.status == TxtChapter.Status.FINISH;
    }

    public boolean hasNext() {
        TxtChapter chapter = currentHolder.chapter;
        // While the current chapter is not laid out, only a following chapter counts.
        return (isPageShown(chapter) && pageIndex < chapter.getPageCount() - 1) || currentIndex + 1 < chapters().size();
    }

    public boolean hasPrev() {
        return (isPageShown(currentHolder.chapter) && pageIndex > 0) || currentIndex > 0;
    }

    /** Moves one page, into the next or previous chapter at its ends; false at the book's ends. */
    public boolean turn(BaseAnimation.Direction direction) {
        TxtChapter chapter = currentHolder.chapter;
        if (direction == BaseAnimation.Direction.NEXT) {
            // Inside a laid-out chapter only the page moves.
            if (isPageShown(chapter) && pageIndex < chapter.getPageCount() - 1) {
                pageIndex++;
            } else if (currentIndex + 1 < chapters().size()) {
                // The holder that falls off the back is emptied and reused as the new next. The
                // new current is the old next, whether it is laid out or not.
                Holder free = prevHolder;
                prevHolder = currentHolder;
                currentHolder = nextHolder;
                nextHolder = free;
                free.chapter = null;
                currentIndex++;
                pageIndex = 0;
                // A new current chapter that is not laid out yet is laid out now from its kept
                // text.
                if (!isPageShown(currentHolder.chapter)) {
                    currentHolder.chapter = loadPages(currentIndex);
                }
                // Lays out the chapter after the new one into the emptied holder.
                preloadNextPages();
            } else {
                // Past the book's end the callback is told and nothing moves.
                callback.onBookEnd();
                return false;
            }
        } else if (direction == BaseAnimation.Direction.PREV) {
            if (isPageShown(chapter) && pageIndex > 0) {
                pageIndex--;
            } else if (currentIndex > 0) {
                Holder free = nextHolder;
                nextHolder = currentHolder;
                currentHolder = prevHolder;
                prevHolder = free;
                free.chapter = null;
                currentIndex--;
                if (!isPageShown(currentHolder.chapter)) {
                    currentHolder.chapter = loadPages(currentIndex);
                }
                // Going back lands on the previous chapter's last page, e.g. page 11 of a 12-page
                // chapter, or page 0 while that chapter is not laid out.
                pageIndex = isPageShown(currentHolder.chapter) ? currentHolder.chapter.getPageCount() - 1 : 0;
                preloadPrevPage();
            } else {
                // At the book's first page a toast is shown instead of telling the callback.
                ToastUtils.show(R.string.predone);
                return false;
            }
        } else {
            // NONE moves nothing and saves nothing.
            return false;
        }
        savePosition();
        updatePage();
        return true;
    }

    /** The next page, turned the way the page mode turns. */
    public void nextPage() {
        // With an animation the turn goes through ContentPage so that it is animated; without one
        // the turn is made here at once.
        if (contentPage.pageAnimation != null) {
            contentPage.turnPage(BaseAnimation.Direction.NEXT);
        } else {
            turn(BaseAnimation.Direction.NEXT);
        }
    }

    /** Keeps the reading position in the book, its read record and the shelf. */
    public void savePosition() {
        if (book == null) {
            return;
        }
        // Compared before the assignment: the chapter record is written only when the chapter
        // changes, while the book is stored on every call.
        boolean chapterChanged = book.currChar != currentIndex;
        book.currChar = currentIndex;
        book.currPage = pageIndex;
        List<ChapterBodyV4> chapters = chapters();
        // Guarded because the list can be empty or shorter than the index.
        if (currentIndex < chapters.size()) {
            book.currChaName = chapters.get(currentIndex).getTit();
            book.currentChapterCode = chapters.get(currentIndex).getUniqueId();
        }
        if (chapterChanged) {
            BookUtils.saveCurrentChapter(book._id, currentIndex);
        }
        BookStore.update(book);
        callback.onPageChanged(currentIndex, pageIndex);
    }

    public void updatePage() {
        // Every redraw goes through ContentPage, which calls drawPage for its bitmaps.
        contentPage.drawCurPage();
    }

    public void refreshPage() {
        updatePage();
    }

    public void refreshView() {
        updatePage();
    }

    public void refreshTime() {
        updatePage();
    }

    /** False when the level is unchanged and nothing was drawn. */
    public boolean setBatteryLevel(int level) {
        // An unchanged level causes no redraw.
        if (level == batteryLevel) {
            return false;
        }
        batteryLevel = level;
        updatePage();
        return true;
    }

    public void resetProgress() {
        currentIndex = 0;
        pageIndex = 0;
        readPos = 0;
        graphValue = -1;
        playWhenLoaded = false;
        // Drops the laid-out chapters but neither saves nor redraws.
        clearPages();
    }

    /** Loads the current chapter again, as after an error. */
    public void reloadChapter() {
        if (currentHolder.chapter != null) {
            // The old chapter is marked LOADING, then preloadPagesFrom replaces it with a fresh
            // layout from the kept text.
            currentHolder.chapter.setStatus(TxtChapter.Status.LOADING);
        }
        preloadPagesFrom();
    }

    public TxtChapter.Status getChapterStatus() {
        // When no chapter exists yet, the status counts as loading.
        return currentHolder.chapter == null ? TxtChapter.Status.LOADING : currentHolder.chapter.status;
    }

    /** What the page shows in place of the text for a status; an error shows the current chapter's message. */
    public String getStatusText(TxtChapter.Status status) {
        return statusText(status, currentHolder.chapter);
    }

    public String statusText(TxtChapter.Status status, TxtChapter chapter) {
        switch (status) {
            case FINISH:
                return "";
            case ERROR:
                // An error without its own message falls back to the generic failure text.
                return chapter != null && !TextUtils.isEmpty(chapter.errorMessage) ? chapter.errorMessage
                        : contentPage.getContext().getString(R.string.load_failed);
            case EMPTY:
                return contentPage.getContext().getString(R.string.page_empty);
            // Any other status, loading included, shows the loading text.
            default:
                return contentPage.getContext().getString(R.string.page_loading);
        }
    }

    /** The current page's text for listening, one paragraph a line. */
    public String getSourceText() {
        TxtChapter chapter = currentHolder.chapter;
        return isPageShown(chapter) ? chapter.getPageText(pageIndex) : "";
    }

    /** Listening starts at the current page. */
    public void prepareTts() {
        TxtChapter chapter = currentHolder.chapter;
        // readPos becomes the page's first character offset in the chapter, or 0 when the chapter
        // is not laid out, and the paragraph highlight is cleared.
        readPos = isPageShown(chapter) ? chapter.getPageStart(pageIndex) : 0;
        graphValue = -1;
    }

    /** Shows a page of the current chapter and has the player speak it; waits for a chapter still loading. */
    public void playAt(int page) {
        TxtChapter chapter = currentHolder.chapter;
        if (!isPageShown(chapter)) {
            // The chapter is not laid out yet: the flag makes showCurrent call back here once it
            // is.
            playWhenLoaded = true;
            return;
        }
        // Asking for page 15 of a 12-page chapter plays page 11.
        pageIndex = Math.min(page, chapter.getPageCount() - 1);
        savePosition();
        // scrollTo on ContentPage also redraws the page.
        contentPage.scrollTo(0);
        prepareTts();
        TtsPlayer.sourceText = getSourceText();
        // The text is set on TtsPlayer first, then the reset action is sent before the once-more
        // action.
        sendToPlayer("music_keyreset");
        sendToPlayer("music_keyonce_more");
    }

    public void playNextChapter() {
        // At the last chapter listening stops at the book's end instead.
        if (currentIndex + 1 >= chapters().size()) {
            callback.onBookEnd();
            return;
        }
        playWhenLoaded = true;
        openPage(currentIndex + 1, 0);
    }

    public void playPrevChapter() {
        // At the first chapter nothing happens, not even a toast.
        if (currentIndex == 0) {
            return;
        }
        // openPage lays out the chapter, and because of this flag showCurrent then starts playing
        // it.
        playWhenLoaded = true;
        openPage(currentIndex - 1, 0);
    }

    public void sendToPlayer(String action) {
        Intent intent = new Intent(contentPage.getContext(), MusicService.class);
        intent.setAction(action);
        contentPage.getContext().startService(intent);
    }

    /** Draws the current page, or with NEXT the one after it; false when there is none after it. */
    public boolean drawPage(Bitmap bitmap, BaseAnimation.Direction which) {
        TxtChapter chapter = currentHolder.chapter;
        int index = currentIndex;
        int page = pageIndex;
        if (which == BaseAnimation.Direction.NEXT) {
            // NEXT means the next page in this chapter, or else page 0 of nextHolder's chapter,
            // which may be null or still loading.
            if (isPageShown(chapter) && page < chapter.getPageCount() - 1) {
                page++;
            } else {
                index++;
                chapter = nextHolder.chapter;
                page = 0;
            }
        }
        Canvas canvas = new Canvas(bitmap);
        // The background is painted before the end check, so past the last chapter the bitmap
        // comes out blank and false is returned.
        if (!settings.useColorBackground && settings.backgroundImage != null) {
            canvas.drawBitmap(settings.backgroundImage, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        } else {
            canvas.drawColor(settings.backgroundColor);
        }
        if (index >= chapters().size()) {
            return false;
        }
        drawPage(canvas, chapter, index, page);
        return true;
    }

    /** The chapter's title and the time and battery at the edges, the page's lines or its status in between. */
    public void drawPage(Canvas canvas, TxtChapter chapter, int index, int page) {
        int color = settings.wordColor;
        textPaint.setColor(color);
        titlePaint.setColor(color);
        tipPaint.setColor(color);
        // The tips use the word colour at alpha 160 out of 255.
        tipPaint.setAlpha(160);
        batteryPaint.setColor(tipPaint.getColor());
        // A chapter that is not laid out still shows its title, formatted from the chapter list.
        String title = chapter != null ? chapter.title : TextFormatter.formatText(chapters().get(index).getTit(), true);
        if (settings.titleShown && title != null) {
            // The top tip sits below the status bar. ascent is negative, so subtracting it moves
            // the baseline down by the font's height above the baseline.
            float top = contentPage.statusBarHeight + dp(settings.topTipPadding) - tipPaint.ascent();
            canvas.drawText(TextUtils.ellipsize(title, tipPaint, visibleWidth, TextUtils.TruncateAt.END).toString(), marginLeft, top, tipPaint);
        }
        // The baseline of the bottom tips is 8 dp plus the bottom tip padding above the view's
        // bottom, less the font's descent.
        float baseline = displayHeight - dp(settings.bottomTipPadding) - dp(8) - tipPaint.descent();
        float x = marginLeft;
        if (settings.batteryShown) {
            float width = dp(20);
            float height = dp(10);
            float top = baseline - height;
            batteryPaint.setStyle(Paint.Style.STROKE);
            batteryPaint.setStrokeWidth(dp(1));
            canvas.drawRect(x, top, x + width, baseline, batteryPaint);
            batteryPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x + width, top + height / 3, x + width + dp(2), baseline - height / 3, batteryPaint);
            // The level is clamped to 0..100; a level of 45 fills 45% of the inner width, which is
            // the body width less 4 dp.
            float level = Math.max(0, Math.min(100, batteryLevel)) / 100f;
            canvas.drawRect(x + dp(2), top + dp(2), x + dp(2) + (width - dp(4)) * level, baseline - dp(2), batteryPaint);
            // When the battery is shown, the time moves right past it.
            x += width + dp(8);
        }
        canvas.drawText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()), x, baseline, tipPaint);
        // With no pages, the status text is wrapped to visibleWidth and centred line by line from
        // mid-height downwards.
        if (!isPageShown(chapter)) {
            String text = statusText(chapter == null ? TxtChapter.Status.LOADING : chapter.status, chapter);
            float y = displayHeight / 2f;
            while (!text.isEmpty()) {
                int n = Math.max(1, textPaint.breakText(text, true, visibleWidth, null));
                String line = text.substring(0, n);
                canvas.drawText(line, (displayWidth - textPaint.measureText(line)) / 2, y, textPaint);
                text = text.substring(n);
                y += lineHeight;
            }
            return;
        }
        // The third page of twelve reads 3/12.
        String progress = (page + 1) + "/" + chapter.getPageCount();
        canvas.drawText(progress, displayWidth - dp(settings.rightPadding) - tipPaint.measureText(progress), baseline, tipPaint);
        // The highlight appears only while TtsPlayer is playing and only on the current chapter,
        // so a next page drawn for scrolling is never tinted.
        boolean listening = TtsPlayer.isPlaying && index == currentIndex;
        for (TxtChapter.Line line : chapter.pages.get(page)) {
            TextPaint paint = line.graph < 0 ? titlePaint : textPaint;
            boolean spoken = listening && line.graph >= 0 && line.graph == graphValue;
            // Lines of the paragraph being spoken take the highlight colour; the paint is set back
            // afterwards so later lines are not tinted.
            if (spoken) {
                paint.setColor(contentPage.getResources().getColor(R.color.color_FF6188_change));
            }
            // line.top is the offset that paginate recorded. Subtracting the paint's ascent puts
            // the baseline one ascent below marginTop plus that offset.
            canvas.drawText(line.text, marginLeft, marginTop + line.top - paint.ascent(), paint);
            if (spoken) {
                paint.setColor(color);
            }
        }
    }
}
