/*
 * Main-schema session context that reads the session and user ids from a SessionStore, which
 * LogSender attaches after construction. Without a store it reports an empty session id and user
 * -1. getProperties emits the two ids under session_id and user_id, and clearUserId stores -1, the
 * no-user value.
 */
package com.soltenor.analytics.android.glassbox;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltenor.analytics.android.generated.SessionContext;

import session.SessionStore;

final class SessionProperties extends SessionContext {
    private SessionStore sessionStore;

    @Override
    public JsonElement getProperties() {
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
