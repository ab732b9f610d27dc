/*
 * Carries a download's time, its total byte count and whether it was an update, by writing them to
 * a Parcel and rebuilding them from one.
 */
package com.soltenor.android.service.offlinesave;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_OfflineSaveInfo extends $AutoValue_OfflineSaveInfo {

    /**
     * createFromParcel reads two longs and an int in the same order writeToParcel writes them, so
     * reordering either side would silently swap downloadTime and totalBytesDownloaded.
     */
    public static final Parcelable.Creator<AutoValue_OfflineSaveInfo> CREATOR = new Parcelable.Creator<AutoValue_OfflineSaveInfo>() {

        @Override
        public AutoValue_OfflineSaveInfo createFromParcel(Parcel in) {
            return new AutoValue_OfflineSaveInfo(
                    in.readLong(),
                    in.readLong(),
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_OfflineSaveInfo[] newArray(int size) {
            return new AutoValue_OfflineSaveInfo[size];
        }
    };
      
    AutoValue_OfflineSaveInfo(
        long downloadTime,
        long totalBytesDownloaded,
        boolean isUpdating) {
        super(downloadTime, totalBytesDownloaded, isUpdating);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getDownloadTime());
        dest.writeLong(getTotalBytesDownloaded());
        // The flag travels as an int and is read back as true only when it equals 1.
        dest.writeInt(isUpdating() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
