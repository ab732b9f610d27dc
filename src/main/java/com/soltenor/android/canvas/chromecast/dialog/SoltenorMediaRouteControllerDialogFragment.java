/*
 * Dialog fragment that creates the cast controller dialog for one soltenor. newInstance stores the
 * description under a fixed key in the arguments. onCreateControllerDialog reads it back, injects
 * imageLoader through the hosting activity's component, then builds a
 * SoltenorMediaRouteControllerDialog with both and switches its volume control off.
 */
package com.soltenor.android.canvas.chromecast.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;

import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.image.ImageLoader;

import javax.inject.Inject;

/**
 * The soltenor description travels in the arguments bundle, so it is still there when the fragment is
 * recreated.
 */
public class SoltenorMediaRouteControllerDialogFragment extends MediaRouteControllerDialogFragment {
    private static final String PARAMS_SOLTENOR_DESCRIPTION = "PARAMS_SOLTENOR_DESCRIPTION";

    @Inject
    ImageLoader imageLoader;

    public static SoltenorMediaRouteControllerDialogFragment newInstance(SoltenorDescription soltenorDescription) {
        Bundle params = new Bundle();
        params.putParcelable(PARAMS_SOLTENOR_DESCRIPTION, soltenorDescription);

        SoltenorMediaRouteControllerDialogFragment fragment = new SoltenorMediaRouteControllerDialogFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public MediaRouteControllerDialog onCreateControllerDialog(Context context, Bundle savedInstanceState) {
        // Gives null when no arguments were set, as when the fragment is built without
        // newInstance; that null is passed to the dialog unchanged.
        SoltenorDescription soltenorDescription = (getArguments() != null ?
                getArguments().<SoltenorDescription>getParcelable(PARAMS_SOLTENOR_DESCRIPTION) : null);

        // imageLoader is set only here, just before the dialog is built. The host must be a
        // CoreSoltenorViewerActivity or a BaseSoltenorViewerActivity, because any other activity
        // reaches the second cast.
        if (getActivity() instanceof CoreSoltenorViewerActivity) {
            ((CoreSoltenorViewerActivity) getActivity()).getComponent().inject(this);
        } else {
            ((BaseSoltenorViewerActivity) getActivity()).getComponent().inject(this);
        }

        MediaRouteControllerDialog dialog = new SoltenorMediaRouteControllerDialog(context, soltenorDescription, imageLoader);
        dialog.setVolumeControlEnabled(false);
        return dialog;
    }
}
