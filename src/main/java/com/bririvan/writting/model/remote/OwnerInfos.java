/*
 * Plain holder of two integers and eight strings: vr_ and up_ fields plus ts_appid, ts_appkey and
 * ts_secret.
 */
package com.bririvan.writting.model.remote;

public class OwnerInfos {
    public int up_type;
    public int vr_code;
    public String   vr_name;
    public String   up_url;
    public String   up_name;
    public String   up_info;
    public String   up_link;

    public String ts_appid;
    public String ts_appkey;
    public String ts_secret;
}
