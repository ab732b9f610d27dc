/*
 * Moves the live join screen between two layouts. In the waiting layout the illustration is full
 * size. In the access code layout the illustration shrinks, the curve flattens and the form slides
 * up. The constructor binds the views and registers both states with a ScreenStateAnimator, the
 * view switches states as its screen changes, and onConfigChanged rebuilds the states after
 * rotation. Changes are animated in portrait and applied at once in landscape.
 */
package com.soltenor.android.canvas.viewer.live.view;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.KeyboardHelper;
import com.soltenor.android.viewer.animator.ScreenState;
import com.soltenor.android.viewer.animator.ScreenStateAnimator;
import com.soltenor.android.viewer.animator.ViewState;

class LiveJoinAnimator {
    /**
     * Keys under which the two screen states are registered with the animator.
     */
    private static final int STATE_WAITING = 0;
    private static final int STATE_ACCESS_CODE = 1;

    private final ScreenStateAnimator screenStateAnimator;
    private final Resources resources;
    private final Interpolator interpolator;
    private final int duration;

    @BindView(R.id.live_illustration)
    View illustrationLayout;
    @BindView(R.id.view_flipper)
    View formLayout;
    @BindView(R.id.curve_view)
    View curveView;
    @BindView(R.id.join_access_code)
    View accessCodeEditText;

    /**
     * Views must be bound before the states are built, because both state builders read the bound
     * views.
     */
    LiveJoinAnimator(View view) {
        ButterKnife.bind(this, view);

        resources = view.getResources();
        interpolator = new FastOutSlowInInterpolator();
        duration = AnimationUtils.getLongDuration(view.getContext());

        screenStateAnimator = new ScreenStateAnimator();
        screenStateAnimator.addScreenState(STATE_WAITING, createWaitingState());
        screenStateAnimator.addScreenState(STATE_ACCESS_CODE, createAccessCodeState());
    }

    void animateToAccessCodeScreen() {
        // A top-centre pivot makes the illustration shrink towards its top edge instead of its
        // middle.
        illustrationLayout.setPivotY(0);
        illustrationLayout.setPivotX(illustrationLayout.getWidth() / 2);

        if (isPortrait()) {
            // need to animate
            screenStateAnimator.animateToState(STATE_ACCESS_CODE, duration, 0, interpolator);

            // In portrait the keyboard opens 300 ms after the animation starts; the landscape
            // branch opens it at once.
            accessCodeEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardHelper.showKeyboardForElement(accessCodeEditText);
                }
            }, 300);

        } else {
            // no animation needed
            screenStateAnimator.setState(STATE_ACCESS_CODE);
            KeyboardHelper.showKeyboardForElement(accessCodeEditText);
        }

    }

    void animateToWaitingScreen() {
        if (isPortrait()) {
            screenStateAnimator.animateToState(STATE_WAITING, duration, 0, interpolator);
        } else {
            screenStateAnimator.setState(STATE_WAITING);
        }
        // Hidden in both orientations, since the waiting screen has no input.
        KeyboardHelper.hideKeyboard(accessCodeEditText);
    }

    /**
     * States capture orientation and screen height when they are built, so both are replaced
     * before refresh is called.
     */
    void onConfigChanged() {
        screenStateAnimator.updateScreenState(STATE_WAITING, createWaitingState());
        screenStateAnimator.updateScreenState(STATE_ACCESS_CODE, createAccessCodeState());
        screenStateAnimator.refresh();
    }

    /**
     * The curve keeps its height only in portrait; in landscape it is built with zero height.
     */
    private ScreenState createWaitingState() {
        return ScreenState.with(
            ViewState.with(illustrationLayout).scale(1f),
            ViewState.with(curveView).translationY(0).custom("curveHeight", isPortrait() ? getDimensInPx(R.dimen.login_curve_height) : 0f)
                .custom("backgroundHeight", getDimensInPx(R.dimen.live_join_content_height)),
            ViewState.with(formLayout).translationY(0));
    }

    /**
     * The same offset enlarges the curve view's background height and moves the form up, while a
     * float resource scales the illustration.
     */
    private ScreenState createAccessCodeState() {
        final int offset = calculateTranslation();

        return ScreenState.with(
            ViewState.with(illustrationLayout).scale(getFloatDimen(R.dimen.live_join_top_ill_scale)),
            ViewState.with(curveView).translationY(0).custom("curveHeight", 0f)
                .custom("backgroundHeight", getDimensInPx(R.dimen.live_join_content_height) + offset),
            ViewState.with(formLayout).translationY(-offset));
    }

    /**
     * Free vertical space left after the illustration and the form. With a 1920 px screen, a 600
     * px illustration and an 800 px form it returns 520. A 1000 px screen gives -400, which is
     * clamped to 0 so nothing moves down.
     */
    private int calculateTranslation() {
        final int formHeight = getDimensInPx(R.dimen.live_join_content_height);
        final int illHeight = getDimensInPx(R.dimen.live_join_top_ill_height);
        final int heightDiff = resources.getDisplayMetrics().heightPixels - illHeight - formHeight;

        return Math.max(heightDiff, 0);
    }

    private int getDimensInPx(int id) {
        return resources.getDimensionPixelSize(id);
    }

    /**
     * Reads a resource value as a plain float, following references, for the illustration scale.
     */
    private float getFloatDimen(int id) {
        TypedValue value = new TypedValue();
        resources.getValue(id, value, true);
        return value.getFloat();
    }

    private boolean isPortrait() {
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
