/*
 * Plain holder of a data string and a dev_id string.
 */
package com.bririvan.writting.model.remote;

public class PostData {
    public String data;
    public String dev_id;
}
