/*
 * Hosts a ProgressBar and an optional LinearLayout background as children and exposes the bar's
 * maximum, progress and listener through its own methods. Children are captured as they are added,
 * so inflating from XML wires them up. Each delegating method needs a ProgressBar child added
 * before it is called.
 */
package com.soltenor.android.uielements.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appyvet.rangebar.RangeBar;

public class DiscreteProgressBar extends RelativeLayout
{
    private LinearLayout customBackground;
    private ProgressBar progressBar;

    public DiscreteProgressBar(Context context)
    {
        super(context);
    }

    public DiscreteProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DiscreteProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A LinearLayout child is kept as the background and a ProgressBar child as the bar. If
     * several of one kind are added, the last one wins. Every child, captured or not, is still
     * added to the layout.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        if (child instanceof LinearLayout)
        {
            this.setCustomBackground((LinearLayout) child);
        }
        else if (child instanceof ProgressBar)
        {
            this.setRangeBar((ProgressBar) child);
        }
        super.addView(child, index, params);
    }

    public LinearLayout getCustomBackground()
    {
        return this.customBackground;
    }

    /**
     * The maximum is the bar's tick end, returned as a float.
     */
    public float getMax()
    {
        return this.progressBar.getTickEnd();
    }

    /**
     * Progress is read as the index of the bar's right pin.
     */
    public int getProgress()
    {
        return this.progressBar.getRightIndex();
    }

    public void setCustomBackground(LinearLayout customBackground)
    {
        this.customBackground = customBackground;
    }

    public void setMax(int max)
    {
        this.progressBar.setTickEnd(max);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener seekBarChangeListener)
    {
        this.progressBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    /**
     * Moves the seek pin to the tick with this value.
     */
    public void setProgress(int progress)
    {
        this.progressBar.setSeekPinByValue(progress);
    }

    public void setRangeBar(ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }
}
