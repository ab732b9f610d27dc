/*
 * Callbacks fired when a Facebook login starts and when it stops.
 */
package com.soltenor.android.viewer;

public interface LoginStatusListener {
    void onFacebookLoginInitialized();

    void onFacebookLoginStopped();
}
