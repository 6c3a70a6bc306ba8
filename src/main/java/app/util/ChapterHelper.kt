package app.util

import android.text.TextUtils
import com.bririvan.writting.model.Book
import com.bririvan.writting.model.ChapterResponse
import com.bririvan.writting.dao.ChapterBodyV4Dao
import com.bririvan.writting.model.pagebook.ChapterBodyV4
import app.book.BookDatabase
import app.book.BookStore
import app.data.BookUtils
import kotlin.math.min

object ChapterHelper {
    @JvmStatic
    fun syncCurrentChapter(book: Book, chapters: List<ChapterBodyV4>) {
        val code = book.currentChapterCode
        val matchedIndex = if (!TextUtils.isEmpty(code)) {
            chapters.indexOfFirst { it.uniqueId == code }
        } else {
            -1
        }
        if (!TextUtils.isEmpty(code) && matchedIndex != -1) {
            if (book.currChar != matchedIndex) {
                book.currChar = matchedIndex
            }
            // A matched chapter without cache restarts at page 0.
            if (!chapters[matchedIndex].hasCache) {
                book.currPage = 0
            }
        } else {
            // With no match, the index is capped at the last chapter (12 with 10 chapters becomes
            // 9); an empty list gives 0 and keeps the chapter code.
            val clampedIndex = min(book.currChar, chapters.size - 1).coerceAtLeast(0)
            book.currChar = clampedIndex
            book.currPage = 0
            chapters.getOrNull(clampedIndex)?.let { book.currentChapterCode = it.uniqueId }
        }
        // The chapter index is saved on both paths.
        BookUtils.saveCurrentChapter(book._id, book.currChar)
    }

    @JvmStatic
    fun filterValidReads(reads: List<ChapterResponse.Data.Read>?): List<ChapterResponse.Data.Read> {
        // A null list gives an empty one; reads with a null or empty cId are dropped.
        return reads?.filter { readItem -> !readItem.cId.isNullOrEmpty() } ?: emptyList()
    }

    /** Replaces the book's stored chapter list with this one (in the order given); null keeps the old one. */
    @JvmStatic
    fun storeChaptersV4(book: Book, chapters: List<ChapterBodyV4>?) {
        if (chapters == null) return
        val dao = BookDatabase.getDaoSession().chapterDao
        dao.session.runInTx {
            dao.queryBuilder().where(ChapterBodyV4Dao.Properties.BookId.eq(book._id))
                .buildDelete().executeDeleteWithoutDetachingEntities()
            dao.insertOrReplaceInTx(chapters)
        }
    }

    /** Keeps what the chapter-list answer says of the book: its cache code (sent with the next request) and times. */
    @JvmStatic
    fun storeRemoteChapter(book: Book, data: ChapterResponse.Data) {
        book.categoryCacheCode = data.cache
        book.firstTime = data.firstTime
        book.updated = data.updated
        // Only a book on the shelf is written; BookStore.update stores nothing for the others.
        BookStore.update(book)
    }
}
