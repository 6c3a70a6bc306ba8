/*
 * Pairs a boolean ok flag with one ShopData payload, both Serializable.
 */
package com.bririvan.writting.model;

import java.io.Serializable;

public class ShopItemRoot implements Serializable{

    public boolean ok;
    public ShopData data;
}
