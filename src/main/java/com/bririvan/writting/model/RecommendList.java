/*
 * Wraps the data list of full Book objects, without Java serialization.
 */
package com.bririvan.writting.model;

import java.util.List;

public class RecommendList {

    public List<Book> data;
}
