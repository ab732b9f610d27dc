/*
 * Parcelable pair of comment options carried inside the canvas call parameters: whether to open a
 * comment thread and the id of the commented object. They default to false and null, and the
 * boolean travels as a single byte.
 */
package com.soltenor.android.viewer.canvas.launcher;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentParameters implements Parcelable {

    private boolean openCommentThread;
    private String commentZObjectId;

    public CommentParameters() {
    }

    public CommentParameters(Parcel in) {
        // Any nonzero byte reads as true, while writeToParcel writes only 1 or 0. The byte must be
        // read before the string to match the write order.
        openCommentThread = in.readByte() != 0;
        commentZObjectId = in.readString();
    }

    public static final Creator<CommentParameters> CREATOR = new Creator<CommentParameters>() {
        @Override
        public CommentParameters createFromParcel(Parcel in) {
            return new CommentParameters(in);
        }

        @Override
        public CommentParameters[] newArray(int size) {
            return new CommentParameters[size];
        }
    };

    public void setCommentZObjectId(String commentZObjectId) {
        this.commentZObjectId = commentZObjectId;
    }

    public String getCommentZObjectId() {
        return commentZObjectId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (openCommentThread ? 1 : 0));
        parcel.writeString(commentZObjectId);
    }

    public void setOpenCommentThread(boolean openCommentThread) {
        this.openCommentThread = openCommentThread;
    }

    public boolean isOpenCommentThread() {
        return openCommentThread;
    }
}
