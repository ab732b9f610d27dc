/*
 * Buffers the touch events of one view and later replays them to another view in the same window,
 * which is looked up by id after the first layout. Each incoming event is copied and shifted
 * horizontally. Until dispatchAllEvents is called the copies are stored; after that they are sent
 * immediately until reset. The session owns every copy and recycles it after dispatch or on reset.
 */
package com.soltenor.android.canvas.navigation;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.soltenor.android.utility.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

class DispatchableMotionEventSession {

    private List<MotionEvent> events = new ArrayList<>();
    private boolean shouldDispatchFutureEvents;
    private View viewToDispatchEvents;
    private int motionEventTranslationX;

    DispatchableMotionEventSession(final View currentView, final int viewToDispatchEventsId) {
        AnimationUtils.registerOneTimeGlobalLayoutListener(currentView, new Runnable() {
            @Override
            public void run() {
                // The target is resolved once, after a layout pass, from the root view. Until then
                // dispatchEvent is a no-op.
                viewToDispatchEvents = currentView.getRootView().findViewById(viewToDispatchEventsId);
            }
        });
    }

    @NonNull
    private MotionEvent copyAndTranslateEvent(@NonNull final MotionEvent event) {
        final MotionEvent copyEvent = MotionEvent.obtain(event);
        // For example, with a translation of 300 an event at x 40 is dispatched at x 340, and y is
        // unchanged.
        copyEvent.setLocation(event.getX() + motionEventTranslationX, event.getY());
        return copyEvent;
    }

    private void dispatchEvent(@NonNull final MotionEvent event) {
        if (viewToDispatchEvents != null) {
            viewToDispatchEvents.dispatchTouchEvent(event);
        }
    }

    void dispatchAllEvents() {
        for (MotionEvent event : events) {
            dispatchEvent(event);
            event.recycle();
        }

        // After the flush, later events of the same gesture pass straight through without
        // buffering.
        shouldDispatchFutureEvents = true;
        events.clear();
    }

    void onMotionEvent(final MotionEvent motionEvent) {
        if (shouldDispatchFutureEvents) {
            final MotionEvent copyEvent = copyAndTranslateEvent(motionEvent);
            dispatchEvent(copyEvent);
            copyEvent.recycle();
        } else {
            events.add(copyAndTranslateEvent(motionEvent));
        }
    }

    /**
     * Buffered copies are recycled without being sent. A new gesture starts in buffering mode.
     */
    void reset() {
        shouldDispatchFutureEvents = false;
        for (MotionEvent event : events) {
            event.recycle();
        }
        events.clear();
    }

    void setMotionEventTranslationX(final int motionEventTranslationX) {
        this.motionEventTranslationX = motionEventTranslationX;
    }
}
