/*
 * Holds one shop book's id, major category, cover, int status, author, intro, word count and
 * title.
 */
package com.bririvan.writting.model;

import java.io.Serializable;

public class ShopBook implements Serializable {

    public String _id;
    public String majorCate;
    public String cover;
    public int status;
    public String author;
    public String intro;
    public int wordCount;
    public String title;

}
