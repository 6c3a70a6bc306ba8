/*
 * Holds one fetched chapter record: an id, a chapter URL, a position, a millisecond timestamp and
 * the nested RemoteChapter. getDurChapterContent is the only accessor that reads the nested
 * chapter, and it returns that chapter's body.
 */
package com.bririvan.writting.model.pagebook;

public class RemoteChapterList {
    public String id;
    private String chaUrl;
    private Integer chaPos;
    public RemoteChapter chapter;
    private Long timeMillis;

    public Integer getChaPos() {
        return this.chaPos;
    }

    public String getChaUrl() {
        return this.chaUrl;
    }

    /**
     * Returns "" when no chapter is attached; a chapter that is present but has a null body still
     * yields null.
     */
    public String getDurChapterContent() {
        if (chapter == null) {
            return "";
        }
        return chapter.body;
    }

    public String getId() {
        return this.id;
    }

    public Long getTimeMillis() {
        return this.timeMillis;
    }

    public void setChaPos(Integer chaPos) {
        this.chaPos = chaPos;
    }

    public void setChaUrl(String chaUrl) {
        this.chaUrl = chaUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public RemoteChapterList() {

    }

    /**
     * chapter stays null here, so the content reads as "" until a chapter is assigned.
     */
    public RemoteChapterList(String chaUrl, Integer chaPos, Long timeMillis, String id) {
        this.chaUrl = chaUrl;
        this.chaPos = chaPos;
        this.timeMillis = timeMillis;
        this.id = id;
    }
}
