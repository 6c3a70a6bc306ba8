package com.bririvan.writting.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Two Category lists, sent under the names f (female) and m (male).
 */
public class CateRelate implements Serializable {

    @SerializedName("f")
    public List<Category> femaleCategories;
    @SerializedName("m")
    public List<Category> maleCategories;
}
