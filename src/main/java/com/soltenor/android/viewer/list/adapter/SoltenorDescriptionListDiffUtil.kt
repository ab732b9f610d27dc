/*
 * Gives DiffUtil the matching rules for two lists of descriptions: the same oid means the same
 * item, and equals decides whether content is unchanged.
 */
package com.soltenor.android.viewer.list.adapter

import androidx.recyclerview.widget.DiffUtil
import com.soltenor.android.network.prezilist.description.SoltenorDescription

class SoltenorDescriptionListDiffUtil(
    private val newList: List<SoltenorDescription>,
    private val oldList: List<SoltenorDescription>
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].oid == newList[newItemPosition].oid

    /**
     * Returns false whenever either position is its list's last index, so that row is always
     * treated as changed even when equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition] &&
                oldItemPosition != oldListSize - 1 && newItemPosition != newListSize - 1

}
