package com.soltenor.android.canvas.nativewrapper;

/**
 * Called with the open result code. SoltenorViewerModel treats 0 as success.
 */
public interface SoltenorOpenListener {
	void onOpenSoltenor(int rc);
}
