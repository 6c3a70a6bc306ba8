/*
 * Response wrapper with a message, an integer code and the chapter data.
 */
package com.bririvan.writting.model.pagebook;

public class RemoteChapterParent {
    public String msg;
    public int code;
    public RemoteChapterData data;
}
