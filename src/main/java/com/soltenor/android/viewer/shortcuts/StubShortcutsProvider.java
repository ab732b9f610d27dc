package com.soltenor.android.viewer.shortcuts;

import androidx.annotation.NonNull;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import java.util.List;

/**
 * No-op shortcuts provider.
 */
public class StubShortcutsProvider implements AppShortcutsProvider {

    /**
     * Every method does nothing, so any list or oid, null included, has no effect.
     */
    @Override
    public void updateDynamicShortcuts(@NonNull List<SoltenorDescription> soltenorList) {

    }

    @Override
    public void onShortcutUsed(String oid) {

    }

    @Override
    public void removeShortcuts() {

    }
}
