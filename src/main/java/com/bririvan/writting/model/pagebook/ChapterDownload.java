package com.bririvan.writting.model.pagebook;

/**
 * One download request: a book and the range of chapter indexes to cache, both ends included
 * (index 0 is the first chapter).
 */
public class ChapterDownload {
    public String bookId;
    public String title;
    public int start;
    public int end;

    public ChapterDownload(String bookId, String title, int start, int end) {
        this.bookId = bookId;
        this.title = title;
        this.start = start;
        this.end = end;
    }

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
