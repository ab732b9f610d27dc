package com.soltenor.android.viewer.list;

import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

/** Callback for when an action triggered on a soltenor card in the soltenor list. */
public interface SoltenorCardActionCallback {

	/** Called when the preview of the Soltenor has been clicked. */
	void onThumbnailClicked(SoltenorDescription soltenor, SoltenorScreenParams screenParams);

	/** Called when the options button on the Soltenor has been clicked. */
	void onItemOptionsClicked(SoltenorDescription soltenor);
}
