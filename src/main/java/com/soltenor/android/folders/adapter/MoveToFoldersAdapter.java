/*
 * Lists folders as checkable rows for choosing which folders an item belongs in, and reports each
 * check or uncheck to a listener as an add or a remove. The checked state lives on each
 * MoveToFolderItem, so a rebind restores it and a toggle writes it back. A row only reacts when
 * its item is loaded and the adapter is not disabled. updateFolders replaces the whole list and
 * animates the change with a diff.
 */
package com.soltenor.android.folders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.folders.data.MoveToFolderItem;
import com.soltenor.android.folders.move.MoveToFolderListDiffUtil;
import com.soltenor.android.network.folders.SoltenorFolder;

import java.util.ArrayList;
import java.util.List;

public class MoveToFoldersAdapter extends RecyclerView.Adapter<MoveToFoldersAdapter.ListItemViewHolder> {

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private List<MoveToFolderItem> folderItems = new ArrayList<>();
    /**
     * Applies to every row at once: when it is set, all checkboxes are hidden and disabled, and
     * all clicks are ignored.
     */
    private boolean isDisabled;

    public MoveToFoldersAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return folderItems.size();
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
        // Rebinds every row, because the flag changes how every checkbox is shown and whether it
        // reacts.
        notifyDataSetChanged();
    }

    public void updateFolders(List<MoveToFolderItem> folderItems) {
        // The diff callback takes the new list first and the current list second.
        MoveToFolderListDiffUtil diffUtil = new MoveToFolderListDiffUtil(folderItems, this.folderItems);
        DiffUtil.calculateDiff(diffUtil, true).dispatchUpdatesTo(this);
        this.folderItems = folderItems;
    }

    @Override
    public void onBindViewHolder(final ListItemViewHolder holder, int position) {
        final MoveToFolderItem item = folderItems.get(position);
        holder.image.setImageResource(item.getFolder().isShared() ? R.drawable.ic_folder_item_shared_24dp : R.drawable.ic_folder_item_24dp);
        holder.title.setText(item.getFolder().getName());
        holder.checkBox.setEnabled(!isDisabled);
        // An item that is not yet loaded shows no checkbox.
        holder.checkBox.setVisibility(item.isLoaded() && !isDisabled ? View.VISIBLE : View.GONE);
        // Drop the listener of a recycled holder so restoring the state doesn't report the previous item
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isChecked());
        // Shows the restored state at once, without playing the toggle animation on a rebound row.
        holder.checkBox.jumpDrawablesToCurrentState();
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The check is repeated here because a checkbox toggled while hidden or disabled
                // must not reach the listener.
                if (isClickEnabled(item)) {
                    notifyListener(isChecked, item);
                }
            }
        });

        // A tap on the row toggles the checkbox, which fires the listener above. Row taps and
        // direct checkbox taps therefore both report through notifyListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickEnabled(item)) {
                    holder.checkBox.toggle();
                }
            }
        });

    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_move_to_folders, parent, false));
    }

    private boolean isClickEnabled(MoveToFolderItem item) {
        return item.isLoaded() && !isDisabled;
    }

    private void notifyListener(boolean shouldAdd, MoveToFolderItem moveToFolderItem) {
        // Writing the state back into the item lets onBindViewHolder restore it when this row is
        // rebound or its holder is recycled.
        moveToFolderItem.setChecked(shouldAdd);
        if (shouldAdd) {
            onItemClickListener.onFolderAdded(moveToFolderItem.getFolder());
        } else {
            onItemClickListener.onFolderRemoved(moveToFolderItem.getFolder());
        }
    }

    public interface OnItemClickListener {
        void onFolderAdded(SoltenorFolder folder);

        void onFolderRemoved(SoltenorFolder folder);
    }

    @SuppressWarnings("WeakerAccess")
    class ListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(butterknife.R.id.title)
        TextView title;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.checkbox)
        CheckBox checkBox;

        ListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
