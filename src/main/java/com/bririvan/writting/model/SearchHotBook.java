/*
 * Holds one search result's id, title, cover, intro, word and user counts, double score and
 * author.
 */
package com.bririvan.writting.model;

public class SearchHotBook {

    public String _id;
    public String title;
    public String cover;

    public String intro;
    public int wordCount;
    public double score;
    public int userCount;
    public String author;
}
