/*
 * Gives the cast framework a soltenor controller dialog with volume control switched off, in place
 * of the default controller dialog.
 */
package com.soltenor.android.viewer.canvas.chromecast.dailog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.MediaRouteControllerDialog;
import android.support.v7.app.MediaRouteControllerDialogFragment;

/**
 * Supplies the soltenor-specific controller dialog, with volume control turned off.
 */
public class SoltenorMediaRouteControllerDialogFragment extends MediaRouteControllerDialogFragment {
    @Override
    public MediaRouteControllerDialog onCreateControllerDialog(Context context, Bundle savedInstanceState) {
        SoltenorMediaRouteControllerDialog soltenorMediaRouteControllerDialog = new SoltenorMediaRouteControllerDialog(context);
        // Volume is disabled before the dialog is returned, so the fragment receives it already
        // configured.
        soltenorMediaRouteControllerDialog.setVolumeControlEnabled(false);
        return soltenorMediaRouteControllerDialog;
    }
}
