/*
 * Event object holding one presentation description through a plain getter and setter. The field
 * is null until the setter is called.
 */
package com.soltenor.android.viewer.canvas.event;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

public class SoltenorInitialized {
    private SoltenorDescription soltenorDescription;

    public SoltenorDescription getSoltenorDescription() {
        return soltenorDescription;
    }

    public void setSoltenorDescription(SoltenorDescription soltenorDescription) {
        this.soltenorDescription = soltenorDescription;
    }
}
