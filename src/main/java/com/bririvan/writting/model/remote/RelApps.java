/*
 * Serializable response with string code and msg fields and a list of strings.
 */
package com.bririvan.writting.model.remote;

import java.io.Serializable;
import java.util.List;

public class RelApps implements Serializable {
    public String code;
    public String msg;
    public List<String> data;
}
