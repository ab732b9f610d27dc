/*
 * Loading stages of the canvas screen, applied by CanvasActivity.updateUiState.
 */
package com.soltenor.android.viewer;

enum CanvasActivity$UiState {
	SHOW_PROGRESS, SHOW_PROGRESS_AND_RENDERER, SHOW_RENDERER
}
