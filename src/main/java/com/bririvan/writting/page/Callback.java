package com.bririvan.writting.page;

import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.romangaga.ldccwd.R;

import java.util.List;

import app.util.ToastUtils;

/**
 * What the page loader asks of and reports to its screen.
 */
public interface Callback {

    /** The book's chapters, in reading order. */
    List<ChapterBodyV4> getChapters();

    /** The page shown changed: another page or chapter, or the current chapter's text or state. */
    default void onPageChanged(int chapterIndex, int pageIndex) {
    }

    /** A turn past the last page of the last chapter. */
    default void onBookEnd() {
        ToastUtils.show(R.string.nextdone);
    }
}
