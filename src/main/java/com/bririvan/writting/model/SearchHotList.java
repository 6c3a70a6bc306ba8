/*
 * Wraps a data list of strings, Serializable unlike RelateSearch.
 */
package com.bririvan.writting.model;

import java.io.Serializable;
import java.util.List;

public class SearchHotList implements Serializable{

    public List<String> data;
}
