package com.bririvan.writting.model.pagebook;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A download request with its progress, handed to ChapterDownloadService in the intent extra
 * "DOWNLOADONE" and broadcast back. Two requests are the same when book and range are the same;
 * the progress plays no part.
 */
public class ChapterDownloadData extends ChapterDownload implements Parcelable {
    /** Chapters of the range that are cached, downloaded now or before. */
    public int success;
    /** Chapters in the range. */
    public int total;

    public ChapterDownloadData(String bookId, String title, int start, int end) {
        super(bookId, title, start, end);
        this.total = Math.max(end - start + 1, 0);
    }

    protected ChapterDownloadData(Parcel in) {
        super(in.readString(), in.readString(), in.readInt(), in.readInt());
        success = in.readInt();
        total = in.readInt();
    }

    public int getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChapterDownloadData)) {
            return false;
        }
        ChapterDownloadData other = (ChapterDownloadData) o;
        return TextUtils.equals(bookId, other.bookId) && start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        return (bookId == null ? 0 : bookId.hashCode()) * 31 * 31 + start * 31 + end;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(title);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeInt(success);
        dest.writeInt(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChapterDownloadData> CREATOR = new Creator<ChapterDownloadData>() {
        @Override
        public ChapterDownloadData createFromParcel(Parcel in) {
            return new ChapterDownloadData(in);
        }

        @Override
        public ChapterDownloadData[] newArray(int size) {
            return new ChapterDownloadData[size];
        }
    };
}
