/*
 * Makes the media route framework use the soltenor controller dialog fragment whenever it needs a
 * controller dialog. The chooser dialog is left to the factory's default.
 */
package com.soltenor.android.viewer.canvas.chromecast.dailog;

import android.support.annotation.NonNull;
import android.support.v7.app.MediaRouteControllerDialogFragment;
import android.support.v7.app.MediaRouteDialogFactory;

public class SoltenorMediaRouteDialogFactory extends MediaRouteDialogFactory {
    @Override
    @NonNull
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new SoltenorMediaRouteControllerDialogFragment();
    }
}
