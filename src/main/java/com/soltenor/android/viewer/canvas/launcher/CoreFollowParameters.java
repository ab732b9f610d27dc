/*
 * Holds the follow-mode settings for a viewer launch: a follow mode, an XML revision, a service
 * token URL, a present-link auth token and two clicker flags. The object is passed between Android
 * components as a Parcelable, so writeToParcel and the Parcel constructor must keep the same field
 * order and types. asMap exposes only the revision and the token URL, under fixed string keys. The
 * other four fields can be reached only through getters and the parcel.
 */
package com.soltenor.android.viewer.canvas.launcher;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltenor.android.follow.FollowMode;

import java.util.HashMap;

public class CoreFollowParameters implements Parcelable {
    /**
     * The same literal serves as the revision key in LivePresentationParameters, so maps from both
     * classes name the revision alike.
     */
    public static final String XML_REVISION = "soltenor_xml_revision";
    private static final String SERVICE_TOKEN_URL = "meeting_service_token_url";
    private FollowMode followMode;
    private String xmlRevision;
    private String serviceTokenUrl;
    private String presentLinkAuthToken;
    private boolean showClickerInstructions;
    private boolean useAsClicker;

    /**
     * All fields get non-null defaults: IDLE mode, empty strings and both flags false. asMap then
     * yields empty strings rather than nulls until a setter stores a null.
     */
    protected CoreFollowParameters() {
        followMode = FollowMode.IDLE;
        xmlRevision = "";
        serviceTokenUrl = "";
        presentLinkAuthToken = "";
        showClickerInstructions = false;
        useAsClicker = false;
    }

    /**
     * The three arguments are stored as given, with no null check. The auth token starts empty and
     * both clicker flags start false.
     */
    public CoreFollowParameters(FollowMode followMode, String xmlRevision, String serviceTokenUrl) {
        this.followMode = followMode;
        this.xmlRevision = xmlRevision;
        this.serviceTokenUrl = serviceTokenUrl;
        presentLinkAuthToken = "";
        showClickerInstructions = false;
        useAsClicker = false;
    }

    /**
     * Reads follow the order in writeToParcel: the mode int, three strings, then two bytes.
     * Reordering either side shifts every later field. Any non-zero byte reads as true.
     */
    protected CoreFollowParameters(Parcel in) {
        followMode = FollowMode.fromInt(in.readInt());
        xmlRevision = in.readString();
        serviceTokenUrl = in.readString();
        presentLinkAuthToken = in.readString();
        showClickerInstructions = in.readByte() != 0;
        useAsClicker = in.readByte() != 0;
    }

    public static final Creator<CoreFollowParameters> CREATOR = new Creator<CoreFollowParameters>() {
        @Override
        public CoreFollowParameters createFromParcel(Parcel in) {
            return new CoreFollowParameters(in);
        }

        @Override
        public CoreFollowParameters[] newArray(int size) {
            return new CoreFollowParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // followMode must be non-null, because toInt is called on it. FollowMode.fromInt turns the
        // int back into a mode on read.
        dest.writeInt(followMode.toInt());
        dest.writeString(xmlRevision);
        dest.writeString(serviceTokenUrl);
        dest.writeString(presentLinkAuthToken);
        // Each boolean becomes one byte, 1 or 0, which the constructor's != 0 test maps back.
        dest.writeByte((byte) (showClickerInstructions ? 1 : 0));
        dest.writeByte((byte) (useAsClicker ? 1 : 0));
    }

    // -- setters --
    public void setXmlRevision(String xmlRevisionID) {
        xmlRevision = xmlRevisionID;
    }

    public void setServiceTokenUrl(String serviceTokenUrl_) {
        serviceTokenUrl = serviceTokenUrl_;
    }

    public FollowMode getFollowMode() {
        return followMode;
    }

    public boolean isUseAsClicker() {
        return useAsClicker;
    }

    public boolean isShowClickerInstructions() {
        return showClickerInstructions;
    }

    public void setFollowMode(FollowMode startMode) {
        this.followMode = startMode;
    }

    public void setShowClickerInstructions(boolean showClickerInstructions) {
        this.showClickerInstructions = showClickerInstructions;
    }

    public void setUseAsClicker(boolean useAsClicker) {
        this.useAsClicker = useAsClicker;
    }

    public String getPresentLinkAuthToken() {
        return presentLinkAuthToken;
    }

    public void setPresentLinkAuthToken(String authToken) {
        presentLinkAuthToken = authToken;
    }

    /**
     * Each call builds a new map with two entries. The follow mode, auth token and clicker flags
     * are left out. A null field becomes a null value, which HashMap accepts.
     */
    public HashMap<String, String> asMap() {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put(XML_REVISION, xmlRevision);
        map.put(SERVICE_TOKEN_URL, serviceTokenUrl);

        return map;
    }
}
