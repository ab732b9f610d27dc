/*
 * Shows an inflated loading layout whose outer circle image spins endlessly while loading and can
 * otherwise be turned by dragging vertically. Every constructor runs init(), which inflates the
 * layout into this view, looks up the outer circle and installs the drag listener. startAnimation,
 * stopAnimation and stopAnimationAndRemoveView share the loadingAnimation field with that
 * listener, which ignores touches while the animator runs.
 */
package com.soltenor.android.viewer.login.legacy.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.soltenor.android.R;
import com.soltenor.android.utility.AnimationUtils;

public class SoltenorLogoLoadingView extends RelativeLayout {
    /**
     * Found by id in init(); both the spin animator and the drag listener rotate this image.
     */
    ImageView outerCircle;

    /**
     * Null until the first startAnimation call and replaced by a new animator on each later call.
     */
    ObjectAnimator loadingAnimation;

    public SoltenorLogoLoadingView(Context context) {
        super(context);
        init();
    }

    public SoltenorLogoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoltenorLogoLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @NonNull
    private View.OnTouchListener createOnTouchListener() {
        return new OnTouchListener() {
            private int downY;
            // Pixels in 4dp at the current density, so every 4dp of drag turns the circle one
            // degree.
            private float factor = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4,
                    getResources().getDisplayMetrics()
            );

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (loadingAnimation != null && loadingAnimation.isRunning()) {
                    // Do not touch on running animation.
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Raw screen coordinate, truncated to whole pixels; each later move is
                        // measured from this point.
                        downY = (int) event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        // Example: with a factor of 8px (density 2), dragging up 80px gives a
                        // delta of 80 and 10 degrees; dragging down gives a negative angle, and %
                        // 360 keeps the result strictly between -360 and 360.
                        float deltaView = downY - event.getRawY();
                        float degree = deltaView / factor;
                        outerCircle.setRotation(degree % 360f);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On release or cancel the circle eases back to zero rotation over the
                        // medium animation duration.
                        outerCircle.animate()
                            .rotation(0)
                            .setDuration(AnimationUtils.getMediumDuration(getContext()));
                        break;
                }
                return true;
            }
        };
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int layoutResId = R.layout.view_soltenor_loading_legacy;
        View parentView = inflater.inflate(layoutResId, this, true);
        int outerCircleResId = R.id.outer_circle;

        outerCircle = parentView.findViewById(outerCircleResId);

        setOnTouchListener(createOnTouchListener());
    }

    public void startAnimation() {
        setVisibility(View.VISIBLE);
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
        // A fresh animator always restarts from 0 degrees; the previous one was cancelled above so
        // two animators never drive the rotation at once.
        loadingAnimation = ObjectAnimator.ofFloat(outerCircle, "rotation", 0f, 360f);
        loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        // One full turn every 7.5 seconds at constant speed, repeating until cancelled.
        loadingAnimation.setDuration(7500);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.start();
    }

    public void stopAnimation() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.cancel();
        }
    }

    public void stopAnimationAndRemoveView() {
        // GONE hides the view and frees its layout space; the view stays attached to its parent.
        setVisibility(View.GONE);
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.cancel();
        }
    }
}
