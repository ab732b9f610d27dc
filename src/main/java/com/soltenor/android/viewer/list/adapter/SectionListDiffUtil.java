/*
 * Flattens section contents into (key, content) string pairs and lets DiffUtil compare an old and
 * a new flattened list. The first element of a pair decides item identity and the second decides
 * whether its contents changed. Section markers use fixed keys with empty content.
 */
package com.soltenor.android.viewer.list.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.soltenor.android.folders.data.FilterItem;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class SectionListDiffUtil extends DiffUtil.Callback {

    private List<Pair<String, String>> newList;
    private List<Pair<String, String>> oldList;

    /**
     * The new list comes first in the argument order, the reverse of the old-then-new order used
     * by the size and comparison callbacks.
     */
    public SectionListDiffUtil(List<Pair<String, String>> newList, List<Pair<String, String>> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    public static List<Pair<String, String>> constructList(List<FilterItem> filters, List<SoltenorFolder> folders) {
        List<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<>("filters", ""));
        for (FilterItem filterItem : filters) {
            list.add(new Pair<>(filterItem.getKey(), filterItem.getTitle()));
        }
        list.add(new Pair<>("folders", ""));
        for (SoltenorFolder folder : folders) {
            list.add(new Pair<>(folder.getUuid(), folder.getName()));
        }
        return list;
    }

    /**
     * The _offline and _online suffixes give a presentation that appears in both sections two
     * distinct identities. The content string is the card's hashCode, so a card counts as changed
     * whenever its hashCode differs. Section markers are added only for non-empty sections.
     */
    public static List<Pair<String, String>> constructSoltenorList(List<SoltenorCardDataWithProgress> offline, List<SoltenorCardDataWithProgress> online) {
        List<Pair<String, String>> list = new ArrayList<>();
        if (!offline.isEmpty()) {
            list.add(new Pair<>("offline", ""));
        }
        for (SoltenorCardDataWithProgress cardData : offline) {
            list.add(new Pair<>(cardData.getSoltenorDescription().getOid() + "_offline", String.valueOf(cardData.hashCode())));
        }
        if (!online.isEmpty()) {
            list.add(new Pair<>("online", ""));
        }
        for (SoltenorCardDataWithProgress cardData : online) {
            list.add(new Pair<>(cardData.getSoltenorDescription().getOid() + "_online", String.valueOf(cardData.hashCode())));
        }

        return list;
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
        return oldList.get(oldItemPosition).getFirst().equals(newList.get(newItemPosition).getFirst());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // The last position in either list never counts as unchanged, so DiffUtil always reports
        // that row as changed and it is bound again.
        return areItemsTheSame(oldItemPosition, newItemPosition)
                && oldList.get(oldItemPosition).getSecond().equals(newList.get(newItemPosition).getSecond())
                && oldItemPosition != getOldListSize() - 1
                && newItemPosition != getNewListSize() - 1;
    }
}
