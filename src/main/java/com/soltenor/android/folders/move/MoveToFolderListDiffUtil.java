package com.soltenor.android.folders.move;

import androidx.recyclerview.widget.DiffUtil;

import com.soltenor.android.folders.data.MoveToFolderItem;

import java.util.List;

/**
 * Compares two folder lists of the move screen: rows are the same folder when their keys (the
 * folder uuid) match, and unchanged when the folder, its checked and its loaded state match.
 */
public class MoveToFolderListDiffUtil extends DiffUtil.Callback {

    private final List<MoveToFolderItem> newList;
    private final List<MoveToFolderItem> oldList;

    public MoveToFolderListDiffUtil(List<MoveToFolderItem> newList, List<MoveToFolderItem> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getKey().equals(newList.get(newItemPosition).getKey());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MoveToFolderItem oldItem = oldList.get(oldItemPosition);
        MoveToFolderItem newItem = newList.get(newItemPosition);
        return oldItem.getFolder().equals(newItem.getFolder())
                && oldItem.isChecked() == newItem.isChecked()
                && oldItem.isLoaded() == newItem.isLoaded();
    }
}
