/*
 * Holds one entry's cover string and its name string.
 */
package com.bririvan.writting.model;

import java.io.Serializable;

public class HotCateItem implements Serializable {

    public String cover;
    public String name;
}
