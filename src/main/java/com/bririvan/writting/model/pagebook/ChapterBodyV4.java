/*
 * Chapter holder keyed by a numeric id and a unique id string, carrying a content hash, a title, a
 * book id, a position and a base URL. getRequestUrl starts from chapterBaseUrl and always adds cId
 * from uniqueId. It adds cod from the content hash only when AppConstants.isCached reports this
 * chapter as cached, so the built URL depends on cache state at call time. Fields are public and
 * are also reachable through getters and setters.
 */
package com.bririvan.writting.model.pagebook;

import common.AppConstants;

import java.util.HashMap;

import net.UrlHelper;

public class ChapterBodyV4 {

    public Long id;
    public String uniqueId;
    public String chapterContentHash;
    public String tit;
    public String bookId;
    public String chapterBaseUrl;//这个值用于生成我们自行组装的请求地址
    /**
     * Set only by the full constructor or setCurrIndex, and not used when building the request
     * URL.
     */
    private int currIndex;


    public String getBookId() {
        return bookId;
    }

    public String getChapterBaseUrl() {
        return chapterBaseUrl;
    }

    public String getChapterContentHash() {
        return chapterContentHash;
    }

    public int getCurrIndex() {
        return currIndex;
    }

    public String getDurChapterName() {
        return tit;
    }

    /**
     * Cache state is not stored here; each call asks AppConstants.isCached with this object.
     */
    public Boolean getHasCache() {
        return AppConstants.isCached(this);
    }

    public Long getId() {
        return id;
    }

    /**
     * Example: uniqueId "c7" with hash "h1" gives cId=c7 and cod=h1 when cached, and only cId=c7
     * when not.
     */
    public String getRequestUrl() {
        String url = getChapterBaseUrl();
        HashMap<String, String> par = new HashMap<>();
        par.put("cId", getUniqueId());
        // The Boolean is unboxed here, so AppConstants.isCached must not return null.
        if (getHasCache()) {
            par.put("cod", getChapterContentHash());
        }
         return UrlHelper.buildUrl(url, par);
    }

    public String getTit() {
        return tit;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterBaseUrl(String chapterBaseUrl) {
        this.chapterBaseUrl = chapterBaseUrl;
    }

    public void setChapterContentHash(String chapterContentHash) {
        this.chapterContentHash = chapterContentHash;
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public ChapterBodyV4(Long id, String uniqueId, String chapterContentHash, String tit, String bookId, int currIndex, String chapterBaseUrl) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.chapterContentHash = chapterContentHash;
        this.tit = tit;
        this.bookId = bookId;
        this.currIndex = currIndex;
        this.chapterBaseUrl = chapterBaseUrl;
    }

    public ChapterBodyV4() {
    }
}
