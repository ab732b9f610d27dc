/*
 * Holds whether a comment thread should open and which comment id it targets, and carries both
 * through a Parcel.
 */
package com.soltenor.android.canvas.launcher;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentParameters implements Parcelable {

    private boolean openCommentThread;
    private String commentZObjectId;

    public CommentParameters() {
    }

    public boolean isOpenCommentThread() {
        return openCommentThread;
    }

    public String getCommentZObjectId() {
        return commentZObjectId;
    }

    public void setOpenCommentThread(boolean openCommentThread) {
        this.openCommentThread = openCommentThread;
    }

    public void setCommentZObjectId(String commentZObjectId) {
        this.commentZObjectId = commentZObjectId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a byte, 1 or 0. The Parcel constructor must read the same
        // fields in the same order.
        dest.writeByte(this.openCommentThread ? (byte) 1 : (byte) 0);
        // A null id is written as null and read back as null by readString.
        dest.writeString(this.commentZObjectId);
    }

    public CommentParameters(Parcel in) {
        this.openCommentThread = in.readByte() != 0;
        this.commentZObjectId = in.readString();
    }

    public static final Creator<CommentParameters> CREATOR = new Creator<CommentParameters>() {
        @Override
        public CommentParameters createFromParcel(Parcel source) {
            return new CommentParameters(source);
        }

        @Override
        public CommentParameters[] newArray(int size) {
            return new CommentParameters[size];
        }
    };
}
