/*
 * Holds one note row and carries it between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must handle fields in the same order: id, title, content, createTime, updateTime,
 * priority, important, tag. Each nullable Integer goes as a presence byte, 0 for null or 1
 * followed by the int, so an id of 5 is written as 1 then 5 and a null id as a single 0.
 */
package com.bririvan.writting.writting.constants;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

public class DataBaseEvent implements BaseColumns, Parcelable {

    public Integer id;

    public String title;
    public String content;
    public String createTime;
    public String updateTime;
    /**
     * Starts at 0, but a null priority still round-trips as null.
     */
    public Integer priority = 0;
    public Integer important;
    public String tag;
    /**
     * Not written to the parcel, so a copy read back has status 0; the list uses 1 for checked and
     * 2 for unchecked.
     */
    public int status;

    public DataBaseEvent(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);//不为空，就依次写入一个字节的1和实际的值
        }
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        if (this.priority == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.priority);
        }

        if (this.important == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.important);
        }
        dest.writeString(this.tag);
    }

    public static final Parcelable.Creator<DataBaseEvent> CREATOR = new Parcelable.Creator<DataBaseEvent>() {
        @Override
        public DataBaseEvent createFromParcel(Parcel source) {
            return new DataBaseEvent(source);
        }

        @Override
        public DataBaseEvent[] newArray(int size) {
            return new DataBaseEvent[size];
        }
    };

    public DataBaseEvent(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();//如果自己定义了Interger第一个字节不为0，就写入真实值，如果为0直接赋值null即可
        }
        this.title = in.readString();
        this.content = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();

        if (in.readByte() == 0) {
            this.priority = null;
        } else {
            this.priority = in.readInt();
        }

        if (in.readByte() == 0) {
            this.important = null;
        } else {
            this.important = in.readInt();
        }
        this.tag = in.readString();
    }
}
