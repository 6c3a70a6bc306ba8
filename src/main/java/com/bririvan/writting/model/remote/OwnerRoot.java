/*
 * Wrapper whose data field carries one OwnerData object.
 */
package com.bririvan.writting.model.remote;

public class OwnerRoot {
    public OwnerData data;
}
