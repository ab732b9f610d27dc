package com.soltenor.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-line label shown above an anchor view, one at a time. A plain popup closes on a touch
 * outside it; a tutorial popup, in the accent colour, stays until it is tapped or dismissed.
 * Closing a popup unselects its anchor.
 */
public class SoltenorPopUp {

    private static final int PLAIN_BACKGROUND = 0xE6212121;

    private final View parent;
    private PopupWindow popupWindow;

    public SoltenorPopUp(View parent) {
        this.parent = parent;
    }

    public void show(View anchor, String text) {
        show(anchor, text, false);
    }

    public void showAsTutorial(View anchor, String text) {
        show(anchor, text, true);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void show(final View anchor, String text, boolean tutorial) {
        dismiss();
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        GradientDrawable background = new GradientDrawable();
        background.setColor(tutorial ? getAccentColor(context) : PLAIN_BACKGROUND);
        background.setCornerRadius(4 * density);

        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackground(background);
        int padding = Math.round(8 * density);
        label.setPadding(2 * padding, padding, 2 * padding, padding);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        PopupWindow window = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(!tutorial);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setSelected(false);
            }
        });

        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOffset = (anchor.getWidth() - label.getMeasuredWidth()) / 2;
        int yOffset = -(anchor.getHeight() + label.getMeasuredHeight());
        popupWindow = window;
        window.showAsDropDown(anchor, xOffset, yOffset);
    }

    private static int getAccentColor(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = attributes.getColor(0, Color.BLUE);
        attributes.recycle();
        return color;
    }
}
