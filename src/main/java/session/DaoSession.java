/*
 * Builds the greenDAO session for the Book, ChapterBodyV4 and RemoteChapterList tables. Each DAO
 * gets its own copy of the master's config, with an identity scope of the requested type, and is
 * registered against its entity class so the base session can route entity operations to it.
 */
package session;

import com.bririvan.writting.dao.BookDao;
import com.bririvan.writting.dao.ChapterBodyV4Dao;
import com.bririvan.writting.dao.RemoteChapterListDao;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.bririvan.writting.model.pagebook.RemoteChapterList;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookDaoConfig;
    private final DaoConfig chapterBodyV4DaoConfig;
    private final DaoConfig remoteChapterListDaoConfig;

    public final BookDao bookDao;
    public final ChapterBodyV4Dao chapterDao;
    public final RemoteChapterListDao remoteChapterListDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope stays apart from the master's config and from
        // other sessions; the map must hold all three DAO classes, or get() returns null and the
        // clone call throws.
        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        chapterBodyV4DaoConfig = daoConfigMap.get(ChapterBodyV4Dao.class).clone();
        chapterBodyV4DaoConfig.initIdentityScope(type);

        remoteChapterListDaoConfig = daoConfigMap.get(RemoteChapterListDao.class).clone();
        remoteChapterListDaoConfig.initIdentityScope(type);

        bookDao = new BookDao(bookDaoConfig, this);
        chapterDao = new ChapterBodyV4Dao(chapterBodyV4DaoConfig, this);
        remoteChapterListDao = new RemoteChapterListDao(remoteChapterListDaoConfig, this);

        registerDao(Book.class, bookDao);
        registerDao(ChapterBodyV4.class, chapterDao);
        registerDao(RemoteChapterList.class, remoteChapterListDao);
    }

    /**
     * Empties all three identity scopes, so later loads read rows from the database instead of
     * returning cached entities.
     */
    public void clear() {
        bookDaoConfig.clearIdentityScope();
        chapterBodyV4DaoConfig.clearIdentityScope();
        remoteChapterListDaoConfig.clearIdentityScope();
    }

}
