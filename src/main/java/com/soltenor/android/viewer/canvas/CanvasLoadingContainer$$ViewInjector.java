/*
 * Binds the six view fields of a CanvasLoadingContainer by resource id from a source object, and
 * clears them again on reset.
 */
package com.soltenor.android.viewer.canvas;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class CanvasLoadingContainer$$ViewInjector<T extends CanvasLoadingContainer> implements Injector<T> {

	@Override public void inject(Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when no view has that id, and the string names the field in that
		// error; castView converts the view to the field's declared type.
		view = finder.findRequiredView(source, 2131230807, "field 'loadUIContainer'");
		target.loadUIContainer = finder.castView(view, 2131230807, "field 'loadUIContainer'");
		view = finder.findRequiredView(source, 2131230810, "field 'loadingView'");
		target.loadingView = finder.castView(view, 2131230810, "field 'loadingView'");
		view = finder.findRequiredView(source, 2131230813, "field 'loadingText'");
		target.loadingText = finder.castView(view, 2131230813, "field 'loadingText'");
		view = finder.findRequiredView(source, 2131230812, "field 'loadingProgressBar'");
		target.loadingProgressBar = finder.castView(view, 2131230812, "field 'loadingProgressBar'");
		view = finder.findRequiredView(source, 2131230808, "field 'loadingViewBackground'");
		target.loadingViewBackground = finder.castView(view, 2131230808, "field 'loadingViewBackground'");
		view = finder.findRequiredView(source, 2131230811, "field 'progressBarSwitcher'");
		target.progressBarSwitcher = finder.castView(view, 2131230811, "field 'progressBarSwitcher'");
	}

	/**
	 * Nulls every bound field, so the target keeps no reference to the views afterwards.
	 */
	@Override public void reset(T target) {
		target.loadUIContainer = null;
		target.loadingView = null;
		target.loadingText = null;
		target.loadingProgressBar = null;
		target.loadingViewBackground = null;
		target.progressBarSwitcher = null;
	}
}
