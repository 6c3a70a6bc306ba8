/*
 * Wraps the data list of ShopBook entries, each Serializable too.
 */
package com.bririvan.writting.model;

import java.io.Serializable;
import java.util.List;

public class EndBooKlist implements Serializable {

    public List<ShopBook> data;
}
