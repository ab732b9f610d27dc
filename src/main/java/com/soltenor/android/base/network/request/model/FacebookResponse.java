/*
 * Parses a JSON reply into a success flag, an error code and an error message. A successful reply
 * gets NO_ERROR and an empty message. A failed reply must also carry the error_code and
 * error_string keys.
 */
package com.soltenor.android.base.network.request.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookResponse {
    public static final int NO_ERROR = -1;

    private boolean success;

    private int errorCode = NO_ERROR;

    private String errorString;

    private FacebookResponse(boolean success, int errorCode, String errorString) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    /**
     * Null input, text that is not JSON, a missing "success" key and, on failure, missing error
     * keys all end as IllegalArgumentException. For example,
     * {"success":false,"error_code":5,"error_string":"x"} gives isSuccessful false, code 5 and
     * message "x".
     */
    public static FacebookResponse create(String response) {
        if (response == null) {
            throw new IllegalArgumentException("The response from facebook was null!");
        }

        try {
            JSONObject jsonResponse = new JSONObject(response);
            return jsonResponse.getBoolean("success") ?
                new FacebookResponse(true, NO_ERROR, "") :
                new FacebookResponse(
                    false,
                    jsonResponse.getInt("error_code"),
                    jsonResponse.getString("error_string")
                );
        } catch (JSONException e) {
            throw new IllegalArgumentException(
                    "The response from facebook:" + response + " was not valid json!", e);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public boolean isSuccessful() {
        return success;
    }
}
