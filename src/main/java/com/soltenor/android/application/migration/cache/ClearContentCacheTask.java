/*
 * One-time migration that deletes the cache folder under the content directory and records
 * completion in a boolean preference. isPending reads that flag with a default of false, so the
 * task stays pending until a run finishes. The flag is written only after deleteDirectory returns,
 * so a throw from the deletion leaves the task pending for the next migration. A user log entry
 * marks each completed run.
 */
package com.soltenor.android.application.migration.cache;

import android.content.Context;

import com.soltenor.android.application.migration.MigrationTask;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.storage.AppStorage;
import com.soltenor.android.storage.SoltenorDirectory;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;

import java.io.File;

public class ClearContentCacheTask implements MigrationTask {

    /**
     * Preference key for the done flag; changing it would make the cleanup run again where the old
     * key is already set.
     */
    private static final String CACHE_DIRECTORY_CLEANED = "cache_dir_cleaned";
    private final Context context;
    private final AppPreferenceHelper appPreferenceHelper;

    public ClearContentCacheTask(Context context, AppPreferenceHelper appPreferenceHelper) {
        this.context = context;
        this.appPreferenceHelper = appPreferenceHelper;
    }

    @Override
    public void execute() {
        // remove the old content cache folder and remember that it was done
        String cacheFolder = AppStorage.getAbsolutePath(SoltenorDirectory.CONTENT_FOLDER, "cache/");
        AppStorage.deleteDirectory(new File(cacheFolder));
        appPreferenceHelper.setPreference(context, CACHE_DIRECTORY_CLEANED, true);
        UserLogging.INSTANCE.log(AppObject.CONTENT_CACHE, Trigger.MACHINE, Action.MIGRATION);
    }

    @Override
    public boolean isPending() {
        return !appPreferenceHelper.getBooleanPreference(context, CACHE_DIRECTORY_CLEANED, false);
    }
}
