/*
 * Dev-schema user info that reads the session and user ids from a SessionStore, which DevLogSender
 * attaches after construction. Until then it reports an empty session id and user -1. -1 means no
 * user, and clearUserId writes it back. toJson emits the two ids under session_id and user_id.
 */
package com.soltenor.analytics.android.glassbox;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltenor.analytics.android.generated.dev.UserInfo;

import session.SessionStore;

public class DevSessionProperties extends UserInfo {
    private SessionStore sessionStore;

    DevSessionProperties() {
    }

    @Override
    public JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("session_id", getSessionId());
        json.addProperty("user_id", getUserId());

        return json;
    }

    @Override
    @Nullable
    public String getSessionId() {
        return sessionStore != null ? sessionStore.getSessionId() : "";
    }

    @Override
    @Nullable
    public String getUserName() {
        // The numeric user id as text, so 42 gives "42" and no user gives "-1".
        return sessionStore != null ? String.valueOf(sessionStore.getUserId(-1)) : String.valueOf(-1);
    }

    void clearUserId() {
        if (sessionStore != null){
            sessionStore.setUserId(-1);
        }
    }

    public Integer getUserId() {
        return sessionStore != null ? sessionStore.getUserId(-1) : -1;
    }

    void setSessionStore(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    void setUserId(int userId) {
        // Ignored until a store is attached.
        if (sessionStore != null)
            sessionStore.setUserId(userId);
    }


}
