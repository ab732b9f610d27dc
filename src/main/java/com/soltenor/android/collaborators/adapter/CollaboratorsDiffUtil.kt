/*
 * Compares an old and a new collaborator list for RecyclerView's DiffUtil, treating email as each
 * item's identity and email plus highest permission type as its content.
 */
package com.soltenor.android.collaborators.adapter

import androidx.recyclerview.widget.DiffUtil

import com.soltenor.android.network.collaborators.Collaborator

/**
 * The constructor takes the new list first and the old list second, so swapping them at a call
 * site swaps inserts and removals.
 */
class CollaboratorsDiffUtil(
        private val newList: List<Collaborator>,
        private val oldList: List<Collaborator>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].email == newList[newItemPosition].email
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].email == newList[newItemPosition].email && oldList[oldItemPosition].highestPermissionType == newList[newItemPosition].highestPermissionType
    }
}
