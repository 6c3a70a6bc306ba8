/*
 * Wraps the data list of HotCateItem entries for Java serialization.
 */
package com.bririvan.writting.model;

import java.io.Serializable;
import java.util.List;

public class HotCateList implements Serializable{

    public List<HotCateItem> data;
}
