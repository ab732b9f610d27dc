/*
 * Drives a two-section RecyclerView of soltenor cards. setSoltenorInfoList splits the incoming
 * cards by offline state into offlineList and onlineList and gives the SectionListAdapter base the
 * two section sizes. It then either refreshes everything or dispatches a computed diff. Binding a
 * card looks it up by section and position within that section, sets its text and transition
 * names, installs a tap listener that reports to the card callback, loads a small thumbnail and
 * finally calls the subclass holder's setupExtra. Header rows take their text from sectionHeaders,
 * indexed by the position the base passes in.
 */
package com.soltenor.android.viewer.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.TransparentActivity;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.list.SoltenorCardActionCallback;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

/**
 * Splits one soltenor list into two sections: section 0 holds offline prezis and section 1 the rest.
 * Subclasses supply the view holders.
 */
public abstract class BaseNextSoltenorListAdapter extends SectionListAdapter {

    /**
     * Reassigned by setSoltenorInfoList; setupSoltenorItemView reads this list for section 0 and
     * onlineList for every other section.
     */
    protected List<SoltenorCardDataWithProgress> offlineList = new ArrayList<>();
    protected List<SoltenorCardDataWithProgress> onlineList = new ArrayList<>();

    /**
     * Holds exactly two entries, added in the constructor, one per section.
     */
    private List<String> sectionHeaders = new ArrayList<>();

    protected final Context context;
    protected final ThumbnailLoader thumbnailLoader;
    private final SoltenorCardActionCallback cardEventListener;
    final ThumbnailColorsStore thumbnailColorStore;

    public BaseNextSoltenorListAdapter(
            Context context,
            SoltenorCardActionCallback cardEventListener,
            ThumbnailLoader thumbnailLoader,
            ThumbnailColorsStore thumbnailColorStore
    ) {

        this.context = context;
        this.cardEventListener = cardEventListener;
        this.thumbnailLoader = thumbnailLoader;
        this.thumbnailColorStore = thumbnailColorStore;

        // Header order must match the section indices used in setupSoltenorItemView: offline first,
        // then online.
        sectionHeaders.add(context.getString(R.string.header_available_offline));
        sectionHeaders.add(context.getString(R.string.header_on_soltenor));

    }

    /**
     * Sets only the two text views; the thumbnail, transition names and click handling come from
     * the other steps of setupSoltenorItemView.
     */
    private void fillCard(
            final SoltenorListItemViewHolder holder,
            final SoltenorDescription soltenorDescription
    ) {
        holder.title.setText(soltenorDescription.getTitle());
        holder.subTitle.setText(soltenorDescription.constructSubTitle(context.getResources()));
    }

    @Override
    protected abstract RecyclerView.ViewHolder createListItemViewHolder(ViewGroup parent);

    @Override
    public abstract RecyclerView.ViewHolder createHeaderItemViewHolder(ViewGroup parent);

    /**
     * Keeps the cards whose offline flag equals isOffline, in source order, so one call with true
     * and one with false put every card into exactly one list. Example: A offline, B online, C
     * offline give [A, C] and [B]; an empty source gives an empty list.
     */
    private List<SoltenorCardDataWithProgress> filter(
            Collection<SoltenorCardDataWithProgress> list, boolean isOffline
    ) {
        List<SoltenorCardDataWithProgress> result = new ArrayList<>(list.size());
        for(SoltenorCardDataWithProgress each : list) {
            if (isOffline == each.getOfflineState().isOffline()) {
                result.add(each);
            }
        }
        return result;
    }

    @NonNull
    private SoltenorScreenParams getSoltenorScreenParams(SoltenorListItemViewHolder holder) {
        return holder.getSoltenorScreenParams();
    }

