package com.soltenor.android.viewer;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

/**
 * Supplies a SoltenorDescription when asked.
 */
public interface SoltenorDescriptionProvider {
    SoltenorDescription getSoltenorDescription();
}
