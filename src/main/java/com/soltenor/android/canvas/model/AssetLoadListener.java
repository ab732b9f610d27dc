/*
 * Callbacks for when an asset download completes and for its progress.
 */
package com.soltenor.android.canvas.model;

public interface AssetLoadListener {

	void onDownLoadCompleted();
	void onDownloadProgress(float progress);
}
