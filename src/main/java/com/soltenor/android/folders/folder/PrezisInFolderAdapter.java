/*
 * Folder-contents list adapter that keeps the base adapter's sections and only supplies its own
 * row and header holders. Rows hide their options button and show a divider except under the last
 * item of a section. Headers get a folder-specific background colour. Both holders are inner
 * classes so they can read context and the offlineList/onlineList kept by the enclosing adapter.
 */
package com.soltenor.android.folders.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.list.SoltenorCardActionCallback;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;
import com.soltenor.android.viewer.list.adapter.BaseNextSoltenorListAdapter;

public class PrezisInFolderAdapter extends BaseNextSoltenorListAdapter {
    PrezisInFolderAdapter(Context context, SoltenorCardActionCallback callback, ThumbnailLoader thumbnailLoader,
                          ThumbnailColorsStore colorsStore) {
        super(context, callback, thumbnailLoader, colorsStore);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderItemViewHolder(ViewGroup parent) {
        return new HeaderItemViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_soltenor_header, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createListItemViewHolder(ViewGroup parent) {
        return new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_soltenor_in_a_row, parent, false));
    }

    /**
     * Row holder bound by ButterKnife to the divider and options views of
     * list_item_soltenor_in_a_row; being an inner class gives setupExtra access to the adapter's
     * two lists.
     */
    class FolderViewHolder extends SoltenorListItemViewHolder {
        @BindView(R.id.divider) View divider;
        @BindView(R.id.options) View options;

        FolderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Nothing in this adapter makes options visible again, so every folder row goes
            // without the options button.
            options.setVisibility(View.GONE);
        }

        /**
         * Compares the position with the last index of the section's list: with 3 offline items,
         * section 0 at adapterPosition 2 gives 3 - 1 == 2, so that row hides its divider;
         * positions 0 and 1 keep it visible, and any section other than 0 or 1 always shows it.
         */
        @Override
        public void setupExtra(int section, int adapterPosition, SoltenorCardDataWithProgress item) {
            // section 0 is the offline list, section 1 the online list
            boolean isLastItemInSection = (section == 0 && offlineList.size() - 1 == adapterPosition) ||
                    (section == 1 && onlineList.size() - 1 == adapterPosition);
            divider.setVisibility(isLastItemInSection ? View.GONE : View.VISIBLE);
        }
    }

    class HeaderItemViewHolder extends BaseNextSoltenorListAdapter.HeaderItemViewHolder {

        HeaderItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Only recolours the header's title background, using the adapter's context; title itself
         * comes from the base header holder.
         */
        @Override
        public void setupExtra() {
            title.setBackgroundColor(ContextCompat.getColor(context, R.color.folder_header_background));
        }
    }
}
