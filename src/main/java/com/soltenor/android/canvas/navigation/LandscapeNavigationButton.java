/*
 * An image button over a content area that fades in on touch, fades out again, and decides whether
 * a gesture is meant for itself or for the view beneath. A confirmed single tap or a long press
 * counts as a button action: the button fades, clicks and vibrates briefly. Otherwise touch events
 * are buffered in a DispatchableMotionEventSession. On a double tap, or when a long-press timeout
 * passes with no action, they are replayed to the view named by the first styleable attribute, and
 * the button fades out. Light-onboarding callbacks also show or hide it.
 */
package com.soltenor.android.canvas.navigation;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.soltenor.android.R;
import com.soltenor.android.canvas.onboarding.LightOnBoardingContainer;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.VibrateHelper;

public class LandscapeNavigationButton extends AppCompatImageButton implements LightOnBoardingContainer.OnBoardingStatusListener {

    private GestureDetector gestureDetector;
    private DispatchableMotionEventSession eventSession;
    /**
     * A field initializer runs before the constructor body. This is fine because eventSession is
     * read only when the runnable runs.
     */
    private Runnable dispatchAndFadeOutRunnable = createDispatchAndFadeOutRunnable();
    private VibrateHelper vibrateHelper;

    public LandscapeNavigationButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public LandscapeNavigationButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(attrs);
    }

    private void animateAlpha(final float newAlphaValue, final long startDelay, final long duration) {
        // Starting any alpha animation cancels a pending flush. So an action's fade-out keeps the
        // buffered events from being replayed.
        removeCallbacks(dispatchAndFadeOutRunnable);

        animate().cancel();
        animate().alpha(newAlphaValue)
                .setStartDelay(startDelay)
                .setDuration(duration)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    @NonNull
    private Runnable createDispatchAndFadeOutRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                eventSession.dispatchAllEvents();
                fadeOut();
            }
        };
    }

    @NonNull
    private GestureDetector.SimpleOnGestureListener createOnGestureListener() {
        return new GestureDetector.SimpleOnGestureListener() {

            private void onAction() {
                fadeOut();
                performClick();
                vibrateHelper.vibrate(20);
            }

            @Override
            public boolean onDoubleTapEvent(final MotionEvent e) {
                // A double tap flushes the buffered events at once rather than waiting for the
                // timeout.
                dispatchAndFadeOutRunnable.run();
                return false;
            }

            @Override
            public boolean onDown(final MotionEvent e) {
                // Each new touch starts a fresh session, makes the button fully opaque and
                // schedules the flush.
                eventSession.reset();
                show();
                postDelayDispatchAndFadeOutRunnable();
                return true;
            }

            @Override
            public void onLongPress(final MotionEvent e) {
                onAction();
            }

            @Override
            public boolean onSingleTapConfirmed(final MotionEvent e) {
                onAction();
                return false;
            }
        };
    }

    private void init(final AttributeSet attrs) {
        vibrateHelper = new VibrateHelper(getContext());
        gestureDetector = new GestureDetector(getContext(), createOnGestureListener());

        final Theme theme = getContext().getTheme();
        // Attribute index 0 gives the id of the view that receives replayed events. If it is
        // unset, the id is 0.
        final TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.LandscapeNavigationButton, 0, 0);

        try {
            eventSession = new DispatchableMotionEventSession(this, attributes.getResourceId(0, 0));
        } finally {
            attributes.recycle();
        }
    }

    private boolean isValidEvent(final MotionEvent event) {
        // Touches in the bottom strip, as tall as action_bar_portrait_height, are rejected. For
        // example, with a height of 1000 and a dimension of 150, only y below 850 is accepted.
        return event.getY() < getHeight() - getResources().getDimensionPixelSize(R.dimen.action_bar_portrait_height);
    }

    void fadeOut() {
        animateAlpha(0f, 0, AnimationUtils.getLongDuration(getContext()));
    }

    @Override
    public void onLightOnBoardingSecondPhase() {
        // In the second onboarding phase the button fades out after a 1000 ms delay, using the
        // extra-long duration.
        animateAlpha(0f, 1000, AnimationUtils.getExtraLongDuration(getContext()));
    }

    @Override
    public void onLightOnBoardingStarted() {
        show();
    }

    @Override
    public void onLightOnBoardingStopped() {
        fadeOut();
    }

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) {
        if (isValidEvent(event) && isEnabled()) {
            gestureDetector.onTouchEvent(event);
            eventSession.onMotionEvent(event);

            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // On lift the flush is rescheduled, so the replay happens one long-press timeout
                // after the finger leaves unless a tap action cancels it.
                postDelayDispatchAndFadeOutRunnable();
            }

            return true;
        } else {
            // Rejected events are not consumed. They only push the pending flush back.
            postDelayDispatchAndFadeOutRunnable();
        }

        return false;
    }

    void postDelayDispatchAndFadeOutRunnable() {
        // Removing first keeps at most one flush pending.
        removeCallbacks(dispatchAndFadeOutRunnable);
        postDelayed(dispatchAndFadeOutRunnable, ViewConfiguration.getLongPressTimeout());
    }

    public void setMotionEventTranslationX(final int motionEventTranslationX) {
        eventSession.setMotionEventTranslationX(motionEventTranslationX);
    }

    void show() {
        removeCallbacks(dispatchAndFadeOutRunnable);

        animate().cancel();
        // Snaps to full opacity immediately, with no animation.
        setAlpha(1f);
    }
}
