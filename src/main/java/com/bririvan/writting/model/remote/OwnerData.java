/*
 * Holds a voice string, two page counts, a rating switch, and nested OwnerInfos and OwnerShare
 * objects.
 */
package com.bririvan.writting.model.remote;

public class OwnerData {
    public String voice_res;
    public int read_ad_page;
    public int rest_page;
    public boolean switch_star; // 评分开关

    public OwnerInfos app_info;
    public OwnerShare  app_share;

}
