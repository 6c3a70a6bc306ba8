/*
 * Holds one ranking entry's id string and name string.
 */
package com.bririvan.writting.model;

import java.io.Serializable;

public class RankTypeSmallBean implements Serializable {

    public String id;
    public String name;
}
