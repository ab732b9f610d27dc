/*
 * Receives the result of SoltenorLoader.open for CanvasActivity. On failure it shows an error
 * notice and fails the open transaction. On success it shows the renderer with progress, records
 * the loaded revision, switches the crash reporter transaction to View Soltenor and lets the
 * renderer open the soltenor.
 */
package com.soltenor.android.viewer;

final class CanvasActivity$SoltenorLoaderHandler implements SoltenorLoader$ISoltenorLoaderHandler {
	final CanvasActivity activity;

	CanvasActivity$SoltenorLoaderHandler(CanvasActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Exception exception) {
		CanvasActivity.LOG.error("Error when loading soltenor", exception);
		activity.loadingContainer.displayLoadingErrorNotification(activity.getString(R.string.snackbar_soltenor_load_fail));
		activity.failCurrentTransaction();
	}

	@Override
	public final void onSuccess(Integer result) {
		CanvasActivity.LOG.debug("Soltenor load succeeded");

		// The state change is posted so that the views are touched on the UI thread.
		activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.updateUiState(CanvasActivity$UiState.SHOW_PROGRESS_AND_RENDERER);
				}
			});
		// Raised before start, since the renderer reads soltenorXmlRevision when it opens the soltenor.
		activity.updateSoltenorXmlRevision(result);
		activity.endCurrentTransaction();
		activity.beginTransaction(CanvasActivity.VIEW_SOLTENOR);
		activity.renderer.start();
	}
}
