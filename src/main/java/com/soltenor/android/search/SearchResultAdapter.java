/*
 * Shows search results in a RecyclerView, one row per SoltenorDescription. Each row gets
 * transition names, a background colour, a thumbnail and download progress. The list is held as a
 * private copy, replaced either without notification through setList or with a computed diff
 * through setListAndDispatchDiff. Download state is read from the download presenter at
 * construction, then updated through onDownloadStateChanged, which rebinds every row. Row taps and
 * option taps go to the Listener, and a row tap also passes the row's views as screen params.
 */
package com.soltenor.android.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenor.android.R;
import com.soltenor.android.data.ThumbnailColors;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.search.view.DownloadIconView;
import com.soltenor.android.service.offlinesave.DownloadState;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.viewer.TransparentActivity;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.list.adapter.SoltenorDescriptionListDiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per found presentation: thumbnail, title, owner and date, the download progress while
 * the presentation is being saved, and an options button.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {

    /**
     * SearchContract.View extends this interface, so the search screen receives both callbacks.
     */
    public interface Listener {
        void onThumbnailClicked(SoltenorDescription soltenor, SoltenorScreenParams screenParams);

        void onOptionsClickedFor(SoltenorDescription soltenor);
    }

    private final Context context;
    private final SoltenorDownloadPresenter downloadPresenter;
    private final Listener listener;
    private final ThumbnailLoader thumbnailLoader;
    private final ThumbnailColorsStore colorsStore;
    /**
     * Always a private copy, so later changes to the caller's list do not alter the rows until a
     * set method runs again.
     */
    private List<SoltenorDescription> items = new ArrayList<>();
    /**
     * May be null if the presenter had no state at construction; rows then show no download icon.
     */
    private DownloadState downloadState;

    public SearchResultAdapter(Context context,
                               SoltenorDownloadPresenter downloadPresenter,
                               Listener listener,
                               ThumbnailLoader thumbnailLoader,
                               ThumbnailColorsStore colorsStore) {
        this.context = context;
        this.downloadPresenter = downloadPresenter;
        this.listener = listener;
        this.thumbnailLoader = thumbnailLoader;
        this.colorsStore = colorsStore;
        // Seeded here so rows bound before the first state change already show progress.
        this.downloadState = downloadPresenter.getCurrentDownloadState();
    }

    /**
     * Replaces the rows; the caller notifies the change.
     */
    public void setList(List<SoltenorDescription> list) {
        items = new ArrayList<>(list);
    }

    public void setListAndDispatchDiff(List<SoltenorDescription> list) {
        // items is replaced before the diff, so the adapter already reports the new size when the
        // updates are dispatched.
        List<SoltenorDescription> oldList = items;
        items = new ArrayList<>(list);
        // true asks DiffUtil to detect moved items as well, which costs extra time on large lists.
        DiffUtil.calculateDiff(new SoltenorDescriptionListDiffUtil(items, oldList), true).dispatchUpdatesTo(this);
    }

    public void onDownloadStateChanged(DownloadState state) {
        downloadState = state;
        // Rebinds every row, because one state covers both the item being downloaded and the
        // queued ones. With an empty list the range is 0 and nothing is rebound.
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ResultViewHolder holder, int position) {
        final SoltenorDescription description = items.get(position);
        holder.title.setText(description.getTitle());
        holder.subTitle.setText(description.constructSubTitle(context.getResources()));
        ViewCompat.setTransitionName(holder.title, context.getString(R.string.transition_title, description.getOid()));
        ViewCompat.setTransitionName(holder.subTitle, context.getString(R.string.transition_sub_title, description.getOid()));
        ViewCompat.setTransitionName(holder.thumbnail, context.getString(R.string.transition_thumbnail, description.getOid()));
        ViewCompat.setTransitionName(holder.background, context.getString(R.string.transition_background, description.getOid()));

        // Rows are recycled, so both branches set the background. Without the else, a row would
        // keep the colour of the presentation it showed last.
        ThumbnailColors colors = colorsStore.get(description.getOid());
        if (colors != null) {
            holder.background.setBackgroundColor(colors.getMostPopularColor());
        } else {
            // Builds a fresh drawable from the saved constant state instead of reusing a single
            // drawable instance.
            holder.background.setBackground(holder.defaultBackground.newDrawable());
        }
        thumbnailLoader.loadSmallThumbnailForList(description, holder.thumbnail);

        // Queued items also show the icon, but only the item actually downloading shows real
        // progress; a queued item shows 0.
        boolean inProgress = downloadState != null && (downloadState.isSoltenorInProgress(description) || downloadState.isSoltenorInQueue(description));
        // Set on every bind, so a recycled row that used to show a download hides the icon again.
        holder.downloadIcon.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        if (inProgress) {
            holder.downloadIcon.setState(DownloadIconView.State.IN_PROGRESS);
            holder.downloadIcon.setProgress(downloadState.isSoltenorInProgress(description) ? downloadState.getProgress() : 0);
        }

        // Listeners are replaced on each bind to capture this row's description. The screen params
        // are built when the click happens, from the holder's views.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onThumbnailClicked(description, holder.getSoltenorScreenParams());
            }
        });
        holder.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionsClickedFor(description);
            }
        });
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {
        final View background;
        /**
         * The layout's original background, kept so recycled rows can restore it after a colour
         * has been applied.
         */
        final Drawable.ConstantState defaultBackground;
        final ImageView thumbnail;
        final TextView title;
        final TextView subTitle;
        final View options;
        final DownloadIconView downloadIcon;

        ResultViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.background);
            // Read right after inflation, before onBindViewHolder can change the background, so it
            // captures the layout's own drawable.
            defaultBackground = background.getBackground().getConstantState();
            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.sub_title);
            options = itemView.findViewById(R.id.options);
            downloadIcon = itemView.findViewById(R.id.download_icon_view);
        }

        /**
         * Built fresh on each call, pairing the row's four views with image params derived from
         * the thumbnail view.
         */
        SoltenorScreenParams getSoltenorScreenParams() {
            return new SoltenorScreenParams(thumbnail, background, title, subTitle,
                    TransparentActivity.constructImageParams(context.getResources(), thumbnail));
        }
    }
}
