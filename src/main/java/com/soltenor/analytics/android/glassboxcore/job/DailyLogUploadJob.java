/*
 * WorkManager job that uploads stored logs on every run, tagging the call with its job name.
 */
package com.soltenor.analytics.android.glassboxcore.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import upload.LogUploadWorker;

public class DailyLogUploadJob extends Worker {
    public DailyLogUploadJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        LogUploadWorker.uploadLogs(getApplicationContext(), "daily_log_upload_job");
        // Success is returned without checking the upload, so WorkManager does not retry this run.
        return ListenableWorker.Result.success();
    }
}
