/*
 * Fills StoryBoardFragment's four bound view fields from the inflated layout;
 * ButterKnife.bind(this, view) in the fragment finds this binder by its class name.
 * findRequiredView fails with the quoted field description when an id is missing, and castView
 * checks the view's type. unbind sets the same fields to null. StoryBoardFragment calls it from
 * onDestroyView, so the fragment holds no views once its view is gone.
 */
package com.soltenor.android.viewer.canvas.chromecast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.grafika.AspectFrameLayout;
import com.soltenor.android.R;

public class StoryBoardFragment$$ViewBinder<T extends StoryBoardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.curStep = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.storyboard_step_imageview, "field 'curStep'"), R.id.storyboard_step_imageview, "field 'curStep'");
        target.curStepContainer = (AspectFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.storyboard_step_container, "field 'curStepContainer'"), R.id.storyboard_step_container, "field 'curStepContainer'");
        target.curStepNumberTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.storyboard_step_number, "field 'curStepNumberTextView'"), R.id.storyboard_step_number, "field 'curStepNumberTextView'");
        target.storyboardContainer = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.storyboard_step, "field 'storyboardContainer'"), R.id.storyboard_step, "field 'storyboardContainer'");
    }

    @Override public void unbind(T target) {
        target.curStep = null;
        target.curStepContainer = null;
        target.curStepNumberTextView = null;
        target.storyboardContainer = null;
    }
}
