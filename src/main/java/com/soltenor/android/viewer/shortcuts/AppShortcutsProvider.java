package com.soltenor.android.viewer.shortcuts;

import androidx.annotation.NonNull;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import java.util.List;

/**
 * Keeps launcher shortcuts in step with the user's soltenor list.
 */
public interface AppShortcutsProvider {

    void updateDynamicShortcuts(@NonNull List<SoltenorDescription> soltenorList);

    void onShortcutUsed(String oid);

    void removeShortcuts();

}
