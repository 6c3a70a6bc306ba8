/*
 * Holds one ranked book's cover, id, title, author, intro, word and user counts, and a double
 * score.
 */
package com.bririvan.writting.model;

import java.io.Serializable;

public class HotRankingBook implements Serializable {

    public String cover;

    public String _id;
    public String title;
    public String author;
    public String intro;
    public int wordCount;
    public int userCount;
    public double score;
}
