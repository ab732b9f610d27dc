package com.soltenor.android.application.migration.list

import android.os.AsyncTask

/**
 * Kotlin helper class for executing background tasks without defining a custom AsyncTask
 */
class BackgroundTask(private val task: () -> Unit) : AsyncTask<Void, Void, Void>() {

    /**
     * Runs the lambda on AsyncTask's worker thread. There is no result, so null is returned.
     */
    override fun doInBackground(vararg args: Void?): Void? {
        task.invoke()
        return null
    }
}
