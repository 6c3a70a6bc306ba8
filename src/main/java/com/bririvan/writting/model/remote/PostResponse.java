/*
 * Serializable response holding two integers, msg and code.
 */
package com.bririvan.writting.model.remote;

import java.io.Serializable;

public class PostResponse implements Serializable {
    public int msg;
    public int code;
}
