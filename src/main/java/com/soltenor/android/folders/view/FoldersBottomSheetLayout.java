/*
 * Bottom sheet that notifies one optional listener just before it dismisses: dismissSheet calls
 * onDismissStarted first and then the library's own dismissal, so the listener runs while the
 * sheet is still shown. Setting a new listener replaces the old one, and null turns notification
 * off.
 */
package com.soltenor.android.folders.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flipboard.bottomsheet.BottomSheetLayout;

public class FoldersBottomSheetLayout extends BottomSheetLayout {
    private OnDismissStartedListener onDismissStartedListener;

    public  FoldersBottomSheetLayout(Context context) {
        super(context);
    }

    public FoldersBottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldersBottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FoldersBottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface OnDismissStartedListener {
        void onDismissStarted();
    }

    public void setOnDismissStartedListener(final OnDismissStartedListener onDismissStartedListener) {
        this.onDismissStartedListener = onDismissStartedListener;
    }

    @Override
    public void dismissSheet() {
        // The null check makes the listener optional; when none is set, the sheet dismisses
        // without notifying anyone.
        if (onDismissStartedListener != null) {
            onDismissStartedListener.onDismissStarted();
        }

        super.dismissSheet();
    }
}
