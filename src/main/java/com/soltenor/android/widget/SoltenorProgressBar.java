package com.soltenor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's indeterminate spinner, shown while an action waits for the server.
 */
public class SoltenorProgressBar extends ProgressBar {

    public SoltenorProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public SoltenorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public SoltenorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
