/*
 * Drives a single-section RecyclerView of soltenor cards with an optional hint row at the end.
 * setSoltenorInfoList copies the incoming cards into items and either refreshes everything or
 * dispatches a computed diff. When setHint enables the hint, getItemCount and getItemViewType add
 * it as the last row. Binding a card sets its text, elapsed modification time, options button and
 * download state, installs a tap listener gated by download progress, and loads the large
 * thumbnail. Taps and option clicks are forwarded to the card callback.
 */
package com.soltenor.android.viewer.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.details.SoltenorScreenRouter;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.DateUtils;
import com.soltenor.android.utility.SoltenorDateFormat;
import com.soltenor.android.viewer.TransparentActivity;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.list.SoltenorCardActionCallback;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;
import com.soltenor.android.viewer.list.view.OverlayProgressView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Flat list of soltenor cards, optionally followed by one hint row at the end.
 */
public class CoreSoltenorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder inflates a hint row for any
     * type other than SOLTENOR_ITEM_TYPE.
     */
    private static final int SOLTENOR_ITEM_TYPE = 0;
    private static final int HINT_ITEM_TYPE = 1;

    private final SoltenorCardActionCallback cardEventListener;
    /**
     * Replaced by a new copy on every setSoltenorInfoList call; each adapter position below
     * items.size() indexes it directly.
     */
    private List<SoltenorCardDataWithProgress> items = new ArrayList<>();
    private final ThumbnailLoader thumbnailLoader;

    private final Context context;
    /**
     * Read on every count and view-type query, so changing it changes the row count at once.
     */
    private boolean hintEnabled;
    @StringRes
    private int hintStringId;

    public CoreSoltenorListAdapter(
            Context context,
            SoltenorCardActionCallback cardEventListener,
            ThumbnailLoader thumbnailLoader
    ) {
        this.context = context;
        this.cardEventListener = cardEventListener;
        this.thumbnailLoader = thumbnailLoader;
    }

    private void fillCard(
            final SoltenorListItemViewHolder holder,
            final SoltenorCardDataWithProgress soltenorCardDataWithProgress,
            final int position
    ) {
        SoltenorDescription soltenorDescription = soltenorCardDataWithProgress.getSoltenorDescription();
        holder.title.setText(soltenorDescription.getTitle());
        // Reset on each bind so a recycled card starts fully opaque, whatever alpha it had before.
        holder.subtitleContainer.setAlpha(1.0f);
        // The thumbnail is tagged with the bound soltenor's title text.
        holder.thumbnail.setTag(soltenorDescription.getTitle());

        // Joins the "by" string resource and the owner's public display name with a single space.
        holder.userName.setText(String.format("%s %s",
                context.getString(R.string.by),
                soltenorDescription.getOwner().getPublicDisplayName()));

        Date date = soltenorDescription.getModifiedAtDate();
        if (date != null) {

            // Elapsed time is measured from the moment of binding, so the text stays fixed until
            // the card is bound again.
            Date now = new Date();
            SoltenorDateFormat soltenorDateFormat = new SoltenorDateFormat(context.getResources());

            holder.modifiedAt.setText(DateUtils.getElapsedTime(soltenorDateFormat, now, date));

        } else {
            // Cleared so a recycled card does not keep the previous soltenor's date.
            holder.modifiedAt.setText("");
        }

        setupOptionsButton(holder, soltenorDescription, position);
        setDownloadCardState(soltenorCardDataWithProgress, holder);
    }

    private SoltenorCardDataWithProgress getItem(int position) {
        return items.get(position);
    }

    @NonNull
    private SoltenorScreenParams getSoltenorScreenParams(SoltenorListItemViewHolder holder) {
        // modifiedAt fills the subtitle slot of the params, matching its use as the card's
        // subtitle.
        return new SoltenorScreenParams(holder.thumbnail,
                holder.background,
                holder.title,
                holder.modifiedAt,
                TransparentActivity.constructImageParams(context.getResources(), holder.thumbnail)
        );
    }

    private void hideDownloadOverlay(SoltenorListItemViewHolder holder) {
        holder.downloadOverlay.setVisible(false);
    }

    /**
     * A card with a running download ignores taps, unless the router would send that soltenor to
     * options.
     */
    private boolean isThumbnailClickEnabled(SoltenorCardDataWithProgress soltenorCardDataWithProgress) {
        // Example: a card in progress and not routed to options gives false, so the tap is
        // ignored; a card not in progress gives true whatever the route.
        return SoltenorScreenRouter.INSTANCE.shouldSoltenorRoutedToOptions(soltenorCardDataWithProgress.getSoltenorDescription())
                || !soltenorCardDataWithProgress.getInProgress();
    }

    private void setDownloadCardState(
		    final SoltenorCardDataWithProgress soltenorCardDataWithProgress,
            SoltenorListItemViewHolder holder
    ) {
        // Reset first because the holder may have shown the icon for another soltenor. Only the
        // offline branch shows it again.
        holder.downloadedIcon.setVisibility(View.GONE);

        // Checked in order: in progress, then offline, then queued. A card flagged both in
        // progress and offline shows the progress overlay, with the downloaded icon left hidden.
        if (soltenorCardDataWithProgress.getInProgress()) {

            int progress = soltenorCardDataWithProgress.getProgress();
            showDownloadOverlayWithProgress(holder, progress);

        } else if (soltenorCardDataWithProgress.getOfflineState().isOffline()) {

            holder.downloadedIcon.setVisibility(View.VISIBLE);
            hideDownloadOverlay(holder);

        } else if (soltenorCardDataWithProgress.getInQueue()) {

            showDownloadOverlayPending(holder);

        } else {

            hideDownloadOverlay(holder);

        }

        // Set outside the chain, so the YouTube notice follows the offline state's flag in every
        // download state.
        holder.youtubeErrorText.setVisibility(soltenorCardDataWithProgress.getOfflineState().getContainsYoutube() ? View.VISIBLE : View.GONE);
    }

    private void setOnClickListener(
            final SoltenorListItemViewHolder holder,
            final SoltenorCardDataWithProgress soltenorCardDataWithProgress
    ) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked when the tap happens, against the card object captured at bind, so the
                // decision uses whatever that object reports then.
                if (isThumbnailClickEnabled(soltenorCardDataWithProgress)) {
                    cardEventListener.onThumbnailClicked(soltenorCardDataWithProgress.getSoltenorDescription(), getSoltenorScreenParams(holder));
                }
            }
        });
    }

    private void setupOptionsButton(
            final SoltenorListItemViewHolder holder,
            final SoltenorDescription soltenorDescription,
            int position
    ) {
        if (CoreOptionsFragment.areOptionsEnabledFor(soltenorDescription)) {

            // The click reads the holder's current adapter position, so moves that skip a rebind
            // still resolve the right item. Soltenor positions equal indices in items because the
            // hint row, if any, is last.
            holder.optionsButton.setTag(position);
            holder.optionsButton.setVisibility(View.VISIBLE);
            holder.optionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentPosition = holder.getAdapterPosition();
                    // Rejects NO_POSITION, which RecyclerView reports for a holder without a
                    // current position, and any position at or past items.size(), which covers the
                    // hint row.
                    if (currentPosition == RecyclerView.NO_POSITION || currentPosition >= items.size()) {
                        return;
                    }
                    cardEventListener.onItemOptionsClicked(getItem(currentPosition).getSoltenorDescription());
                }
            });

        } else {

            holder.optionsButton.setVisibility(View.GONE);

        }
    }

    private void setupSoltenorItemView(
            SoltenorListItemViewHolder holder,
            int position
    ) {
        final SoltenorCardDataWithProgress soltenorCardDataWithProgress = getItem(position);
        fillCard(holder, soltenorCardDataWithProgress, position);
        setOnClickListener(holder, soltenorCardDataWithProgress);
        // Loads the large thumbnail variant, whereas the sectioned adapter loads the small one.
        thumbnailLoader.loadLargeThumbnailForList(soltenorCardDataWithProgress.getSoltenorDescription(), holder.thumbnail);
    }

    private void showDownloadOverlayPending(SoltenorListItemViewHolder holder) {
        holder.downloadOverlay.setVisible(true);
        holder.downloadOverlay.setPending(true);

    }

    private void showDownloadOverlayWithProgress(SoltenorListItemViewHolder holder, int progress) {
        holder.downloadOverlay.setVisible(true);
        // Pending is cleared so an overlay that was showing the queued state switches to the
        // progress value.
        holder.downloadOverlay.setPending(false);
        holder.downloadOverlay.setProgress(progress);
    }

    @Override
    public int getItemCount() {
        if (hintEnabled) {
            // Example: three cards with the hint enabled give four rows, with the hint at position
            // 3.
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no cards and the hint enabled, position 0 is the hint.
        boolean lastElement = position == getItemCount() - 1;
        // Without the hint every row is a soltenor.
        return hintEnabled && lastElement ? HINT_ITEM_TYPE : SOLTENOR_ITEM_TYPE;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the row, not the soltenor.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from position rather than read from the holder, so the cast
        // relies on both agreeing.
        if (getItemViewType(position) == SOLTENOR_ITEM_TYPE) {
            setupSoltenorItemView((SoltenorListItemViewHolder) holder, position);
        } else {
            HintItemViewHolder hintitemViewHolder = (HintItemViewHolder) holder;
            hintitemViewHolder.hintText.setText(context.getString(hintStringId));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SOLTENOR_ITEM_TYPE) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent still
            // supplies the layout params.
            return new SoltenorListItemViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_soltenor_list_item, parent, false));
        } else {
            return new HintItemViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_soltenor_hint, parent, false));
        }
    }

    /**
     * Changes the row count without notifying the RecyclerView, so the hint row shows or
     * disappears only after a later refresh.
     */
    public void setHint(boolean enabled, @StringRes int hintTextResId) {
        hintEnabled = enabled;
        hintStringId = hintTextResId;
    }

    public boolean setSoltenorInfoList(List<SoltenorCardDataWithProgress> prezis) {
        List<SoltenorCardDataWithProgress> oldItems = null;

        // The copy keeps later changes to the caller's list out of items.
        List<SoltenorCardDataWithProgress> newItems = new ArrayList<>(prezis);
        // With either side empty there is nothing to match, so a full refresh replaces the diff.
        // In the diff branch, card indices equal adapter positions because the hint row comes
        // after every card.
        if (this.items.isEmpty() || prezis.isEmpty()) {
            this.items = newItems;
            notifyDataSetChanged();
        } else {
            oldItems = this.items;
            this.items = newItems;

            SoltenorCardDataWithProgressListDiffUtil diffCallback = new SoltenorCardDataWithProgressListDiffUtil(newItems, oldItems);
            // The new list is passed first and the old list second; true enables move detection.
            DiffUtil.calculateDiff(diffCallback, true).dispatchUpdatesTo(this);
        }
        // Always returns true, whichever branch ran.
        return true;
    }

    /**
     * Holder for a card row. The constructor binds all ten views, so the row layout must contain
     * every one of those ids.
     */
    class SoltenorListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.background)
        View background;
        @BindView(R.id.listitem_user)
        TextView userName;
        @BindView(R.id.sub_title)
        TextView modifiedAt;
        @BindView(R.id.soltenor_subtitle_container)
        View subtitleContainer;
        @BindView(R.id.listitem_trigger)
        View optionsButton;
        @BindView(R.id.download_overlay)
        OverlayProgressView downloadOverlay;
        @BindView(R.id.youtube_error_text)
        View youtubeErrorText;
        @BindView(R.id.download_icon)
        ImageView downloadedIcon;
        SoltenorListItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the trailing hint row; onBindViewHolder sets its text from hintStringId.
     */
    class HintItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hint_text)
        TextView hintText;

        HintItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
