/*
 * Tells DiffUtil how two lists of card data differ: rows are matched by their description's oid
 * and compared by equals.
 */
package com.soltenor.android.viewer.list.adapter

import androidx.recyclerview.widget.DiffUtil
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress

class SoltenorCardDataWithProgressListDiffUtil(
        private val newList: List<SoltenorCardDataWithProgress>,
        private val oldList: List<SoltenorCardDataWithProgress>
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

    /**
     * Items are matched by oid, so a soltenor that moves keeps its identity.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].soltenorDescription.oid == newList[newItemPosition].soltenorDescription.oid

    /**
     * The last position of either list always counts as changed, so that row is rebound; with old
     * and new sizes of 3, an equal pair at position 2 still returns false.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition] &&
                    oldItemPosition != oldListSize - 1 && newItemPosition != newListSize - 1

}
