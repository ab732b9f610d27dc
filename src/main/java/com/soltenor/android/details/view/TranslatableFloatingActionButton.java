/*
 * A floating action button that moves vertically to follow a supplied offset, but never sits above
 * a lower bound set through setMinOffset.
 */
package com.soltenor.android.details.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TranslatableFloatingActionButton extends FloatingActionButton {
    private int minOffset;

    public TranslatableFloatingActionButton(Context context) {
        super(context);
    }

    public TranslatableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslatableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setOffset(int offset) {
        // The offset is clamped to minOffset, which is 0 until setMinOffset is called. For
        // example, with minOffset 100, an offset of 40 gives a translation of 100 and an offset of
        // 250 gives 250.
        float translation = Math.max(minOffset, offset);
        // When the value has not changed, the call to setTranslationY is skipped, so repeated
        // equal offsets cause no property update.
        if (translation != getTranslationY()) {
            setTranslationY(translation);
        }
    }
}
