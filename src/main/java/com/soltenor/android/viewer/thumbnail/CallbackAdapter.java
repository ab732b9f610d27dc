/*
 * Callback whose two methods do nothing, for callers ignoring outcomes.
 */
package com.soltenor.android.viewer.thumbnail;

public class CallbackAdapter implements Callback {
    @Override
    public void onLoaded() { }

    @Override
    public void onError() { }
}
