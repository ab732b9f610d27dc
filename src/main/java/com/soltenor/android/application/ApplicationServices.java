/*
 * Runs app setup: init() starts a background task that creates storage directories, creates an
 * analytics tracker that reports an app-start event, then runs the migrator. On every call, init()
 * also checks browser availability. The initialised flag skips the first three steps on later
 * calls, while the browser check repeats each time.
 */
package com.soltenor.android.application;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.soltenor.android.R;
import com.soltenor.android.application.migration.Migrator;
import com.soltenor.android.logging.BrowserAvailabilityLogger;
import com.soltenor.android.storage.AppStorage;

public class ApplicationServices {

    protected Context context;
    private final Migrator migrator;
    private final BrowserAvailabilityLogger browserAvailabilityLogger;

    private boolean initialised = false;

    protected Tracker appTracker;

    public ApplicationServices(@NonNull Context context, Migrator migrator, BrowserAvailabilityLogger browserAvailabilityLogger) {
        this.context = context;
        this.migrator = migrator;
        this.browserAvailabilityLogger = browserAvailabilityLogger;
    }

    private void doSafeMigration() {
        migrator.startMigration();
    }

    /**
     * Directory creation is asynchronous, so the directories may not exist yet when migration
     * starts or when init returns.
     */
    public void init() {
        if (!initialised) {
            initStorage();
            initGoogleAnalytics();
            doSafeMigration();
            initialised = true;
        }
        browserAvailabilityLogger.checkAndLogBrowserAvailability(context);
    }

    protected void initGoogleAnalytics() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        // With dry run off, hits are actually dispatched instead of being discarded.
        analytics.setDryRun(false);

        appTracker = analytics.newTracker(context.getString(R.string.analytics_property_id));
        appTracker.send(new HitBuilders.EventBuilder().setAction("App started").build());
    }

    protected void initStorage() {
        (new DirectoryCreationTask()).execute();
    }

    /**
     * Static nested class, so the task holds no reference to an enclosing instance.
     */
    static class DirectoryCreationTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            AppStorage.createDirectories();
            return null;
        }
    }
}
