/*
 * Wraps the data list of PerpleComm entries, without Java serialization.
 */
package com.bririvan.writting.model;

import java.util.List;

public class PerpleCommList {

    public List<PerpleComm> data;
}
