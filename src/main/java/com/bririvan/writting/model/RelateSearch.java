/*
 * Wraps a data list of plain strings, without Java serialization.
 */
package com.bririvan.writting.model;

import java.util.List;

public class RelateSearch {

    public List<String> data;
}
