/*
 * Groups the m and f ShopBook lists with a list of ShopBanner entries.
 */
package com.bririvan.writting.model;

import java.io.Serializable;
import java.util.List;

public class ShopData implements Serializable {

    public List<ShopBook> m;
    public List<ShopBook> f;
    public List<ShopBanner> banner;
}
