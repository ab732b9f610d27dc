package com.soltenor.android.service.offlinesave

/**
 * Interface to mark if an activity is interested in download state.
 * The offline save service is initialized when a marked activity starts
 * and destroyed with a delay after the last marked activity stops.
 */
interface DownloadStateObserver {}
