// Stand-in for flipboard bottomsheet (com.flipboard:bottomsheet-core, not served): a FrameLayout whose later children are sheets.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The first child is the content; any child added after it is a sheet shown over the content.
 * dismissSheet() removes the sheets and leaves the content.
 */
public class BottomSheetLayout extends FrameLayout {

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void dismissSheet() {
        while (getChildCount() > 1) {
            removeViewAt(getChildCount() - 1);
        }
    }
}
