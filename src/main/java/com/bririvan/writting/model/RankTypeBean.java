package com.bririvan.writting.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Two RankTypeSmallBean lists, sent under the names f (female) and m (male).
 */
public class RankTypeBean implements Serializable {

    @SerializedName("f")
    public List<RankTypeSmallBean> femaleRanks;
    @SerializedName("m")
    public List<RankTypeSmallBean> maleRanks;
}
