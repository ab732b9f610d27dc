package com.soltenor.android.folders.model;

/**
 * Ignores both outcomes; used when only refreshing the cache matters.
 */
class StatusListenerAdapter implements SoltenorFoldersModel.StatusListener {

    @Override
    public void onSuccess() {
        // No op, just updating cache
    }

    @Override
    public void onFailure() {
        // No op, just updating cache
    }
}
