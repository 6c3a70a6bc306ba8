/*
 * Holds a chapter list with its id, read URL and time strings; updated starts as an empty string.
 */
package com.bririvan.writting.model.pagebook;

import java.util.List;

public class RemoteChapterData {
    public List<ChapterBody> readList;
    public String _id;
    public String readUrl;
    public String firstTime;
    public String updated="";
}
