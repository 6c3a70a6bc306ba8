/*
 * Carries one book's change fields; firstTime defaults empty, chapterCount zero.
 */
package com.bririvan.writting.model;

public class BookChange {

    public String _id;
    public String updated;
    public String firstTime = "";
    public int chapterCount = 0;
    public String chapterLast;
}
