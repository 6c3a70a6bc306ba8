/*
 * Deprecated chapter holder with a title, a content string, an id, a zero-based position, start
 * and end offsets and a read URL. getKey and getRequestUrl both read readUrl, which only the
 * seven-argument constructor or setReadUrl assign. Each of them adds a one-based zj_num parameter
 * through UrlHelper.buildUrl. getHasCache reports no caching at all.
 */
package com.bririvan.writting.model.pagebook;

import java.util.HashMap;

import net.UrlHelper;

@Deprecated
public class ChapterBody {
    public String cod;
    public String tit; //章节标题
    public String id;

    private int currIndex;

    private Long start;
    private Long end;

    public ChapterBody() {

    }

    public String getCod() {
        return cod;
    }

    public int getCurrIndex() {
        return currIndex;
    }

    public String getDurChapterName() {
        return tit;
    }

    public Long getEnd() {
        return end;
    }

    /**
     * Constant false; nothing in this class tracks cache state.
     */
    public Boolean getHasCache() {
        return false;
    }

    public String getId() {
        return id;
    }

    /**
     * Built by exactly the same steps as getRequestUrl, so a chapter's key follows its read URL
     * and position.
     */
    public String getKey() {
        String url = getReadUrl();
        HashMap<String, String> par = new HashMap<>();
        // currIndex is zero-based and the parameter is one-based, so currIndex 2 gives zj_num "3".
        par.put("zj_num", (getCurrIndex() + 1) + "");
        return UrlHelper.buildUrl(url, par);
    }

    public String getReadUrl() {
        return readUrl;
    }

    public String getRequestUrl() {
        String url = getReadUrl();
        HashMap<String, String> par = new HashMap<>();
        par.put("zj_num", (getCurrIndex() + 1) + "");
        return UrlHelper.buildUrl(url, par);
    }

    public Long getStart() {
        return start;
    }

    public String getTit() {
        return tit;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReadUrl(String readUrl) {
        this.readUrl = readUrl;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public String readUrl;


    /**
     * Leaves id, readUrl, start and end null and currIndex 0.
     */
    public ChapterBody(String tit, String cod) {
        this.tit = tit;
        this.cod = cod;
    }

    public ChapterBody(String cod, String tit, String id, int currIndex, Long start, Long end, String readUrl) {
        this.cod = cod;
        this.tit = tit;
        this.id = id;
        this.currIndex = currIndex;
        this.start = start;
        this.end = end;
        this.readUrl = readUrl;
    }

}
