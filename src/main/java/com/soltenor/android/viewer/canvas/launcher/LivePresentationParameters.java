/*
 * Bundles what a live presentation needs: meeting hostname, policy and signature taken from a
 * MeetingPolicy; token and password taken from LiveCredentials; an XML revision; and the follow
 * mode. The constructor reads those sources once, and the revision stays empty until
 * setXmlRevision is called. asMap exposes the six string fields under fixed keys, while the follow
 * mode travels only through the parcel and its getter. The parcel order differs from the field
 * declaration order, so the writer and the reader must be changed together.
 */
package com.soltenor.android.viewer.canvas.launcher;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.network.meeting.MeetingPolicy;
import com.soltenor.android.viewer.live.LiveCredentials;

import java.util.HashMap;

/**
 * Authentication and meeting configuration for live presentations.
 */
public class LivePresentationParameters implements Parcelable {
    // json variables
    private String hostname;
    private String policy;
    private String signature;
    private String liveToken;
    private String livePassword;
    private String xmlRevision;

    private FollowMode followMode;

    // json variable names
    private static final String LIVE_TOKEN = "live_presentation_token";
    /**
     * These keys are used only in asMap. Each key maps to the field of matching meaning.
     */
    private static final String LIVE_PASSWORD = "live_presentation_password";
    private static final String POLICY = "meeting_policy";
    private static final String SIGNATURE = "meeting_signature";
    private static final String HOSTNAME = "meeting_hostname";
    private static final String XML_REVISION = "soltenor_xml_revision";

    /**
     * Both meetingPolicy and liveCredentials must be non-null, since their getters are called
     * directly. The values are read at construction, so later changes on those objects are not
     * seen here.
     */
    public LivePresentationParameters(MeetingPolicy meetingPolicy, LiveCredentials liveCredentials, FollowMode followMode) {
        this.hostname = meetingPolicy.getHostname();
        this.policy = meetingPolicy.getPolicy();
        this.signature = meetingPolicy.getSignature();
        this.liveToken = liveCredentials.getToken();
        this.livePassword = liveCredentials.getPassword();

        this.xmlRevision = "";
        this.followMode = followMode;
    }

    /**
     * The order is token, password, policy, signature, hostname, revision, then the mode int. It
     * follows writeToParcel, not the field declarations.
     */
    protected LivePresentationParameters(Parcel in) {
        liveToken = in.readString();
        livePassword = in.readString();
        policy = in.readString();
        signature = in.readString();
        hostname = in.readString();
        xmlRevision = in.readString();
        followMode = FollowMode.fromInt(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveToken);
        dest.writeString(livePassword);
        dest.writeString(policy);
        dest.writeString(signature);
        dest.writeString(hostname);
        dest.writeString(xmlRevision);
        // followMode must be non-null here; FollowMode.fromInt rebuilds it on read.
        dest.writeInt(followMode.toInt());
    }

    public static final Creator<LivePresentationParameters> CREATOR = new Creator<LivePresentationParameters>() {
        @Override
        public LivePresentationParameters createFromParcel(Parcel in) {
            return new LivePresentationParameters(in);
        }

        @Override
        public LivePresentationParameters[] newArray(int size) {
            return new LivePresentationParameters[size];
        }
    };

    /**
     * Each call returns a new map with six entries, including the password and token as plain
     * values. The follow mode is not included, and null fields appear as null values.
     */
    public HashMap<String, String> asMap() {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put(XML_REVISION, xmlRevision);
        map.put(HOSTNAME, hostname);
        map.put(POLICY, policy);
        map.put(SIGNATURE, signature);
        map.put(LIVE_TOKEN, liveToken);
        map.put(LIVE_PASSWORD, livePassword);

        return map;
    }

    public void setXmlRevision(String xmlRevision) {
        this.xmlRevision = xmlRevision;
    }

    public FollowMode getFollowMode() {
        return followMode;
    }
}
