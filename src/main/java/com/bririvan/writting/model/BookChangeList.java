/*
 * Wraps the data list of BookChange entries, without Java serialization.
 */
package com.bririvan.writting.model;

import java.util.List;

public class BookChangeList {

    public List<BookChange> data;
}
