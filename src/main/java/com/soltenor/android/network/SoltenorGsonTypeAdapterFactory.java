/*
 * Exposes the adapter factory for Gson registration; create returns the concrete dispatching
 * subclass.
 */
package com.soltenor.android.network;

import com.google.gson.TypeAdapterFactory;

public abstract class SoltenorGsonTypeAdapterFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory create() {
        return new AutoValueGson_SoltenorGsonTypeAdapterFactory();
    }
}
