/*
 * WorkManager job that uploads logs only when the last upload time kept in SessionStore is older
 * than a threshold, and reports success either way.
 */
package com.soltenor.analytics.android.glassboxcore.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import session.SessionStore;

import upload.LogUploadWorker;

public class WeeklyLogUploadJob extends Worker {
    public WeeklyLogUploadJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        SessionStore store = new SessionStore(getApplicationContext());
        Date logUploadTime = new Date(store.getLastUploadTime());
        // Upload only if the last upload is older than 6 days and 22 hours.
        Date calculatedTime = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6) -
                TimeUnit.HOURS.toMillis(22));
        // The threshold is 166 hours before now. A last upload 167 hours old falls before it and
        // triggers an upload; one 160 hours old is skipped.
        if (logUploadTime.before(calculatedTime)) {
            LogUploadWorker.uploadLogs(getApplicationContext(), "weekly_log_upload_job");
        }
        return ListenableWorker.Result.success();
    }
}
