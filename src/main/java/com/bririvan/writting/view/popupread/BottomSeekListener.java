/*
 * Jumps the book to the chapter picked on the bottom panel's seek bar once the drag ends, then
 * shows that chapter's title. The progress value is used directly as a zero-based chapter index;
 * nothing happens while dragging.
 */
package com.bririvan.writting.view.popupread;

import android.widget.SeekBar;

import app.view.BookListView;
import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.bririvan.writting.page.PageLoader;

import java.util.List;

public class BottomSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BottomPopup bottomPopup;

    public BottomSeekListener(BottomPopup bottomPopup) {
        this.bottomPopup = bottomPopup;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Does nothing when the activity has no page loader yet. The panel's callback must be the
     * ReadBookActivity. The title comes from the chapter list when the index is inside it, and
     * otherwise from the book's current chapter name. For example, with 10 chapters a value of 12
     * falls back to the current name.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int seekValue = seekBar.getProgress();
        ReadBookActivity readActivity = (ReadBookActivity) bottomPopup.callback;
        PageLoader pageLoader = readActivity.pageLoader;
        if (pageLoader != null) {
            pageLoader.skipToChapter(seekValue, 0);
            List<ChapterBodyV4> chapterList = ((BookListView) readActivity.presenter).getChapters();
            String chapterName = ((BookListView) readActivity.presenter).getBook().getCurrChaName();
            if (chapterList != null && seekValue < chapterList.size()) {
                chapterName = chapterList.get(seekValue).tit;
            }
            readActivity.bottomPopup.setCurrentChapterName(chapterName);
        }
    }
}
