/*
 * Holds one banner's cover string and its jump string.
 */
package com.bririvan.writting.model;

import java.io.Serializable;

public class ShopBanner implements Serializable{

    public String cover;
    public String jump;
}
