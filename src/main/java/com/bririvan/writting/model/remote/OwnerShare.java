/*
 * Plain holder of an integer type with name, text and url strings.
 */
package com.bririvan.writting.model.remote;

public class OwnerShare {
    public int type;
    public String name;
    public String text;
    public String url;
}
