/*
 * Counts started activities that implement DownloadStateObserver. Each such start initializes the
 * presenter if it is not initialized yet and cancels any pending destroy. A stop that leaves the
 * count at zero or below schedules presenter.destroy() on the main looper after
 * serviceDestroyDelayMillis.
 */
package com.soltenor.android.service.offlinesave

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.soltenor.android.viewer.ActivitiesLifecycleAdapter

/**
 * SoltenorDownloadPresenter handler which initializes the offline save service when a DownloadStateObserver activity
 * starts and destroys it after serviceDestroyDelayMillis once no such activity is started.
 */
class OfflineServiceLifecycleListener(private val soltenorDownloadPresenter: SoltenorDownloadPresenter,
                                      private val serviceDestroyDelayMillis: Long) : ActivitiesLifecycleAdapter() {
    private val handler = Handler(Looper.getMainLooper())

    private val destroyServiceRunnable = Runnable {
        soltenorDownloadPresenter.destroy()
    }

    /**
     * Incremented on each observer start and decremented on each observer stop.
     */
    private var observerActivityCount = 0

    override fun onActivityStarted(activity: Activity) {
        if (activity is DownloadStateObserver) {
            observerActivityCount++

            if (!soltenorDownloadPresenter.isInitialized()) {
                soltenorDownloadPresenter.initialize()
            }

            // Removes every pending post of the destroy runnable, so coming back within the delay
            // keeps the presenter alive.
            handler.removeCallbacks(destroyServiceRunnable)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is DownloadStateObserver) {
            observerActivityCount--
        }

        // This check runs for every stopped activity. While the count is 0, stopping any activity
        // posts the delayed destroy again.
        if (observerActivityCount <= 0) {
            handler.postDelayed(destroyServiceRunnable, serviceDestroyDelayMillis)
        }
    }

    companion object {
        const val SERVICE_DESTROY_DELAY: Long = 5000
    }
}
