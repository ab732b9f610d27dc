package com.soltenor.android.search;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * A visibility transition that reveals an appearing view as a growing circle and hides a
 * disappearing one as a shrinking circle. The circle's centre is a point in window coordinates
 * (setCenter); without one it is the view's centre.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CircularReveal extends Visibility {

    private Point center;

    public CircularReveal() {
        super();
    }

    /**
     * Lets the transition be named in a transition resource.
     */
    public CircularReveal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenter(@NonNull Point center) {
        this.center = center;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Point c = centerInView(view);
        return ViewAnimationUtils.createCircularReveal(view, c.x, c.y, 0f, fullRadius(view, c));
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Point c = centerInView(view);
        return ViewAnimationUtils.createCircularReveal(view, c.x, c.y, fullRadius(view, c), 0f);
    }

    private Point centerInView(View view) {
        if (center == null) {
            return new Point(view.getWidth() / 2, view.getHeight() / 2);
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(center.x - location[0], center.y - location[1]);
    }

    /**
     * The distance from the centre to the farthest corner, so the circle covers the whole view.
     */
    private static float fullRadius(View view, Point c) {
        int dx = Math.max(c.x, view.getWidth() - c.x);
        int dy = Math.max(c.y, view.getHeight() - c.y);
        return (float) Math.hypot(dx, dy);
    }
}
