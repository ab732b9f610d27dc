/*
 * Binds the activity's view fields to views found in its layout through ButterKnife's Finder, and
 * clears them again. inject looks up each id, casts the view to the field's type and stores it on
 * the target. reset sets all nine fields back to null. The back button area also gets a click
 * listener that calls backToList.
 */
package com.soltenor.android.viewer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CanvasActivity$$ViewInjector<T extends CanvasActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.illuminationAnimation, "field 'onboardingCircle'");
		target.onboardingCircle = finder.castView(view, R.id.illuminationAnimation, "field 'onboardingCircle'");
		// The canvas container is the only optional lookup, so a layout without it leaves
		// canvasContainer null instead of failing. CanvasActivity.enableTouchEvents checks for
		// that null.
		view = finder.findOptionalView(source, R.id.canvasContainerView, null);
		target.canvasContainer = finder.castView(view, R.id.canvasContainerView, "field 'canvasContainer'");
		view = finder.findRequiredView(source, R.id.canvasGLSurfaceView, "field 'renderView'");
		target.renderView = finder.castView(view, R.id.canvasGLSurfaceView, "field 'renderView'");
		view = finder.findRequiredView(source, R.id.canvasWebView, "field 'webView'");
		target.webView = finder.castView(view, R.id.canvasWebView, "field 'webView'");
		view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
		view = finder.findRequiredView(source, R.id.pathProgress, "field 'pathProgress'");
		target.pathProgress = finder.castView(view, R.id.pathProgress, "field 'pathProgress'");
		view = finder.findRequiredView(source, R.id.participantListOpenButton, "field 'participantsButton'");
		// participantsButton and topBar are plain View fields, so no cast is needed.
		target.participantsButton = view;
		view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
		target.topBar = view;
		view = finder.findRequiredView(source, R.id.backToList, "field 'backButtonArea' and method 'backToList'");
		target.backButtonArea = finder.castView(view, R.id.backToList, "field 'backButtonArea'");
		// ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
		// a double tap does not call backToList twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.backToList();
			}
		});
	}

	@Override public void reset(T target) {
		target.onboardingCircle = null;
		target.canvasContainer = null;
		target.renderView = null;
		target.webView = null;
		target.progressBar = null;
		target.pathProgress = null;
		target.participantsButton = null;
		target.topBar = null;
		target.backButtonArea = null;
	}
}
