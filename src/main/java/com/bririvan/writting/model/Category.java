/*
 * Pairs one major category name with its list of mins strings.
 */
package com.bririvan.writting.model;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

    public String major;
    public List<String> mins;
}
