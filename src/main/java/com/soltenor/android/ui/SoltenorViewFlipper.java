/*
 * ViewFlipper that cross-fades between children with short fade animations and can show a child
 * chosen by its view id. Both constructors call init, so flippers made in code and from XML
 * animate the same way.
 */
package com.soltenor.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.IdRes;

import com.soltenor.android.R;

public class SoltenorViewFlipper extends ViewFlipper {
    public SoltenorViewFlipper(Context context) {
        super(context);
        init();
    }

    public SoltenorViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInAnimation(getContext(), R.anim.fast_fade_in);
        setOutAnimation(getContext(), R.anim.fast_fade_out);
    }

    /**
     * The id must belong to a direct child for indexOfChild to find its position.
     */
    public void setChildVisible(@IdRes int viewId) {
        View view = findViewById(viewId);
        int viewIndex = indexOfChild(view);

        if (viewIndex != getDisplayedChild()) {
            setDisplayedChild(viewIndex);
        }
    }
}
