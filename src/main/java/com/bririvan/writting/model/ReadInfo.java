/*
 * Pairs an int code and a msg with one Book as its payload.
 */
package com.bririvan.writting.model;

public class ReadInfo {

    public int code;
    public String msg;
    public Book data;
}
