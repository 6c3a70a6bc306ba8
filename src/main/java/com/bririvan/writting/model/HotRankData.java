/*
 * Wraps the data list of HotRankingBook entries, all Serializable.
 */
package com.bririvan.writting.model;

import java.io.Serializable;
import java.util.List;

public class HotRankData implements Serializable {

    public List<HotRankingBook> data;
}
