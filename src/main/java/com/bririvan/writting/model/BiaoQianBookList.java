/*
 * Wraps the data list of CateBook entries, and is Serializable along with them.
 */
package com.bririvan.writting.model;

import java.io.Serializable;
import java.util.List;

public class BiaoQianBookList implements Serializable {

    public List<CateBook> data;
}
