/*
 * Maps a flat RecyclerView position range onto sections, each shown as a header row followed by
 * its items. sectionSizes holds the item count of each section. A section with no items gets no
 * header unless setEmptySectionHeaderVisible was called, and every position helper repeats that
 * same test so they agree on the layout. onBindViewHolder turns a flat position into a section
 * index and an index within that section before handing off to the abstract bind methods.
 */
package com.soltenor.android.viewer.list.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int LIST_ITEM_TYPE = 1;
    private List<Integer> sectionSizes = new ArrayList<>();
    public static final int HEADER_ITEM_TYPE = 0;
    /**
     * Once set to true it stays true; nothing in this class resets it.
     */
    private boolean isEmptySectionHeaderVisible = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != HEADER_ITEM_TYPE) {
            return createListItemViewHolder(parent);
        } else {
            return createHeaderItemViewHolder(parent);
        }
    }

    protected abstract RecyclerView.ViewHolder createListItemViewHolder(ViewGroup parent);
    public abstract RecyclerView.ViewHolder createHeaderItemViewHolder(ViewGroup parent);

    /**
     * With sizes [2, 0, 3] and empty headers hidden, position 4 lies in section 2: the offset is 1
     * + (2 + 1) = 4, so the item index is 0. The leading 1 skips the section's own header.
     */
    private int getSectionPosition(int position, int sectionIndex) {
        int offset = 1;
        for (int i = 0; i < sectionIndex; ++i) {
            int sectionSize = sectionSizes.get(i);
            if (sectionSize > 0 || isEmptySectionHeaderVisible) {
                offset += sectionSize + 1;
            }
        }
        return position - offset;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != HEADER_ITEM_TYPE) {
            int sectionForPosition = getSectionForPosition(position);
            int sectionPosition = getSectionPosition(position, sectionForPosition);
            bindListItem(holder, sectionForPosition, sectionPosition);
        } else {
            int sectionForPosition = getSectionForPosition(position);
            bindHeaderItem(holder, sectionForPosition);
        }
    }

    protected abstract void bindListItem(RecyclerView.ViewHolder holder, int section, int position);
    public abstract void bindHeaderItem(RecyclerView.ViewHolder holder, int section);

    /**
     * Counts items plus one header per shown section: [2, 0, 3] gives 7 with empty headers hidden
     * and 8 with them shown.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (int sectionSize : sectionSizes) {
            count += sectionSize;
            if (sectionSize > 0 || isEmptySectionHeaderVisible) {
                ++count;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return HEADER_ITEM_TYPE;
        }
        return LIST_ITEM_TYPE;
    }

    public int getRealPosition(int sectionIndex, int sectionPosition) {
        int value = 0;
        for (int i = 0; i < sectionIndex; ++i) {
            int sectionSize = sectionSizes.get(i);
            value += sectionSize;
            if (sectionSize > 0 || isEmptySectionHeaderVisible) {
                ++value;
            }
        }
        value += sectionPosition + 1;
        return value;
    }

    /**
     * Subtracts each shown section's header-plus-items span until the position goes negative. With
     * [2, 0, 3] and position 4 this gives 1 after section 0, stays 1 past the skipped section 1,
     * then -3 in section 2, so it returns 2. A position past the end returns the section count.
     */
    public int getSectionForPosition(int positionIndex) {
        int sectionIndex = 0;
        for (int sectionSize : sectionSizes) {
            if (sectionSize > 0 || isEmptySectionHeaderVisible) {
                positionIndex -= sectionSize + 1;
            }
            if (positionIndex < 0) {
                break;
            }
            ++sectionIndex;
        }
        return sectionIndex;
    }

    public boolean isHeader(int position) {
        int sectionStartPosition = 0;
        for (int sectionSize : sectionSizes) {
            if (sectionStartPosition == position && (sectionSize > 0 || isEmptySectionHeaderVisible)) {
                return true;
            }
            if (sectionSize > 0 || isEmptySectionHeaderVisible) {
                sectionStartPosition += sectionSize + 1;
            }
        }
        return false;
    }

    /**
     * Replaces the sizes without notifying the RecyclerView, so a change only shows once the
     * caller triggers a refresh.
     */
    protected void setSectionSizes(int... sectionSizes) {
        this.sectionSizes.clear();
        for (int sectionSize : sectionSizes) {
            this.sectionSizes.add(sectionSize);
        }
    }

    protected void setEmptySectionHeaderVisible() {
        this.isEmptySectionHeaderVisible = true;
    }
}
