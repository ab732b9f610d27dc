/*
 * Abstract event carrying a status code, email and access token, built through the static
 * factories below.
 */
package com.soltenor.android.viewer.welcome.event;

import androidx.annotation.IntDef;

public abstract class FacebookAccessFinished {
    @IntDef({SUCCEEDED, FAILED, CANCELED})
    @interface Status { }

    public static final int SUCCEEDED = 0;
    public static final int FAILED = 1;
    public static final int CANCELED = 2;

    @Status
    public abstract int getStatus();
    public abstract String getEmail();
    public abstract String getAccessToken();

    /**
     * Fills email and token with empty strings so they stay non-null, as the value class
     * constructor requires.
     */
    public static FacebookAccessFinished with(@Status int status) {
        return new AutoValue_FacebookAccessFinished(status, "", "");
    }

    /**
     * Throws NullPointerException if email or accessToken is null.
     */
    public static FacebookAccessFinished with(@Status int status, String email, String accessToken) {
        return new AutoValue_FacebookAccessFinished(status, email, accessToken);
    }
}
