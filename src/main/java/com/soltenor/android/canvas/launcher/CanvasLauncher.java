package com.soltenor.android.canvas.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.soltenor.android.canvas.viewer.clicker.ClickerFollowViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerActivity;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity;
import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.TransparentActivity;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

/**
 * Chainable builder that picks the viewer activity and starts it. Setters change the shared call
 * parameters, which are packed into the Intent only when launch is called.
 */
public class CanvasLauncher {
	/**
	 * Use this name as a key to retrieve the passed CanvasCallParameters object from an Intent
	 */
	public static final String SOLTENOR_CALL_PARAMETERS = "SOLTENOR_CALL_PARAMETERS";
	private Context context;
	private CanvasCallParameters canvasCallParameters;
	private boolean openFromSoltenorListWithAnimation = false;
	private boolean openFromLink = false;

	public CanvasLauncher(@NonNull Context context, SoltenorDescription soltenorDescription, LaunchParameters.Source source) {
		this.context = context;
		this.canvasCallParameters = new CanvasCallParameters(soltenorDescription, source);
	}

	private void addFlags(Intent intent) {
		// Opening from a link uses setFlags, which replaces any existing flags, to start a new
		// task and clear the old one. Otherwise CLEAR_TOP is added, so an existing viewer in the
		// stack is brought forward with the activities above it removed.
		if (openFromLink) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
	}

	private Intent buildIntent() {
		Intent intent;

		// Order matters: the BLE clicker source wins even for a core soltenor, and because the
		// core-soltenor check comes first, a core soltenor from a follower opens
		// CoreSoltenorViewerActivity.
		if (canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_BLE_CLICKER) {
			intent = new Intent(context, ClickerViewerActivity.class);
		} else if (canvasCallParameters.getSoltenorDescription().isCoreSoltenor()) {
			intent = new Intent(context, CoreSoltenorViewerActivity.class);
		} else if (canvasCallParameters.getLaunchParameters().getSource().equals(LaunchParameters.Source.FROM_BLE_FOLLOWER)) {
			intent = new Intent(context, ClickerFollowViewerActivity.class);
		} else {
			intent = new Intent(context, NextSoltenorViewerActivity.class);
		}

		// Sets the class loader used when the extras of this Intent object are unparcelled.
		intent.setExtrasClassLoader(getClass().getClassLoader());
		intent.putExtra(SOLTENOR_CALL_PARAMETERS, canvasCallParameters);
		return intent;
	}

	/**
	 * Starts TransparentActivity with the call parameters and no launch flags.
	 * overridePendingTransition(0, 0) turns off the default activity transition; it needs an
	 * Activity, so other contexts keep the default.
	 */
	private void startCanvasUsingTransparentActivity() {
		Intent intent = new Intent(context, TransparentActivity.class);
		intent.setExtrasClassLoader(getClass().getClassLoader());
		intent.putExtra(SOLTENOR_CALL_PARAMETERS, canvasCallParameters);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(0, 0);
		}
	}

	/**
	 * Use this method to launch a soltenor from soltenor list.
	 * It will give the impression that it opens from soltenor list with a proper animation.
	 *
	 * @param imageParameters required to make the opening animation work.
	 * @return a builder for easy method chain calls
	 */
	public CanvasLauncher animateThumbnail(ImageParameters imageParameters) {
		canvasCallParameters.setImageParameters(imageParameters);
		openFromSoltenorListWithAnimation = true;
		return this;
	}

	public CanvasLauncher joinFollowSessionAsPresenter() {
		canvasCallParameters.getCoreFollowParameters().setFollowMode(FollowMode.PRESENT);
		return this;
	}

	/**
	 * Use this method to force a certain canvas screen orientation
	 *
	 * @param forceOrientation the screen orientation to force
	 * @return a builder for easy method chain calls
	 */
	public CanvasLauncher forceOrientation(int forceOrientation) {
		// Stored as an int in LaunchParameters, where it stays 0 unless set here.
		canvasCallParameters.getLaunchParameters().setForceOrientation(forceOrientation);
		return this;
	}

	public CanvasCallParameters getCanvasCallParameters() {
		return canvasCallParameters;
	}

	public boolean isOpenFromLink() {
		return openFromLink;
	}

	/**
	 * Launches the Canvas with the provided parameters.
	 */
	public void launch() {
		// The open is logged before the intent is built, so it is logged even if starting fails.
		// Only SecurityException is caught and reported; anything else propagates to the caller.
		try {
			UserLogging.INSTANCE.logToViewerTable(AppObject.VIEWER, Trigger.MACHINE, Action.OPEN, UserLogging.Status.NONE);
			Intent intent = buildIntent();
			addFlags(intent);
			if (openFromSoltenorListWithAnimation) {
				startCanvasUsingTransparentActivity();
			} else {
				context.startActivity(intent);
			}
		} catch (SecurityException e) {
			CrashReporterFacade.logException(e);
		}
	}

	/**
	 * Use this method when opening soltenor from link.
	 *
	 * @return a builder for easy method chain calls
	 */
	public CanvasLauncher openFromLink() {
		// Only changes the flags chosen in addFlags.
		openFromLink = true;
		return this;
	}

	/**
	 * Sets the revocable link id passed in the launch parameters.
	 */
	public CanvasLauncher setRevocableLinkId(String revocableLinkId) {
		canvasCallParameters.getLaunchParameters().setRevocableLinkId(revocableLinkId);
		return this;
	}

	/**
	 * Specify whether a comment thread should be opened when view is shown
	 */
	public CanvasLauncher setOpenCommentThread(boolean openCommentThread) {
		canvasCallParameters.getCommentParameters().setOpenCommentThread(openCommentThread);
		return this;
	}

	/**
	 * Specify the comment's zId passed in the comment parameters
	 */
	public CanvasLauncher setCommentZObjectId(String commentZObjectId) {
		canvasCallParameters.getCommentParameters().setCommentZObjectId(commentZObjectId);
		return this;
	}

}
