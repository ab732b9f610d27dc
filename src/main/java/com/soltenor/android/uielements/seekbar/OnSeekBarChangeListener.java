/*
 * Receives touch-tracking start and stop events and the resulting progress.
 */
package com.soltenor.android.uielements.seekbar;

public interface OnSeekBarChangeListener
{
    void onProgressChanged(int progress);

    void onStartTrackingTouch();

    void onStopTrackingTouch();
}
