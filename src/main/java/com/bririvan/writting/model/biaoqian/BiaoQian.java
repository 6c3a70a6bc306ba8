/*
 * Serializable data holder pairing a name with a list of tag strings.
 */
package com.bririvan.writting.model.biaoqian;

import java.io.Serializable;
import java.util.List;

public class BiaoQian implements Serializable {
    public List<String> tags;

    public String name;
}
