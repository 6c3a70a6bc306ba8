/*
 * Plain holder pairing a chapter title with its body text.
 */
package com.bririvan.writting.model.pagebook;

public class RemoteChapter {
    public String title;
    public String body;
}
