/*
 * Turns the range bar's raw touch stream into start, progress and stop callbacks, using a flag so
 * each gesture reports its start only once.
 */
package com.soltenor.android.uielements.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.appyvet.rangebar.RangeBar;

/**
 * Range bar that reports touch tracking and progress to an OnSeekBarChangeListener.
 */

public class ProgressBar extends RangeBar
{
    private OnSeekBarChangeListener seekBarChangeListener;
    /**
     * True between the first reported event of a gesture and its release; it stops move events
     * from calling onStartTrackingTouch again.
     */
    boolean startTrackingMovement = false;

    public ProgressBar(Context context)
    {
        super(context);
        this.init();
    }

    public ProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.init();
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init()
    {
        // Skipped in layout editor previews; otherwise the seek pin starts at the first tick.
        if (!isInEditMode())
        {
            this.setSeekPinByIndex(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // On release, the stop callback fires before the final progress, which is the right pin's
        // index, and the flag resets for the next gesture. With no listener set, neither branch
        // runs and the flag stays unchanged.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && this.seekBarChangeListener != null)
        {
            this.seekBarChangeListener.onStopTrackingTouch();
            this.seekBarChangeListener.onProgressChanged(this.getRightIndex());
            this.startTrackingMovement = false;
        }
        else if (ev.getMetaState() == 0 && !this.startTrackingMovement && this.seekBarChangeListener != null)
        {
            // The first event other than a release that has no meta keys held reports the start of
            // tracking.
            this.seekBarChangeListener.onStartTrackingTouch();
            this.startTrackingMovement = true;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener seekBarChangeListener)
    {
        this.seekBarChangeListener = seekBarChangeListener;
    }
}
