/*
 * Bundles everything the canvas screen needs to open a presentation into one Parcelable that
 * travels in an Intent. It holds the description, launch source, optional image and live session
 * settings, follow settings and comment settings. The public constructor fills the description,
 * launch, follow and comment parts, and leaves the image and live parts null until their setters
 * are called. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order, because the parcel stores no field names.
 */
package com.soltenor.android.viewer.canvas.launcher;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

public class CanvasCallParameters implements Parcelable {

    private SoltenorDescription soltenorDescription;
    private LaunchParameters launchParameters;
    private ImageParameters imageParameters;
    private CoreFollowParameters coreFollowParameters;
    private LivePresentationParameters livePresentationParameters;
    private CommentParameters commentParameters;

    public CanvasCallParameters(SoltenorDescription soltenorDescription, LaunchParameters.Source source) {
        this.soltenorDescription = soltenorDescription;
        this.launchParameters = new LaunchParameters(source);
        coreFollowParameters = new CoreFollowParameters();
        commentParameters = new CommentParameters();
    }

    public CanvasCallParameters(Parcel in) {
        // Each read passes this class's loader so that readParcelable can resolve the app's own
        // Parcelable types. A field written as null reads back as null, so unset image or live
        // parts survive the round trip.
        soltenorDescription = in.readParcelable(getClass().getClassLoader());
        launchParameters = in.readParcelable(getClass().getClassLoader());
        imageParameters = in.readParcelable(getClass().getClassLoader());
        coreFollowParameters = in.readParcelable(getClass().getClassLoader());
        livePresentationParameters = in.readParcelable(getClass().getClassLoader());
        commentParameters = in.readParcelable(getClass().getClassLoader());
    }

    public static final Creator<CanvasCallParameters> CREATOR = new Creator<CanvasCallParameters>() {
        @Override
        public CanvasCallParameters createFromParcel(Parcel in) {
            return new CanvasCallParameters(in);
        }

        @Override
        public CanvasCallParameters[] newArray(int size) {
            return new CanvasCallParameters[size];
        }
    };

    public void setImageParameters(ImageParameters imageParameters) {
        this.imageParameters = imageParameters;
    }

    public void setLivePresentationParameters(LivePresentationParameters livePresentationParameters) {
        this.livePresentationParameters = livePresentationParameters;
    }

    @Nullable
    public LivePresentationParameters getLivePresentationParameters() {
        return livePresentationParameters;
    }

    @NonNull
    public CoreFollowParameters getCoreFollowParameters() {
        return coreFollowParameters;
    }

    @Nullable
    public ImageParameters getImageParameters() {
        return imageParameters;
    }

    @NonNull
    public LaunchParameters getLaunchParameters() {
        return launchParameters;
    }

    @NonNull
    public SoltenorDescription getSoltenorDescription() {
        return soltenorDescription;
    }

    public CommentParameters getCommentParameters() {
        return commentParameters;
    }

    @Override
    public int describeContents() {
        // Zero, since none of the fields writes file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor: description, launch, image, follow, live,
        // comment.
        parcel.writeParcelable(soltenorDescription, i);
        parcel.writeParcelable(launchParameters, i);
        parcel.writeParcelable(imageParameters, i);
        parcel.writeParcelable(coreFollowParameters, i);
        parcel.writeParcelable(livePresentationParameters, i);
        parcel.writeParcelable(commentParameters, i);
    }
}
