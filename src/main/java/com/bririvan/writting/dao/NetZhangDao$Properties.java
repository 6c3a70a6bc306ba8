package com.bririvan.writting.dao;

import org.greenrobot.greendao.Property;

/**
 * Can be used for QueryBuilder and for referencing column names.
 */
public class NetZhangDao$Properties {
    /**
     * These have the same ordinals, names and columns as RemoteChapterListDao.Properties. CHA_URL,
     * at ordinal 0, is the primary key.
     */
    public final static Property ChaUrl = new Property(0, String.class, "chaUrl", true, "CHA_URL");
    public final static Property ChaPos = new Property(1, Integer.class, "chaPos", false, "CHA_POS");
    public final static Property TimeMillis = new Property(2, Long.class, "timeMillis", false, "TIME_MILLIS");
    public final static Property Id = new Property(3, String.class, "id", false, "ID");
}
