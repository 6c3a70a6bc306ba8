/*
 * Serializable item with an integer type, a chapter number and zs_id; PostMode names the values 0
 * (BOOK_ADD) and 1 (BOOK_DEL).
 */
package com.bririvan.writting.model.remote;

import java.io.Serializable;

public class PostItem implements Serializable {

    public static interface PostMode {
        int BOOK_ADD = 0;
        int BOOK_DEL = 1;
    }

    public int type;
    public int chapter;
    public String zs_id;
}
