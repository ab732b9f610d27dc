/*
 * Fills the row-specific parts of the sectioned card list on each bind. ListViewHolder.setupExtra
 * calls setDownloadCardState, which picks the overlay mode from the card's progress and queue
 * flags and the error text from its offline state. The overlay is tinted from the thumbnail colors
 * stored under the card's oid, with fixed resource colors used when none are stored. Header rows
 * pass through setupExtra without any change.
 */
package com.soltenor.android.viewer.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.data.ThumbnailColors;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.details.view.ErrorMessageView;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.ColorUtils;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.list.SoltenorCardActionCallback;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;
import com.soltenor.android.viewer.list.db.OfflineSoltenorStateDo;
import com.soltenor.android.viewer.list.view.OverlayProgressView;

/**
 * Binds cards of the sectioned soltenor list; adds a download overlay and an offline error message to
 * each list row, while header rows get nothing extra.
 */
public class NextSoltenorListAdapter extends BaseNextSoltenorListAdapter {

    public NextSoltenorListAdapter(Context context, SoltenorCardActionCallback fragment, ThumbnailLoader loader, ThumbnailColorsStore thumbnailColorStore) {
        super(context, fragment, loader, thumbnailColorStore);
    }

    class ListViewHolder extends SoltenorListItemViewHolder{

        @BindView(R.id.error_message) ErrorMessageView errorMessageView;
        @BindView(R.id.download_overlay) OverlayProgressView downloadOverlay;

        ListViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind resolves to NextSoltenorListAdapter$ListViewHolder_ViewBinding,
            // which binds the base card fields through its superclass as well as these two.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setupExtra(int section, int position, SoltenorCardDataWithProgress soltenorCardDataWithProgress) {
            setDownloadCardState(soltenorCardDataWithProgress, this);
        }
    }


    class ListHeaderHolder extends HeaderItemViewHolder{

        ListHeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setupExtra() { }
    }

    /**
     * A null entry from the store means no colors are known for this oid yet, so the else branch
     * uses neutral resource colors instead.
     */
    private void adjustOverlayColorsToThumbnail(SoltenorDescription soltenorDescription, ListViewHolder holder) {
        ThumbnailColors thumbnailColors = thumbnailColorStore.get(soltenorDescription.getOid());

        // Adjust the overlay opacity and color scheme based on the colors of the thumbnail
        if (thumbnailColors != null) {
            int backgroundColor = thumbnailColors.getMostPopularColor();
            // Alpha is on the 0 to 255 scale: 204 makes the overlay over a dark thumbnail 80%
            // opaque and 230 makes a light one about 90% opaque, while the progress color is white
            // on dark and near-black gray on light.
            int overlayAlpha = thumbnailColors.isDark() ? 204 : 230;
            int progressColor = thumbnailColors.isDark() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.material_gray_900);
            holder.downloadOverlay.setOverlayColor(ColorUtils.setAlpha(backgroundColor, overlayAlpha));
            holder.downloadOverlay.setProgressColor(progressColor);
        } else {
            int backgroundColor = context.getResources().getColor(R.color.overlay_progress_background);
            int progressColor = context.getResources().getColor(R.color.white);
            holder.downloadOverlay.setOverlayColor(backgroundColor);
            holder.downloadOverlay.setProgressColor(progressColor);
        }
    }

    private void hideDownloadOverlay(ListViewHolder holder) {
        holder.downloadOverlay.setVisible(false);
    }

    /**
     * Every branch sets the overlay and the error view explicitly, because holders are recycled
     * and would otherwise keep the state of the card they showed before. An active download wins
     * over a queued one: with both flags true, the progress branch runs.
     */
    private void setDownloadCardState(SoltenorCardDataWithProgress soltenorCardDataWithProgress, ListViewHolder viewHolder) {
        if (soltenorCardDataWithProgress.getInProgress()) {
            int progress = soltenorCardDataWithProgress.getProgress();
            showDownloadOverlayWithProgress(soltenorCardDataWithProgress.getSoltenorDescription(), viewHolder, progress);
        } else if (soltenorCardDataWithProgress.getInQueue()){
            showDownloadOverlayPending(soltenorCardDataWithProgress.getSoltenorDescription(), viewHolder);
        } else {
            hideDownloadOverlay(viewHolder);
        }

        OfflineSoltenorStateDo offlineSoltenorState = soltenorCardDataWithProgress.getOfflineState();

        boolean isEmbedCode = offlineSoltenorState.isOffline();
        boolean youtubeFailed = offlineSoltenorState.getContainsYoutube();
        boolean assetFailed = offlineSoltenorState.getAssetFailed();

        // Both errors require isOffline() to be true, and the asset error takes precedence: with
        // isOffline, getAssetFailed and getContainsYoutube all true, only the asset message is
        // shown.
        if (isEmbedCode && assetFailed) {
            viewHolder.errorMessageView.setVisible(true);
            viewHolder.errorMessageView.setToAssetError();
        } else {
            if (isEmbedCode && youtubeFailed) {
                viewHolder.errorMessageView.setVisible(true);
                viewHolder.errorMessageView.setToYoutubeError();
            } else {
                viewHolder.errorMessageView.setVisible(false);
            }
        }
    }

    private void showDownloadOverlayPending(final SoltenorDescription soltenorDescription, final ListViewHolder holder) {
        adjustOverlayColorsToThumbnail(soltenorDescription, holder);
        holder.downloadOverlay.setVisible(true);
        holder.downloadOverlay.setPending(true);
    }

    private void showDownloadOverlayWithProgress(final SoltenorDescription soltenorDescription, final ListViewHolder holder, int progress) {
        adjustOverlayColorsToThumbnail(soltenorDescription, holder);
        holder.downloadOverlay.setVisible(true);
        // Clearing pending here resets a recycled holder that was last showing a queued card, so
        // the progress value is displayed instead of the pending state.
        holder.downloadOverlay.setPending(false);
        holder.downloadOverlay.setProgress(progress);
    }



    @Override
    protected RecyclerView.ViewHolder createListItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        return new NextSoltenorListAdapter.ListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_next_soltenor_list,
                parent, false));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderItemViewHolder(ViewGroup parent) {
        return new NextSoltenorListAdapter.ListHeaderHolder(LayoutInflater.from(context).inflate(R.layout.list_item_soltenor_header,
                parent, false));
    }


}
