package com.soltenor.android.details.transition;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.FontRes;

import com.soltenor.android.details.view.ReflowTextView;

/**
 * Carries a shared text's looks from the launching screen to the details screen in the intent,
 * indexed so several texts can travel together (0 title, 1 subtitle). The receiving ReflowTextView
 * starts from the sender's text size and grows to its own when the transition ends.
 */
public final class ReflowText {

    private static final String EXTRA_TEXT_SIZE = "reflow_text_size_";
    private static final String EXTRA_TEXT_COLOR = "reflow_text_color_";
    private static final String EXTRA_FONT_RES = "reflow_font_res_";
    private static final long REFLOW_DURATION = 250L;

    private ReflowText() {
    }

    /**
     * A text view that takes part in a reflow, with the font it is drawn in.
     */
    public static final class ReflowableTextView {
        private final TextView textView;
        @FontRes private final int fontResId;

        public ReflowableTextView(TextView textView, @FontRes int fontResId) {
            this.textView = textView;
            this.fontResId = fontResId;
        }

        public float getTextSize() {
            return textView.getTextSize();
        }

        public int getTextColor() {
            return textView.getCurrentTextColor();
        }

        @FontRes
        public int getFontResId() {
            return fontResId;
        }
    }

    public static void addExtras(Intent intent, ReflowableTextView reflowableView, int index) {
        intent.putExtra(EXTRA_TEXT_SIZE + index, reflowableView.getTextSize());
        intent.putExtra(EXTRA_TEXT_COLOR + index, reflowableView.getTextColor());
        intent.putExtra(EXTRA_FONT_RES + index, reflowableView.getFontResId());
    }

    /**
     * Starts the view at the sender's text size, when the intent carries one for this index.
     */
    public static void setupReflow(Intent intent, View view, int index) {
        if (intent != null && view instanceof ReflowTextView && intent.hasExtra(EXTRA_TEXT_SIZE + index)) {
            ((ReflowTextView) view).startReflowFrom(intent.getFloatExtra(EXTRA_TEXT_SIZE + index, 0f));
        }
    }

    /**
     * Ends the reflow: the view grows back to its own text size.
     */
    public static void setupReflow(View view) {
        if (view instanceof ReflowTextView) {
            ((ReflowTextView) view).endReflow(REFLOW_DURATION);
        }
    }
}
