/*
 * Presenter contract for one book and its chapters. It loads the book from an Intent, adds books
 * to a list, holds and replaces the chapter list, downloads chapter ranges, checks chapter
 * validity, reloads and syncs in the background.
 */
package app.view;

import android.content.Intent;

import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;

import java.util.List;

import app.base.BasePresenter;
import app.presenter.ReadingPresenter;

public interface BookListView extends BasePresenter {

	void addBooks(List<Book> books, boolean onStartOrOnExit);

	int getChapterCount();

	Book getBook();

	List<ChapterBodyV4> getChapters();

	void setChapters(List<ChapterBodyV4> chapters);

	/**
	 * Downloads the chapters from start to end.
	 */
	void downloadChapters(int start, int end);

	/**
	 * The result of the check comes back through a ReadingPresenter.Callback.
	 */
	void checkValidChapter(ReadingPresenter.Callback callback);

	void loadBook(Intent intent);

	void setBook(Book book);

	void reload();

	void syncInBackground();
}
