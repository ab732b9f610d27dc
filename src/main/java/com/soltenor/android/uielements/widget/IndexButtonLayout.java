/*
 * A LinearLayout that collects each Button child in a list as it is added and drops it when
 * removed, so that setSelectedIndex can mark the button at one position in that list as selected
 * and clear the rest.
 */
package com.soltenor.android.uielements.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class IndexButtonLayout extends LinearLayout {

    private ArrayList<Button> indexCircles = new ArrayList<>();

    public IndexButtonLayout(Context context) {
        super(context);
    }

    public IndexButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Button) {
            indexCircles.add((Button) child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        indexCircles.remove(child);
    }

    /**
     * An index outside zero to size minus one leaves every button unselected; for example, with
     * three buttons, an index of 3 or -1 clears all three.
     */
    public void setSelectedIndex(int index) {
        for (int i = 0; i < indexCircles.size(); i++) {
            indexCircles.get(i).setSelected(i == index);
        }
    }
}
