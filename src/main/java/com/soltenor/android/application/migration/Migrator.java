/*
 * Collects migration tasks into two lists and runs each pending one once per startMigration call.
 * Background tasks are handed to an AsyncTask and run off the caller's thread. Blocking tasks run
 * in list order on the calling thread before startMigration returns. The background run is started
 * first, so it overlaps the blocking work.
 */
package com.soltenor.android.application.migration;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class Migrator {
    private final List<MigrationTask> backgroundTasks = new ArrayList<>();
    private final List<MigrationTask> blockingTasks = new ArrayList<>();

    private void doBlockingTasks() {
        for (MigrationTask task : blockingTasks) {
            if (task.isPending()) {
                task.execute();
            }
        }
    }

    private void startBackgroundTasks() {
        Migrator.MigratorTask task = new Migrator.MigratorTask(backgroundTasks);
        task.execute();
    }

    public void addBackgroundTask(MigrationTask migration) {
        backgroundTasks.add(migration);
    }

    public void addBlockingTask(MigrationTask migration) {
        blockingTasks.add(migration);
    }

    public void startMigration() {
        startBackgroundTasks();
        doBlockingTasks();
    }

    static class MigratorTask extends AsyncTask<Void, Void, Void> {

        private final List<MigrationTask> backgroundTasks;

        MigratorTask(List<MigrationTask> backgroundTasks) {
            this.backgroundTasks = backgroundTasks;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // isPending is checked just before each execute, so a task whose work is already done
            // is skipped.
            for (MigrationTask task : backgroundTasks) {
                if (task.isPending()) {
                    task.execute();
                }
            }
            return null;
        }
    }
}
