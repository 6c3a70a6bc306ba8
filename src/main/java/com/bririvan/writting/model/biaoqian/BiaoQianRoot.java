/*
 * Serializable wrapper whose data field holds a list of BiaoQian entries.
 */
package com.bririvan.writting.model.biaoqian;

import java.io.Serializable;
import java.util.List;

public class BiaoQianRoot implements Serializable {
    public List<BiaoQian> data;
}
