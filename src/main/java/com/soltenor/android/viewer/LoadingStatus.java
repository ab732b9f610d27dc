package com.soltenor.android.viewer;

/**
 * Loading stages: none, downloading assets, loading assets, processing assets, and loaded.
 */
public enum LoadingStatus {

    LOADING_STATUS_NONE,
    LOADING_STATUS_DOWNLOADING_ASSETS,
    LOADING_STATUS_LOADING_ASSETS,
    LOADING_STATUS_PROCESSING_ASSETS,
    LOADING_STATUS_LOADED
}
