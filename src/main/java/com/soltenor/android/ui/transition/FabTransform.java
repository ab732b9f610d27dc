/*
 * captureValues records each target's layout bounds, and createAnimator compares the start and end
 * widths to pick the direction. It then overlays a colour layer the size of the screen and the
 * centred icon, and plays together a circular reveal, a move along the GravityArcMotion path and
 * alpha fades of both overlays. setup builds separate enter and return instances from the intent
 * extras, both aimed at the given view. The animator's end listener clears the overlays and, on
 * the way back, resets the translation and layout.
 */
package com.soltenor.android.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.soltenor.android.ui.GravityArcMotion;

/**
 * Shared element transition between a floating action button and the screen it opens: the
 * screen grows out of the FAB in a circle while the FAB's colour and icon fade, and shrinks back
 * into it on return. The starting screen puts the FAB's colour and icon into the intent with
 * addExtras; the opened screen calls setup.
 */
public class FabTransform extends Transition {

    private static final String EXTRA_FAB_COLOR = "EXTRA_FAB_COLOR";
    private static final String EXTRA_FAB_ICON_RES_ID = "EXTRA_FAB_ICON_RES_ID";
    /**
     * 240 ms, set in the constructor; setup keeps it for both directions.
     */
    private static final long DEFAULT_DURATION = 240L;
    private static final String PROP_BOUNDS = "soltenor:fabTransform:bounds";
    private static final String[] TRANSITION_PROPERTIES = {PROP_BOUNDS};

    private final int color;
    private final int icon;

    /**
     * Private, so instances come only from setup, which always provides the colour and icon.
     */
    private FabTransform(@ColorInt int fabColor, @DrawableRes int fabIconResId) {
        color = fabColor;
        icon = fabIconResId;
        setPathMotion(new GravityArcMotion());
        setDuration(DEFAULT_DURATION);
    }

    public static void addExtras(Intent intent, @ColorInt int fabColor, @DrawableRes int fabIconResId) {
        intent.putExtra(EXTRA_FAB_COLOR, fabColor);
        intent.putExtra(EXTRA_FAB_ICON_RES_ID, fabIconResId);
    }

    /**
     * Sets the transition up on the activity's window when its intent carries the FAB extras.
     *
     * @return false, with nothing set, when the extras are missing
     */
    public static boolean setup(Activity activity, View target) {
        Intent intent = activity.getIntent();
        // Both extras must be present, so the 0 defaults read below are never used.
        if (!intent.hasExtra(EXTRA_FAB_COLOR) || !intent.hasExtra(EXTRA_FAB_ICON_RES_ID)) {
            return false;
        }
        int color = intent.getIntExtra(EXTRA_FAB_COLOR, 0);
        int icon = intent.getIntExtra(EXTRA_FAB_ICON_RES_ID, 0);
        FabTransform sharedEnter = new FabTransform(color, icon);
        // addTarget limits the transition to this one view.
        sharedEnter.addTarget(target);
        activity.getWindow().setSharedElementEnterTransition(sharedEnter);
        FabTransform sharedReturn = new FabTransform(color, icon);
        sharedReturn.addTarget(target);
        activity.getWindow().setSharedElementReturnTransition(sharedReturn);
        return true;
    }

    @Override
    public String[] getTransitionProperties() {
        return TRANSITION_PROPERTIES;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    private void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // A view without size records no bounds, so createAnimator returns null and no animation
        // runs.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        transitionValues.values.put(PROP_BOUNDS,
                new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            return null;
        }
        Rect startBounds = (Rect) startValues.values.get(PROP_BOUNDS);
        Rect endBounds = (Rect) endValues.values.get(PROP_BOUNDS);
        if (startBounds == null || endBounds == null) {
            return null;
        }
        // A wider end means opening out of the FAB, e.g. 56 to 1080 px gives true; equal widths
        // count as the return.
        final boolean fromFab = endBounds.width() > startBounds.width();
        final View view = endValues.view;
        Rect dialogBounds = fromFab ? endBounds : startBounds;
        Rect fabBounds = fromFab ? startBounds : endBounds;

