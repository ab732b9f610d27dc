/*
 * Shows one list with two sections: the filter rows first, then the user's folders, each section
 * under its own header. updateFilters rebuilds the two fixed filter rows from their counts and
 * refreshes their positions in place. updateFolders swaps in a new folder list and animates the
 * change with a diff of the combined rows. Both paths set the section sizes on the base adapter
 * before it is notified, and the base adapter then calls back into the header and item bind
 * methods with a section index and an index within that section.
 */
package com.soltenor.android.folders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.folders.data.FilterItem;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.viewer.list.adapter.SectionListAdapter;
import com.soltenor.android.viewer.list.adapter.SectionListDiffUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class FiltersFoldersListAdapter extends SectionListAdapter {

    /**
     * Section indices double as indices into sectionHeaders and select which bind method handles
     * an item.
     */
    private static final int FILTERS_SECTION = 0;
    private static final int FOLDERS_SECTION = 1;


    private final Context context;
    OnItemClickListener onItemClickListener; /* package */

    /**
     * Filled once in the constructor in section order, so index 0 holds the filters title and
     * index 1 holds the folders title.
     */
    private List<String> sectionHeaders = new ArrayList<>();
    private List<FilterItem> filters = new ArrayList<>();
    private List<SoltenorFolder> folders = new ArrayList<>();

    public FiltersFoldersListAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

        sectionHeaders.add(context.getString(R.string.header_filters));
        sectionHeaders.add(context.getString(R.string.header_folders));
        setEmptySectionHeaderVisible();
    }

    @Override
    public void bindHeaderItem(RecyclerView.ViewHolder holder, int headerSection) {
        HeaderItemViewHolder headerItemViewHolder = (HeaderItemViewHolder) holder;
        // headerSection indexes sectionHeaders directly, so only sections 0 and 1 have a title.
        headerItemViewHolder.title.setText(sectionHeaders.get(headerSection));
        headerItemViewHolder.title.setBackgroundResource(R.color.white);
    }

    @Override
    protected void bindListItem(RecyclerView.ViewHolder holder, int listSection, int listItem) {
        // Any section other than these two leaves the holder unbound.
        if (listSection == FILTERS_SECTION) {
            bindFilter(listItem, (ListItemViewHolder) holder);
        } else if (listSection == FOLDERS_SECTION) {
            bindFolder(listItem, (ListItemViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderItemViewHolder(ViewGroup parent) {
        return new HeaderItemViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_soltenor_header, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createListItemViewHolder(ViewGroup parent) {
        return new ListItemViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_folders, parent, false));
    }

    /**
     * Always produces exactly two filters, with types 0 and 1, so the filters section never
     * changes size. The counts may be negative, and bindFilter gives those a dash.
     */
    public void updateFilters(int createdByMe, int sharedWithMe) {
        filters.clear();
        filters.add(new FilterItem(0, R.drawable.ic_created_by_me_24dp, context.getString(R.string.created_by_me), createdByMe));
        filters.add(new FilterItem(1, R.drawable.ic_shared_with_me_24dp, context.getString(R.string.shared_with_me), sharedWithMe));
        setSectionSizes(filters.size(), folders.size());
        // Refreshes filters.size() + 1 positions starting at 0, which is 3 positions with the two
        // filters. The rows are changed in place, not inserted.
        notifyItemRangeChanged(0, filters.size() + 1);
    }

    public void updateFolders(List<SoltenorFolder> folders) {
        // The old combined list has to be built from this.folders before the field is replaced,
        // otherwise the diff would compare the new folders with themselves.
        List<Pair<String, String>> filtersAndFolders = SectionListDiffUtil.constructList(filters, this.folders);
        this.folders = folders;
        // The filters are the same on both sides, so in practice the diff finds changes only among
        // the folder rows.
        dispatchUpdate(filtersAndFolders, SectionListDiffUtil.constructList(filters, folders));
    }

    private void bindFilter(int filterIndex, final ListItemViewHolder holder) {
        final FilterItem filter = filters.get(filterIndex);
        holder.image.setImageResource(filter.getIconResId());
        holder.title.setText(filter.getTitle());

        // A count of -1 shows "-", 0 shows "0", and 5 shows "5".
        holder.number.setText(filter.getNumber() >= 0 ? String.valueOf(filter.getNumber()) : "-");
        // Hides the divider under the last filter, which with two filters is index 1.
        holder.divider.setVisibility(filterIndex == filters.size() - 1 ? View.GONE : View.VISIBLE);
        holder.viewSwitcher.setDisplayedChild(0);
        // A count of 0 greys the row out and makes it unclickable. A count of -1 still counts as
        // enabled, because the test is only for 0.
        setEnabled(holder, filter.getNumber() != 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onFilterClicked(filter.getFilterType());
            }
        });
        // A count of -1 shows child 0 of the number switcher, and any other count, 0 included,
        // shows child 1.
        holder.numberViewSwitcher.setDisplayedChild(filter.getNumber() == -1 ? 0 : 1);

    }

    private void bindFolder(int folderIndex, ListItemViewHolder holder) {
        final SoltenorFolder folder = folders.get(folderIndex);
        holder.image.setImageResource(folder.isShared() ? R.drawable.ic_folder_item_shared_24dp : R.drawable.ic_folder_item_24dp);
        holder.title.setText(folder.getName());
        holder.divider.setVisibility(folderIndex == folders.size() - 1 ? View.GONE : View.VISIBLE);
        // Child 1 of the row switcher is shown for folders, while filters show child 0.
        holder.viewSwitcher.setDisplayedChild(1);
        // Folders are always enabled. This also resets the alpha and click listener that a
        // recycled filter holder may still carry.
        setEnabled(holder, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onFolderClicked(folder);
            }
        });

        // Set on every bind, so a recycled holder reports the folder it now shows and not the one
        // it showed before.
        holder.option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onFolderOptionClicked(folder);
            }
        });
    }

    /**
     * oldList and newList must be built from the same filters. The section sizes are updated
     * before the diff is dispatched, so the base adapter already reports the new counts when the
     * notify calls arrive.
     */
    private void dispatchUpdate(List<Pair<String, String>> oldList,
                                List<Pair<String, String>> newList) {
        setSectionSizes(filters.size(), folders.size());
        // SectionListDiffUtil takes the new list first and the old list second, the reverse of
        // this method's parameters.
        SectionListDiffUtil listDiffUtil = new SectionListDiffUtil(newList, oldList);
        DiffUtil.calculateDiff(listDiffUtil, true).dispatchUpdatesTo(this);
    }

    private void setEnabled(final ListItemViewHolder holder, boolean enable, View.OnClickListener onClickListener) {
        holder.itemView.setEnabled(enable);
        // Disabled rows keep a quarter of their opacity on the title, icon and switcher, while the
        // number and divider stay fully opaque.
        float alpha = enable ? 1 : .25f;
        holder.title.setAlpha(alpha);
        holder.image.setAlpha(alpha);
        holder.viewSwitcher.setAlpha(alpha);

        // The listener is removed when the row is disabled, so a recycled holder cannot keep the
        // click action of the row it showed before.
        if (enable) {
            holder.itemView.setOnClickListener(onClickListener);
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Filter clicks pass only the filter type (0 or 1 as built in updateFilters), while folder
     * callbacks pass the folder itself.
     */
    public interface OnItemClickListener {
        void onFilterClicked(@FilterItem.FilterType int filterType);

        void onFolderClicked(SoltenorFolder folder);

        void onFolderOptionClicked(SoltenorFolder folder);
    }

    @SuppressWarnings("WeakerAccess")
    class ListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(butterknife.R.id.title)
        TextView title;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.number)
        TextView number;

        @BindView(R.id.option)
        View option;

        @BindView(R.id.view_switcher)
        ViewSwitcher viewSwitcher;

        @BindView(R.id.number_view_switcher)
        ViewSwitcher numberViewSwitcher;

        @BindView(R.id.divider)
        View divider;

        ListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_title) TextView title;

        HeaderItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
