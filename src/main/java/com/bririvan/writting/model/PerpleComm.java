/*
 * Holds one comment's text, publish time, grade, like count and user details.
 */
package com.bririvan.writting.model;

public class PerpleComm {

    public String content;
    public String pubTime;
    public int grade;
    public int likeNum;
    public String userCover;
    public String userName;
}
