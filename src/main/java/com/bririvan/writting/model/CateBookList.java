/*
 * Wraps the data list of CateBook entries; Serializable like CateBook.
 */
package com.bririvan.writting.model;

import java.io.Serializable;
import java.util.List;

public class CateBookList implements Serializable{

    public List<CateBook> data;
}
