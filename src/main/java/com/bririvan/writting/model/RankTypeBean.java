package com.bririvan.writting.model;

import java.io.Serializable;
import java.util.List;

/**
 * Two RankTypeSmallBean lists, under the field names f and m.
 */
public class RankTypeBean implements Serializable {

    public List<RankTypeSmallBean> f;
    public List<RankTypeSmallBean> m;
}
