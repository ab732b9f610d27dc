/*
 * Classifies touches on an avatar as a tap or a long press and reports them to an
 * AvatarEventListener. ACTION_DOWN records the time and raw position and schedules a runnable
 * after the system long-press timeout. If that runnable fires while the finger is still down, the
 * long press is confirmed. The matching up or cancel unschedules it and then reports either the
 * long-press release or, for a short, nearly stationary up, a click. All state is kept per
 * instance and touched on the main thread.
 */
package com.soltenor.android.collaborators.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class AvatarGestureListener implements View.OnTouchListener {
    private Handler handler = new Handler(Looper.getMainLooper());
    private AtomicBoolean isLongPress = new AtomicBoolean(false);
    /**
     * Zero means no press is in progress. The long-press runnable relies on this to ignore a
     * callback that runs after the finger was lifted.
     */
    private AtomicLong downTime = new AtomicLong(0);
    private AvatarEventListener listener;
    private Runnable longPressRunnable = createLongPressRunnable();
    private int downX;
    private int downY;
    private ViewConfiguration viewConfiguration;

    public AvatarGestureListener(Context context, AvatarEventListener listener) {
        this.listener = listener;
        this.viewConfiguration = ViewConfiguration.get(context);
    }

    @NonNull
    private Runnable createLongPressRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                if (downTime.get() > 0) {
                    isLongPress.set(true);
                    listener.onLongPressConfirmed();
                }
            }
        };
    }

    /**
     * Straight-line distance in raw screen pixels from the down position, truncated to int.
     */
    private int getSlop(MotionEvent event) {
        return (int) Math.hypot(event.getRawX() - downX, event.getRawY() - downY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isLongPress.set(false);
                downTime.set(System.currentTimeMillis());
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Uses the static system long-press timeout; the same value later bounds the tap
                // duration.
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                // Consuming ACTION_DOWN makes the view keep sending this gesture's later events
                // here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                long presDuration = System.currentTimeMillis() - downTime.get();
                // Cleared before the checks so any long-press callback still queued sees no active
                // press.
                downTime.set(0);
                // A confirmed long press always ends in a release callback, even on cancel. A
                // click needs a real ACTION_UP, a duration under the timeout and movement within
                // the scaled touch slop.
                if (isLongPress.get()) {
                    listener.onLongPressReleased(view);
                } else if (event.getAction() == MotionEvent.ACTION_UP && presDuration < ViewConfiguration.getLongPressTimeout() && getSlop(event) <= viewConfiguration.getScaledTouchSlop()) {
                    listener.onClicked();
                    view.performClick();
                }
                break;
        }
        // Every event except ACTION_DOWN is reported as not consumed.
        return false;
    }

    public interface AvatarEventListener {
        void onClicked();

        void onLongPressConfirmed();

        void onLongPressReleased(View view);
    }
}
