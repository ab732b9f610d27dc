/*
 * A migration step that Migrator runs only while isPending returns true.
 */
package com.soltenor.android.application.migration;

public interface MigrationTask {
    void execute();

    boolean isPending();
}
