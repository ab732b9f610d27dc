/*
 * Turns the session ID that subclasses supply into a JSON object with one session_id key; a null
 * ID becomes JSON null.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class SessionContext {
    /**
     * The unique session ID.
     */
    @Nullable
    abstract public String getSessionId();

    public JsonElement getProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("session_id", getSessionId());
        return properties;
    }
}
