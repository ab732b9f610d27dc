/*
 * Registers the log uploads with WorkManager: schedule enqueues one periodic request for
 * DailyLogUploadJob every day and one for WeeklyLogUploadJob every seven days. Each is enqueued
 * under its own unique work name with the KEEP policy.
 */
package upload;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.soltenor.analytics.android.glassboxcore.job.DailyLogUploadJob;
import com.soltenor.analytics.android.glassboxcore.job.WeeklyLogUploadJob;

import java.util.concurrent.TimeUnit;

/**
 * Enqueues the daily and the weekly log upload as unique periodic work; scheduling again keeps
 * the work already enqueued.
 */
public class LogUploadScheduler {
    /**
     * These names are how WorkManager identifies the unique work for KEEP. Renaming one would
     * enqueue a second periodic job beside the one already registered under the old name.
     */
    public static final String DAILY_LOG_UPLOAD_WORK = "daily_log_upload_job";
    public static final String WEEKLY_LOG_UPLOAD_WORK = "weekly_log_upload_job";

    public void schedule(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        // Because of KEEP, the existing request and its period are left alone on every later call,
        // so a changed interval here does not reach work that is already enqueued.
        workManager.enqueueUniquePeriodicWork(DAILY_LOG_UPLOAD_WORK, ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(DailyLogUploadJob.class, 1, TimeUnit.DAYS).build());
        workManager.enqueueUniquePeriodicWork(WEEKLY_LOG_UPLOAD_WORK, ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(WeeklyLogUploadJob.class, 7, TimeUnit.DAYS).build());
    }
}
