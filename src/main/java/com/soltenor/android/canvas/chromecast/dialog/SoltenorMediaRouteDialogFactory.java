/*
 * Media route dialog factory that holds one soltenor description and passes it through newInstance
 * to every controller dialog fragment it creates, so each controller dialog from one factory shows
 * the same soltenor.
 */
package com.soltenor.android.canvas.chromecast.dialog;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

public class SoltenorMediaRouteDialogFactory extends MediaRouteDialogFactory {
    private final SoltenorDescription description;

    public SoltenorMediaRouteDialogFactory(SoltenorDescription description) {
        this.description = description;
    }

    @NonNull
    @Override
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return SoltenorMediaRouteControllerDialogFragment.newInstance(description);
    }
}
