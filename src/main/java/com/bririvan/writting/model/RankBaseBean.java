/*
 * Pairs a nullable Integer code and a msg with a RankTypeBean payload.
 */
package com.bririvan.writting.model;

import java.io.Serializable;

public class RankBaseBean implements Serializable {

    public Integer code;
    public String msg;
    public RankTypeBean data;
}
