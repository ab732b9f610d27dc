/*
 * A grid layout manager whose span lookup, installed by setAdapter, makes view type 0 fill a whole
 * row and gives every other item one column.
 */
package com.soltenor.android.viewer.list.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.soltenor.android.viewer.list.adapter.SectionListAdapter;

public class SectionHeaderGridLayoutManager extends GridAutoFitLayoutManager {

    public SectionHeaderGridLayoutManager(Context context, int columnWidth) {
        super(context, columnWidth);
    }

    /**
     * Until this is called, the default lookup gives every item, headers included, a span of one.
     */
    public void setAdapter(final SectionListAdapter adapter) {
        setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    // section headers span the whole row
                    case 0:
                        return getSpanCount();
                    default:
                        return 1;
                }
            }
        });
    }
}
