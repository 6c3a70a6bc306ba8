/*
 * Plain holder for one list entry with a name, an id and a selection flag.
 */
package com.bririvan.writting.model.contact;

public class TalkUsList {
    public String name;
    public String id;
    public boolean selected;
}
