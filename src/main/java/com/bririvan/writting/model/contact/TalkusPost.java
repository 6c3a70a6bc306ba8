/*
 * Plain holder for a feedback post; type starts as "-1" when nothing assigns it.
 */
package com.bririvan.writting.model.contact;

public class TalkusPost {
    public String type="-1";

    public String dev_id;// 手机唯一标识
    public String app_vn; // 应用版本号
    public String xs_id; // 书籍id

    public String cp_id;
    public String fankui;
}
