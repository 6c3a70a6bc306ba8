/*
 * Holds one book's listing fields: id, title, cover, author, intro, word and user counts, a double
 * score and tags.
 */
package com.bririvan.writting.model;

import java.io.Serializable;
import java.util.List;

public class CateBook implements Serializable {

    public String _id;
    public String title;
    public String cover;
    public String author;
    public String intro;
    public int wordCount;
    public int userCount;
    public double score;
    public List<String> tags;
}
