/*
 * Holds one book's catalogue details together with the reader's progress and shelf state, and can
 * be passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * work as a pair. They write and read the same fields in the same order, so adding or moving a
 * field in one needs the same change in the other. CREATOR rebuilds instances through the Parcel
 * constructor. Every field is public and also has a getter and setter that only read or assign it.
 */
package com.bririvan.writting.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Book implements Parcelable {

    /**
     * Marked deprecated, yet both constructors still copy it, writeToParcel writes it and toString
     * prints it. chapterLast is a separate field.
     */
    @Deprecated
    public String lastChapter;
    public String cover;
    public String intro;
    public String _id;
    public List<String> tags;
    public String title;
    public String author;
    /**
     * Typed as Object. It is not written to the parcel and has no constructor parameter, so it
     * holds a value only when assigned directly.
     */
    public Object gender;
    public String majorCate;
    public String minorCate;
    public int chapterCount; //章节数
    public String chapterLast;
    public int status;
    public boolean readed;
    public float star;
    public String chapterUpdateTime; //章节更新时间
    public String novelUpdateTime; //书籍更新时间
    public int isLocked;
    public int userCount;
    public int realSize; //实际文章大小
    public int wordCount; //文章字数大小
    public float score; //评级
    /**
     * Starts as an empty string, not null. A Book read from a Parcel takes whatever was written,
     * which can be null.
     */
    public String topTime = "";
    public boolean hasUp;

    /**
     * Starts false, and travels through the parcel as a single byte.
     */
    public boolean check = false;

    /**
     * Starts at 1 for a Book built with the no-arg constructor. The Parcel and all-args
     * constructors overwrite it.
     */
    public int hasRead = 1;
    /**
     * Not parceled, not printed by toString and set by no constructor, so it stays 0 until
     * assigned.
     */
    public int wordDaily;

    /**
     * Starts empty. This field is the last one written to and read from the parcel.
     */
    public String currentChapterCode = "";
    public String currChaName;
    public int currChar;
    public int currPage;

    /**
     * readTime, updated and firstTime start as empty strings, while readMills starts at 0.
     */
    public String readTime = "";
    /**
     * The only long field, so it is the one value paired through writeLong and readLong.
     */
    public long readMills;
    public String updated = "";
    public String firstTime = "";


    public boolean willClearCache;
    public String categoryCacheCode;


    /**
     * Each getter returns its field unchanged, and each setter assigns its argument unchanged,
     * with no checks or copies. Boolean getters use the get prefix, not is, for example getCheck
     * and getReaded.
     */
    public String getAuthor() {
        return author;
    }

    public String getCategoryCacheCode() {
        return categoryCacheCode;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getChapterLast() {
        return chapterLast;
    }

    public String getChapterUpdateTime() {
        return chapterUpdateTime;
    }

    public boolean getCheck() {
        return check;
    }

    public String getCover() {
        return cover;
    }

    public String getCurrChaName() {
        return currChaName;
    }

    public int getCurrChar() {
        return currChar;
    }

    public int getCurrPage() {
        return currPage;
    }

    public String getCurrentChapterCode() {
        return currentChapterCode;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public int getHasRead() {
        return hasRead;
    }

    public boolean getHasUp() {
        return hasUp;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public String getMinorCate() {
        return minorCate;
    }

    public String getNovelUpdateTime() {
        return novelUpdateTime;
    }

    public long getReadMills() {
        return readMills;
    }

    public String getReadTime() {
        return readTime;
    }

    public boolean getReaded() {
        return readed;
    }

    public int getRealSize() {
        return realSize;
    }

    public float getScore() {
        return score;
    }

    public float getStar() {
        return star;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTopTime() {
        return topTime;
    }

    public String getUpdated() {
        return updated;
    }

    public int getUserCount() {
        return userCount;
    }

    public boolean getWillClearCache() {
        return willClearCache;
    }

    public int getWordCount() {
        return wordCount;
    }

    /**
     * The accessor names keep the leading underscore of the field, as get_id and set_id.
     */
    public String get_id() {
        return _id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategoryCacheCode(String categoryCacheCode) {
        this.categoryCacheCode = categoryCacheCode;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setChapterLast(String chapterLast) {
        this.chapterLast = chapterLast;
    }

    public void setChapterUpdateTime(String chapterUpdateTime) {
        this.chapterUpdateTime = chapterUpdateTime;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCurrChaName(String currChaName) {
        this.currChaName = currChaName;
    }

    public void setCurrChar(int currChar) {
        this.currChar = currChar;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setCurrentChapterCode(String currentChapterCode) {
        this.currentChapterCode = currentChapterCode;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public void setHasUp(boolean hasUp) {
        this.hasUp = hasUp;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public void setMinorCate(String minorCate) {
        this.minorCate = minorCate;
    }

    public void setNovelUpdateTime(String novelUpdateTime) {
        this.novelUpdateTime = novelUpdateTime;
    }

    public void setReadMills(long readMills) {
        this.readMills = readMills;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public void setRealSize(int realSize) {
        this.realSize = realSize;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setWillClearCache(boolean willClearCache) {
        this.willClearCache = willClearCache;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Builds a single line in which string fields are wrapped in single quotes and the others are
     * concatenated as they are. A null title therefore prints as title='null'. tags prints through
     * the list's own toString, and wordDaily is left out.
     */
    @Override
    public String toString() {
        return "Book{" +
                "_id='" + _id + '\'' +
                ", intro='" + intro + '\'' +
                ", topTime='" + topTime + '\'' +
                ", check=" + check +
                ", title='" + title + '\'' +
                ", userCount=" + userCount +
                ", score=" + score +
                ", lastChapter='" + lastChapter + '\'' +
                ", author='" + author + '\'' +
                ", cover='" + cover + '\'' +
                ", readTime='" + readTime + '\'' +
                ", readMills=" + readMills +
                ", updated='" + updated + '\'' +
                ", firstTime='" + firstTime + '\'' +
                ", currChar=" + currChar +
                ", currPage=" + currPage +
                ", currChaName='" + currChaName + '\'' +
                ", hasUp=" + hasUp +
                ", willClearCache=" + willClearCache +
                ", readed=" + readed +
                ", realSize=" + realSize +
                ", hasRead=" + hasRead +
                ", minorCate='" + minorCate + '\'' +
                ", majorCate='" + majorCate + '\'' +
                ", tags=" + tags +
                ", status=" + status +
                ", star=" + star +
                ", wordCount=" + wordCount +
                ", chapterLast='" + chapterLast + '\'' +
                ", chapterCount=" + chapterCount +
                ", gender=" + gender +
                ", novelUpdateTime='" + novelUpdateTime + '\'' +
                ", chapterUpdateTime='" + chapterUpdateTime + '\'' +
                ", isLocked=" + isLocked +
                ", categoryCacheCode='" + categoryCacheCode + '\'' +
                ", currentChapterCode='" + currentChapterCode + '\'' +
                '}';
    }



    /**
     * Returns 0 because none of the parceled fields is a file descriptor, which is the only
     * content flag Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order, and the Parcel constructor must read them in that same
     * order. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.intro);
        dest.writeString(this.topTime);
        // Booleans are written as byte 1 for true and 0 for false, because the constructor reads
        // any nonzero byte as true.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeInt(this.userCount);
        // score and star are floats, so they use writeFloat here and readFloat when read back.
        dest.writeFloat(this.score);
        dest.writeString(this.lastChapter);
        dest.writeString(this.author);
        dest.writeString(this.cover);
        dest.writeString(this.readTime);
        dest.writeLong(this.readMills);
        dest.writeString(this.updated);
        dest.writeString(this.firstTime);
        dest.writeInt(this.currChar);
        dest.writeInt(this.currPage);
        dest.writeString(this.currChaName);
        dest.writeByte(this.hasUp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.willClearCache ? (byte) 1 : (byte) 0);
        dest.writeByte(this.readed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.realSize);
        dest.writeInt(this.hasRead);
        dest.writeString(this.minorCate);
        dest.writeString(this.majorCate);
        // The tags list is written whole with writeStringList. The Parcel constructor reads it
        // back with createStringArrayList.
        dest.writeStringList(this.tags);
        dest.writeInt(this.status);
        dest.writeFloat(this.star);
        dest.writeInt(this.wordCount);
        dest.writeString(this.chapterLast);
        dest.writeInt(this.chapterCount);
        dest.writeString(this.novelUpdateTime);
        dest.writeString(this.chapterUpdateTime);
        dest.writeInt(this.isLocked);
        dest.writeString(this.categoryCacheCode);
        dest.writeString(this.currentChapterCode);
    }

    /**
     * Keeps the declared defaults, such as hasRead 1 and the empty strings. Declaring the other
     * constructors removes the implicit no-arg one, so this explicit one is needed for plain new
     * Book().
     */
    public Book() {
    }

    /**
     * Parcel values carry no names, only their position. If two reads are swapped, every value
     * lands in the wrong field: swapping the first two readString calls would put the intro text
     * into _id and the id into intro.
     */
    public Book(Parcel in) {
        this._id = in.readString();
        this.intro = in.readString();
        this.topTime = in.readString();
        // Any nonzero byte becomes true, which matches the 1 that writeToParcel writes for true.
        this.check = in.readByte() != 0;
        this.title = in.readString();
        this.userCount = in.readInt();
        this.score = in.readFloat();
        this.lastChapter = in.readString();
        this.author = in.readString();
        this.cover = in.readString();
        // readTime, readMills, updated and firstTime arrive in the same order they were written, a
        // string, a long, then two strings.
        this.readTime = in.readString();
        this.readMills = in.readLong();
        this.updated = in.readString();
        this.firstTime = in.readString();
        this.currChar = in.readInt();
        this.currPage = in.readInt();
        this.currChaName = in.readString();
        this.hasUp = in.readByte() != 0;
        this.willClearCache = in.readByte() != 0;
        this.readed = in.readByte() != 0;
        this.realSize = in.readInt();
        this.hasRead = in.readInt();
        this.minorCate = in.readString();
        this.majorCate = in.readString();
        // Builds a new ArrayList from the strings that writeStringList wrote. It is read between
        // majorCate and status to match the write order.
        this.tags = in.createStringArrayList();
        this.status = in.readInt();
        this.star = in.readFloat();
        this.wordCount = in.readInt();
        this.chapterLast = in.readString();
        this.chapterCount = in.readInt();
        this.novelUpdateTime = in.readString();
        this.chapterUpdateTime = in.readString();
        this.isLocked = in.readInt();
        this.categoryCacheCode = in.readString();
        // This is the last read, matching the last write of currentChapterCode. A field added to
        // writeToParcel must be read at the same point here.
        this.currentChapterCode = in.readString();
    }

    /**
     * Parameters follow the parcel order except tags, which has no parameter. tags, gender and
     * wordDaily therefore keep their defaults, null, null and 0.
     */
    public Book(String _id,
                String intro,
                String topTime,
                boolean check,
                String title,
                int userCount,
                float score,
                String lastChapter,
                String author,
                String cover,
                String readTime,
                long readMills,
                String updated,
                String firstTime,
                int currChar,
                int currPage,
                String currChaName,
                boolean hasUp,
                boolean willClearCache,
                boolean readed,
                int realSize,
                int hasRead,
                String minorCate,
                String majorCate,
                int status,
                float star,
                int wordCount,
                String chapterLast,
                int chapterCount,
                String novelUpdateTime,
                String chapterUpdateTime,
                int isLocked,
                String categoryCacheCode,
                String currentChapterCode) {
        // Each parameter goes to the field of the same name, with no checks. Strings passed as
        // null stay null and replace the empty-string defaults.
        this._id = _id;
        this.intro = intro;
        this.topTime = topTime;
        this.check = check;
        this.title = title;
        this.userCount = userCount;
        this.score = score;
        this.lastChapter = lastChapter;
        this.author = author;
        this.cover = cover;
        this.readTime = readTime;
        this.readMills = readMills;
        this.updated = updated;
        this.firstTime = firstTime;
        this.currChar = currChar;
        this.currPage = currPage;
        this.currChaName = currChaName;
        this.hasUp = hasUp;
        this.willClearCache = willClearCache;
        this.readed = readed;
        this.realSize = realSize;
        this.hasRead = hasRead;
        this.minorCate = minorCate;
        this.majorCate = majorCate;
        this.status = status;
        this.star = star;
        this.wordCount = wordCount;
        this.chapterLast = chapterLast;
        this.chapterCount = chapterCount;
        this.novelUpdateTime = novelUpdateTime;
        this.chapterUpdateTime = chapterUpdateTime;
        this.isLocked = isLocked;
        this.categoryCacheCode = categoryCacheCode;
        this.currentChapterCode = currentChapterCode;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a Book from a
     * Parcel.
     */
    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so reading stays in step with writeToParcel.
            return new Book(source);
        }

        @Override
        public Book[] newArray(int size) {
            // Returns an array of the requested size with every slot null. Callers fill it
            // themselves.
            return new Book[size];
        }
    };
}
