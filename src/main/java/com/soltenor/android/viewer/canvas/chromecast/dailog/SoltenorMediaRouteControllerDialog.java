/*
 * Builds the body of a cast controller dialog from the hosting canvas screen's data. It inflates
 * its own layout, binds the title and thumbnail views, and sets the title text. It then starts an
 * image load into the thumbnail. Both values are read through
 * CanvasActivity.of(getOwnerActivity()), so the dialog relies on its owner activity being
 * available when the control view is created.
 */
package com.soltenor.android.viewer.canvas.chromecast.dailog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.MediaRouteControllerDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.viewer.image.ImageLoader;

/**
 * Controller dialog for a cast route that shows the current soltenor's title and thumbnail instead of
 * the default media controls.
 */
public class SoltenorMediaRouteControllerDialog extends MediaRouteControllerDialog {

    @Bind(R.id.cc_soltenor_title)
    TextView soltenorTitle;

    @Bind(R.id.cc_soltenor_thumbnail)
    ImageView soltenorThumbnail;

    public SoltenorMediaRouteControllerDialog(Context context) {
        // Passes the ChromeCastDialog style as the theme in place of the default.
        super(context, R.style.ChromeCastDialog);
    }

    @Override
    public View onCreateMediaControlView(Bundle savedInstanceState) {
        // Inflated with no parent. The superclass places the returned view in the dialog as its
        // media control area.
        View view = getLayoutInflater().inflate(R.layout.chromecast_media_selection_dailog, null);
        // Binding must come before the setText and image load below, because it fills
        // soltenorTitle and soltenorThumbnail; without it both fields are still null here.
        ButterKnife.bind(this, view);
        SoltenorDescription soltenorDescription = CanvasActivity.of(getOwnerActivity()).getSoltenorDescription();
        soltenorTitle.setText(soltenorDescription.getTitle());
        initSoltenorThumbnail();
        return view;
    }

    private void initSoltenorThumbnail() {
        CanvasCallParameters canvasCallParameters = CanvasActivity.of(getOwnerActivity()).getCanvasCallParameters();
        // The image comes from the call parameters' description, while the title above comes from
        // the activity's own description getter.
        ImageLoader.getInstance().load(new ImageLoader.Builder().load(canvasCallParameters.getSoltenorDescription()).into(soltenorThumbnail));
    }
}
