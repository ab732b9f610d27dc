/*
 * Connects ActionFragment's annotated fields and click handlers to the views of a given source
 * hierarchy, and clears them again. bind looks up each id through the Finder, casts the view to
 * the field's type and stores it on the target. Ids looked up with findOptionalView may be missing
 * and then leave the field null, while ids looked up with findRequiredView must be present. Click
 * listeners extend DebouncingOnClickListener and forward to the matching fragment method, and
 * unbind nulls the same seven fields once the view is torn down.
 */
package com.soltenor.android.viewer.canvas.navigation;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;
import com.soltenor.android.uielements.seekbar.DiscreteProgressBar;
import com.soltenor.android.viewer.canvas.onboarding.LightOnBoardingContainer;

public class ActionFragment$$ViewBinder<T extends ActionFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // light_on_boarding_next and action_layout are optional lookups, so in a layout without
        // them the fields end up null, which is why the fragment null-checks both before each use.
        view = finder.findOptionalView(source, R.id.light_on_boarding_next, null);
        target.lightOnBoarding = finder.castView(view, R.id.light_on_boarding_next, "field 'lightOnBoarding'");
        view = finder.findOptionalView(source, R.id.action_layout, null);
        target.actionLayout = finder.castView(view, R.id.action_layout, "field 'actionLayout'");
        view = finder.findRequiredView(source, R.id.action_coordinator_layout, "field 'coordinatorLayout'");
        target.coordinatorLayout = finder.castView(view, R.id.action_coordinator_layout, "field 'coordinatorLayout'");
        // The description names both the field and the click method, so a failed required lookup
        // reports everything that depends on this id.
        view = finder.findRequiredView(source, R.id.fullscreen_fab, "field 'fullScreenFAB' and method 'toggleFullscreen'");
        target.fullScreenFAB = finder.castView(view, R.id.fullscreen_fab, "field 'fullScreenFAB'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.toggleFullscreen();
            }
        });
        view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'nextClicked'");
        target.next = finder.castView(view, R.id.next, "field 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.nextClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.previous, "field 'previous' and method 'previousClicked'");
        target.previous = finder.castView(view, R.id.previous, "field 'previous'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.previousClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.path_progress, "field 'pathProgress'");
        target.pathProgress = finder.castView(view, R.id.path_progress, "field 'pathProgress'");
        // fullscreen binds no field, only a click listener, so the listener is attached just when
        // the view exists in the inflated layout.
        view = finder.findOptionalView(source, R.id.fullscreen, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.forceFullScreen();
                }
            });
        }
    }

    /**
     * Only fields are reset here; the fullscreen view has no field, so nothing of it is cleared.
     */
    @Override public void unbind(T target) {
        target.lightOnBoarding = null;
        target.actionLayout = null;
        target.coordinatorLayout = null;
        target.fullScreenFAB = null;
        target.next = null;
        target.previous = null;
        target.pathProgress = null;
    }
}
