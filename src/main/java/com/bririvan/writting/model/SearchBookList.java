/*
 * Wraps the data list of SearchHotBook entries, without Java serialization.
 */
package com.bririvan.writting.model;

import java.util.List;

public class SearchBookList {

    public List<SearchHotBook> data;
}
