package com.soltenor.android.canvas.launcher;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

/**
 * Everything a viewer activity receives through the SOLTENOR_CALL_PARAMETERS extra. imageParameters
 * stays null unless set.
 */
public class CanvasCallParameters implements Parcelable {
    private LaunchParameters launchParameters;
    private CommentParameters commentParameters;
    private ImageParameters imageParameters;
    private SoltenorDescription soltenorDescription;
    private CoreFollowParameters coreFollowParameters = new CoreFollowParameters();

    public CanvasCallParameters(SoltenorDescription soltenorDescription, LaunchParameters.Source source) {
        this.soltenorDescription = soltenorDescription;
        this.launchParameters = new LaunchParameters(source);
        // Comment parameters always exist, with default values; image parameters do not.
        this.commentParameters = new CommentParameters();
    }

    /**
     * Use this method to get the parameters required to launch comment
     */
    public CommentParameters getCommentParameters() {
        return commentParameters;
    }

    public CoreFollowParameters getCoreFollowParameters() {
        return coreFollowParameters;
    }

    /**
     * Null unless setImageParameters was called; CanvasLauncher sets it only in animateThumbnail.
     */
    @Nullable
    public ImageParameters getImageParameters() {
        return imageParameters;
    }

    /**
     * You can this method to get information about how Canvas should be launched
     * such as: where is the call coming from and what is the desired screen orientation.
     */
    @NonNull
    public LaunchParameters getLaunchParameters() {
        return launchParameters;
    }

    /**
     * When you have a call object at hand, you can use this method to query
     * information about the soltenor that is to be launched.
     */
    @NonNull
    public SoltenorDescription getSoltenorDescription() {
        return soltenorDescription;
    }

    /**
     * @param imageParameters provides the final dimensions of the image on the screen
     */
    public void setImageParameters(ImageParameters imageParameters) {
        this.imageParameters = imageParameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor must match this write order. Each nested object
        // carries its own type, so a null imageParameters comes back as null.
        dest.writeParcelable(this.soltenorDescription, flags);
        dest.writeParcelable(this.launchParameters, flags);
        dest.writeParcelable(this.imageParameters, flags);
        dest.writeParcelable(this.commentParameters, flags);
        dest.writeParcelable(this.coreFollowParameters, flags);
    }

    public CanvasCallParameters(Parcel in) {
        // Reads in the exact order writeToParcel wrote.
        this.soltenorDescription = in.readParcelable(SoltenorDescription.class.getClassLoader());
        this.launchParameters = in.readParcelable(LaunchParameters.class.getClassLoader());
        this.imageParameters = in.readParcelable(ImageParameters.class.getClassLoader());
        this.commentParameters = in.readParcelable(CommentParameters.class.getClassLoader());
        this.coreFollowParameters = in.readParcelable(CoreFollowParameters.class.getClassLoader());
    }

    public static final Creator<CanvasCallParameters> CREATOR = new Creator<CanvasCallParameters>() {
        @Override
        public CanvasCallParameters createFromParcel(Parcel source) {
            return new CanvasCallParameters(source);
        }

        @Override
        public CanvasCallParameters[] newArray(int size) {
            return new CanvasCallParameters[size];
        }
    };
}
