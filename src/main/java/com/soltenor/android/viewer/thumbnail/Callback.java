/*
 * Receives the result of one image load, either success or failure.
 */
package com.soltenor.android.viewer.thumbnail;

public interface Callback {
    void onLoaded();

    void onError();
}
