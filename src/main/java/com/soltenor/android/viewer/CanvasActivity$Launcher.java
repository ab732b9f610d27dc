/*
 * Starts CanvasActivity with the extras it expects. Each launch path first maps the soltenor oid
 * to a local uuid through the user's offline mapping. When the oid has no uuid yet, it adds and
 * saves a new random one. It then puts that uuid in the intent, together with either the
 * description and launch parameters or the call parameters. If reading or writing the mapping
 * fails, the error is logged and the activity is not started.
 */
package com.soltenor.android.viewer;

import android.app.Activity;
import android.content.Intent;

import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.base.storage.db.OfflineMapping;
import com.soltenor.android.service.Personality;
import com.soltenor.android.service.model.SoltenorDescriptionParcel;
import com.soltenor.android.viewer.model.CanvasCallParameters;

import java.io.IOException;
import java.util.UUID;

public class CanvasActivity$Launcher {

	public static void launch(Activity activity, SoltenorDescription description, LaunchParameters launchParameters) {
		try {
			activity.startActivity(getIntent(activity, description, launchParameters));
		} catch (IOException e) {
			CanvasActivity.LOG.error("Failed to launch canvas", e);
		}
	}

	public static void launchFromLink(Activity activity, SoltenorDescription description, LaunchParameters launchParameters) {
		try {
			// Request code 1 lets the calling activity receive a result when the canvas finishes.
			activity.startActivityForResult(getIntent(activity, description, launchParameters), 1);
		} catch (IOException e) {
			CanvasActivity.LOG.error("Failed to launch canvas", e);
		}
	}

	private static Intent getIntent(Activity activity, SoltenorDescription description, LaunchParameters launchParameters)
		throws java.io.IOException {
		Intent intent = new Intent(activity, CanvasActivity.class);
		// If a CanvasActivity is already in the task, the activities above it are closed instead
		// of another canvas being stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fillInIntent(intent, description, launchParameters);
		return intent;
	}

	private static void fillInIntent(Intent intent, SoltenorDescription description, LaunchParameters launchParameters)
		throws java.io.IOException {
		// Explore launches are flagged when a new mapping entry is inserted.
		boolean fromExplore = launchParameters.getSource() == LaunchParameters$Source.FROM_EXPLORE;
		intent.putExtra(CanvasActivity.SOLTENOR_UUID, mapSoltenorOid(description.getOid(), fromExplore));
		intent.putExtra(CanvasActivity.SOLTENOR_DESCRIPTION, new SoltenorDescriptionParcel(description));
		intent.putExtra(CanvasActivity.SOLTENOR_LAUNCH_PARAMETERS, launchParameters);
	}

	/**
	 * Returns the uuid for an oid. An oid seen before returns its stored uuid unchanged. A new oid
	 * gets a random uuid, is inserted, and the mapping is written out with dump before returning.
	 * The value returned by insert is the one used, not the generated string.
	 */
	private static String mapSoltenorOid(String oid, boolean fromExplore) throws java.io.IOException {
		OfflineMapping soltenorMapping = Personality.getUserData().getMapping();
		String uuid = soltenorMapping.findUuid(oid);
		if (uuid == null) { // The soltenor is not yet mapped.
			uuid = soltenorMapping.insert(UUID.randomUUID().toString(), oid, fromExplore);
			soltenorMapping.dump();
		}
		return uuid;
	}

	/**
	 * Call-parameter launch. There is no SOLTENOR_DESCRIPTION extra, so the activity reads the
	 * description and launch parameters from SOLTENOR_CALL_PARAMETERS. The window transition is
	 * disabled.
	 */
	public static void launch(Activity activity, CanvasCallParameters parameters) {
		try {
			Intent intent = new Intent(activity, CanvasActivity.class);
			boolean fromExplore = parameters.getLaunchParameters().getSource() == LaunchParameters$Source.FROM_EXPLORE;
			String soltenorUuid = mapSoltenorOid(parameters.getSoltenorDescription().getOid(), fromExplore);
			intent.putExtra(CanvasActivity.SOLTENOR_UUID, soltenorUuid);
			intent.putExtra(CanvasActivity.SOLTENOR_CALL_PARAMETERS, parameters);
			activity.startActivityForResult(intent, 1);
			activity.overridePendingTransition(0, 0);
		} catch (IOException e) {
			CanvasActivity.LOG.error("Failed to launch canvas", e);
		}
	}
}