        if (!fromFab) {
            // Lay the screen out at its own bounds again, so it can shrink into the FAB.
            view.measure(View.MeasureSpec.makeMeasureSpec(startBounds.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(startBounds.height(), View.MeasureSpec.EXACTLY));
            view.layout(startBounds.left, startBounds.top, startBounds.right, startBounds.bottom);
        }
        // Offset of the start centre from the end centre, e.g. FAB centre (900, 1700) and screen
        // centre (540, 960) give (360, 740).
        int translationX = startBounds.centerX() - endBounds.centerX();
        int translationY = startBounds.centerY() - endBounds.centerY();
        if (fromFab) {
            // On opening, the view starts displaced onto the FAB and moves back to zero
            // translation.
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
        }

        // The colour layer covers the whole screen; it starts opaque when opening and transparent
        // when returning, then fades the other way.
        final ColorDrawable fabColor = new ColorDrawable(color);
        fabColor.setBounds(0, 0, dialogBounds.width(), dialogBounds.height());
        if (!fromFab) {
            fabColor.setAlpha(0);
        }
        view.getOverlay().add(fabColor);

        final Drawable fabIcon = view.getContext().getDrawable(icon).mutate();
        // Centres the icon, e.g. a 1080 px wide screen and a 48 px icon give left 516.
        int iconLeft = (dialogBounds.width() - fabIcon.getIntrinsicWidth()) / 2;
        int iconTop = (dialogBounds.height() - fabIcon.getIntrinsicHeight()) / 2;
        fabIcon.setBounds(iconLeft, iconTop, iconLeft + fabIcon.getIntrinsicWidth(), iconTop + fabIcon.getIntrinsicHeight());
        if (!fromFab) {
            fabIcon.setAlpha(0);
        }
        view.getOverlay().add(fabIcon);

        // The FAB circle uses half its width; the screen radius is half the diagonal, so the
        // circle covers the corners, e.g. 1080 by 1920 gives about 1101.4.
        float fabRadius = fabBounds.width() / 2f;
        float dialogRadius = (float) Math.hypot(dialogBounds.width() / 2f, dialogBounds.height() / 2f);
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(view,
                view.getWidth() / 2, view.getHeight() / 2,
                fromFab ? fabRadius : dialogRadius,
                fromFab ? dialogRadius : fabRadius);

        // On return the view sits at the screen's bounds, and moving by the negated offset puts
        // its centre on the FAB's centre.
        Path motionPath = fromFab
                ? getPathMotion().getPath(translationX, translationY, 0, 0)
                : getPathMotion().getPath(0, 0, -translationX, -translationY);
        Animator translate = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, View.TRANSLATION_Y, motionPath);

        // With one value, each alpha animates from its current value, 255 or 0 as set above.
        Animator colorFade = ObjectAnimator.ofInt(fabColor, "alpha", fromFab ? 0 : 255);
        Animator iconFade = ObjectAnimator.ofInt(fabIcon, "alpha", fromFab ? 0 : 255);

        AnimatorSet transition = new AnimatorSet();
        transition.playTogether(circularReveal, translate, colorFade, iconFade);
        transition.setDuration(getDuration());
        transition.setInterpolator(new FastOutSlowInInterpolator());
        transition.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The overlays are removed in both directions, so neither the colour nor the icon
                // stays over the view.
                view.getOverlay().clear();
                if (!fromFab) {
                    view.setTranslationX(0f);
                    view.setTranslationY(0f);
                    // Lay the screen out at its end bounds once more.
                    view.measure(View.MeasureSpec.makeMeasureSpec(endBounds.width(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(endBounds.height(), View.MeasureSpec.EXACTLY));
                    view.layout(endBounds.left, endBounds.top, endBounds.right, endBounds.bottom);
                }
            }
        });
        return transition;
    }
}