    private void setOnClickListener(
            final SoltenorListItemViewHolder holder,
            final SoltenorDescription soltenorDescription
    ) {
        // The listener captures the description bound now, and each rebind installs a new one, so
        // a tap reports the card the holder currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Screen params are built when the tap happens, so they describe the views as they
                // are at that moment.
                BaseNextSoltenorListAdapter.this.cardEventListener.onThumbnailClicked(soltenorDescription, getSoltenorScreenParams(holder));
            }
        });
    }

    /**
     * Names are formatted from the soltenor's oid and set again on every bind, since a recycled
     * holder may still carry the names of a previous soltenor.
     */
    private void setTransitionNames(SoltenorListItemViewHolder holder, SoltenorDescription soltenorDescription) {
        ViewCompat.setTransitionName(holder.title, context.getString(R.string.transition_title, soltenorDescription.getOid()));
        ViewCompat.setTransitionName(holder.subTitle, context.getString(R.string.transition_sub_title, soltenorDescription.getOid()));
        ViewCompat.setTransitionName(holder.thumbnail, context.getString(R.string.transition_thumbnail, soltenorDescription.getOid()));
        ViewCompat.setTransitionName(holder.background, context.getString(R.string.transition_background, soltenorDescription.getOid()));
    }

    private void setupSoltenorItemView(SoltenorListItemViewHolder holder, int section, int position) {
        // Any section other than 0 reads onlineList; for example, section 1, position 2 resolves
        // to onlineList.get(2).
        final SoltenorCardDataWithProgress viewData = (section == 0 ? offlineList : onlineList).get(position);

        setTransitionNames(holder, viewData.getSoltenorDescription());
        fillCard(holder, viewData.getSoltenorDescription());
        setOnClickListener(holder, viewData.getSoltenorDescription());
        thumbnailLoader.loadSmallThumbnailForList(viewData.getSoltenorDescription(), holder.thumbnail);
        // Runs last, so the subclass sees a fully filled card and can override anything set above.
        holder.setupExtra(section, position, viewData);
    }

    @Override
    public void bindHeaderItem(RecyclerView.ViewHolder holder, int position) {
        HeaderItemViewHolder itemViewHolder = (HeaderItemViewHolder) holder;
        // position indexes sectionHeaders directly, so only 0 or 1 is valid; 0 gives the offline
        // header text.
        itemViewHolder.title.setText(sectionHeaders.get(position));
        itemViewHolder.setupExtra();
    }

    @Override
    protected void bindListItem(RecyclerView.ViewHolder holder, int section, int posInSection) {
        // The cast holds only if the subclass's createListItemViewHolder returns a
        // SoltenorListItemViewHolder.
        setupSoltenorItemView((SoltenorListItemViewHolder) holder, section, posInSection);
    }

    public void setSoltenorInfoList(List<SoltenorCardDataWithProgress> source) {

        // The old key list is taken before the fields are replaced, because the diff needs both
        // snapshots.
        List<Pair<String, String>> oldList = SectionListDiffUtil.constructSoltenorList(offlineList, onlineList);

        offlineList = filter(source, true);
        onlineList = filter(source, false);

        List<Pair<String, String>> newList = SectionListDiffUtil.constructSoltenorList(offlineList, onlineList);

        // Sizes are updated before the notifications below, so the base already reports the new
        // layout when RecyclerView reacts.
        setSectionSizes(offlineList.size(), onlineList.size());

        // An empty previous list, as on the first load, skips diffing and refreshes everything.
        if (oldList.isEmpty()) {
            notifyDataSetChanged();
        } else {
            // The new list is passed first and the old list second. Passing true to calculateDiff
            // also detects moves, such as a card that turns offline moving from section 1 to
            // section 0.
            SectionListDiffUtil diffCallback = new SectionListDiffUtil(newList, oldList);
            DiffUtil.calculateDiff(diffCallback, true).dispatchUpdatesTo(this);
        }

    }

    /**
     * Holder for section header rows. It binds its title in the constructor, and bindHeaderItem
     * calls setupExtra after setting the text.
     */
    public abstract class HeaderItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_title)
        public TextView title;
        public HeaderItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
        public abstract void setupExtra();
    }

    /**
     * Holder for card rows; setupExtra receives the section, the position within that section and
     * the card data, after the base adapter has filled the four views.
     */
    public abstract class SoltenorListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.background)
        View background;
        @BindView(R.id.sub_title)
        TextView subTitle;

        public SoltenorListItemViewHolder(View v) {
            super(v);
        }

        public abstract void setupExtra(int section, int position, SoltenorCardDataWithProgress viewData);

        @NonNull
        public SoltenorScreenParams getSoltenorScreenParams() {
            return new SoltenorScreenParams(
                    thumbnail,
                    background,
                    title,
                    subTitle,
                    TransparentActivity.constructImageParams(context.getResources(), thumbnail)
            );
        }
    }

}
