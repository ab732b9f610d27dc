/*
 * Supplies the custom media control view for a cast route controller dialog. It inflates a layout,
 * binds the thumbnail and title views with ButterKnife, sets the title from the description and
 * starts loading the description's image into the thumbnail. The description and image loader are
 * fixed at construction and are read only when the control view is created.
 */
package com.soltenor.android.canvas.chromecast.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteControllerDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.image.ImageLoader;

/**
 * Controller dialog for a cast route that supplies its own media control view, showing the soltenor's
 * title and thumbnail.
 */
class SoltenorMediaRouteControllerDialog extends MediaRouteControllerDialog {
    private final SoltenorDescription soltenorDescription;
    private final ImageLoader imageLoader;

    @BindView(R.id.cc_soltenor_thumbnail)
    ImageView soltenorThumbnail;

    @BindView(R.id.cc_soltenor_title)
    TextView soltenorTitle;

    SoltenorMediaRouteControllerDialog(Context context, SoltenorDescription soltenorDescription, ImageLoader imageLoader) {
        super(context, R.style.ChromeCastDialog);
        this.soltenorDescription = soltenorDescription;
        this.imageLoader = imageLoader;
    }

    private void initSoltenorThumbnail() {
        imageLoader.load(new ImageLoader.Builder()
                .load(soltenorDescription)
                .into(soltenorThumbnail));

    }

    @Override
    public View onCreateMediaControlView(Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is unattached when it is returned to the base
        // dialog that hosts it.
        View mediaControlsView = getLayoutInflater().inflate(R.layout.chromecast_media_selection_dailog, null);
        // Binding must come before the two uses below; until it runs, soltenorTitle and
        // soltenorThumbnail are null.
        ButterKnife.bind(this, mediaControlsView);

        soltenorTitle.setText(soltenorDescription.getTitle());
        initSoltenorThumbnail();

        return mediaControlsView;
    }
}
