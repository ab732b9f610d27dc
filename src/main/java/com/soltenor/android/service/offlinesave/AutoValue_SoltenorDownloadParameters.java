/*
 * Parcels the inputs of one soltenor download (its description, the user name, the uuid and the
 * update flag) so they can travel as the SOLTENOR_DOWNLOAD_PARAMS extra of the intent that starts
 * OfflineSaveService.
 */
package com.soltenor.android.service.offlinesave;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

final class AutoValue_SoltenorDownloadParameters extends $AutoValue_SoltenorDownloadParameters {

    public static final Parcelable.Creator<AutoValue_SoltenorDownloadParameters> CREATOR = new Parcelable.Creator<AutoValue_SoltenorDownloadParameters>() {

        @Override
        public AutoValue_SoltenorDownloadParameters createFromParcel(Parcel in) {
            // Fields are read in write order: description, user name, uuid, then the flag. The
            // description is read with SoltenorDescription's class loader so the nested Parcelable
            // can be resolved.
            return new AutoValue_SoltenorDownloadParameters(
                    in.readParcelable(SoltenorDescription.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_SoltenorDownloadParameters[] newArray(int size) {
            return new AutoValue_SoltenorDownloadParameters[size];
        }
    };
  
    AutoValue_SoltenorDownloadParameters(
        SoltenorDescription soltenorDescription,
        String userName,
        String uuid,
        boolean isUpdating) {
        super(soltenorDescription, userName, uuid, isUpdating);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on to the nested description, while the boolean is written
        // as 1 or 0 because it is read back by comparing with 1.
        dest.writeParcelable(getSoltenorDescription(), flags);
        dest.writeString(getUserName());
        dest.writeString(getUuid());
        dest.writeInt(isUpdating() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
