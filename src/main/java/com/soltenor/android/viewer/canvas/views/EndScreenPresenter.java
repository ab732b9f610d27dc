/*
 * Decides when the canvas shows the end-screen overlay and carries out the actions its buttons
 * request. The presenter registers with CanvasLifeCycleHelper when constructed. Once the soltenor
 * is initialized with core follow enabled, it tracks the session's follow mode: it suppresses the
 * screen while this device presents and hides it when presenting begins. showEndScreen and
 * hideEndScreen add or remove the EndScreenFragment and toggle surface gestures. isEndScreenAdded
 * lets rotation and follow-mode changes act only on a displayed screen. Button callbacks log the
 * action and start the share, login, explore or list screens.
 */
package com.soltenor.android.viewer.canvas.views;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;

import com.soltenor.android.R;
import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.follow.SessionWrapper;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType;
import com.soltenor.android.sharelink.LinkShareIntent;
import com.soltenor.android.sharelink.ShareLinkActivity;
import com.soltenor.android.sharelink.logging.ShareLinkUserLogger;
import com.soltenor.android.viewer.ShareLinks;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.SubscriberWithErrorReporting;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.canvas.CanvasLifeCycleHelper;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.welcome.WelcomeActivity;

import rx.a.b.a_2;
import rx.f_2;

public class EndScreenPresenter implements CanvasLifeCycleHelper.OnBackPressedListener, CanvasLifeCycleHelper.OnCanvasStopListener,
		CanvasLifeCycleHelper.OnConfigurationChanged, CanvasLifeCycleHelper.OnSoltenorInitialized, EndScreenFragment.EndScreenListener {
	/**
	 * isEndScreenAdded records whether showEndScreen last displayed the overlay, and
	 * currentOrientation holds the orientation captured at that moment.
	 */
	private boolean isEndScreenAdded = false;
	private boolean isEndScreenEnabled = true;
	private int currentOrientation;

	private FollowMode currentFollowMode;
	private SessionWrapper session;

	private SoltenorDescription description;
	private LaunchParameters launchParameters;
	private CanvasActivity activity;
	private CanvasLifeCycleHelper canvasHelper;
	private LoginModel loginModel;
	private f_2 followModeSubscription;

	public EndScreenPresenter(CanvasActivity activity, CanvasLifeCycleHelper canvasHelper, LoginModel loginModel) {
		// The mode stays IDLE until the follow-mode signal is subscribed, so isPresenter is false
		// before the soltenor initializes.
		currentFollowMode = FollowMode.IDLE;
		this.activity = activity;
		this.canvasHelper = canvasHelper;
		this.loginModel = loginModel;

		// The description and launch parameters are read once here and reused by later show and
		// share calls.
		this.description = activity.getSoltenorDescription();
		this.launchParameters = activity.getCanvasCallParameters().getLaunchParameters();

		registerToCanvasLifeCycle();
	}

	private void registerToCanvasLifeCycle() {
		canvasHelper.registerOnConfigurationChangedListener(this);
		canvasHelper.registerOnBackPressedListener(this);
		canvasHelper.registerOnStopListener(this);
		canvasHelper.registerOnSoltenorInitilizedListener(this);
	}

	private void subscribeToFollowModeSignal() {
		session = activity.getSession();
		currentFollowMode = session.getFollowMode();
		// The first mode comes from the session directly and later ones come from the signal. A
		// switch to PRESENT while the overlay is shown hides it, because a presenter never gets
		// the end screen.
		followModeSubscription = session.getModeSignal()
				.a(a_2.a())
				.b(new SubscriberWithErrorReporting<FollowMode>() {
					@Override
					public void onNext(FollowMode followMode) {
						currentFollowMode = followMode;
						if (currentFollowMode.equals(FollowMode.PRESENT) && isEndScreenAdded) {
							hideEndScreen();
						}
					}
				});
	}

	private void removeListeners() {
		// The subscription exists only when core follow is enabled and the soltenor has initialized.
		if (activity.isCoreFollowEnabled() && followModeSubscription != null) {
			followModeSubscription.unsubscribe();
		}
		canvasHelper.unregisterOnBackPressedListener(this);
		canvasHelper.unregisterOnConfigurationChangedListener(this);
		canvasHelper.unregisterOnSoltenorInitilizedListener(this);
	}

	public void enableEndScreen(boolean isEnabled) {
		isEndScreenEnabled = isEnabled;
	}


	public void showEndScreen() {
		// The screen is skipped while this device presents or after enableEndScreen(false).
		// replace swaps out any end screen already in the container instead of stacking a second
		// one, which lets onConfigurationChanged call this again to rebuild the overlay.
		// commitAllowingStateLoss lets the commit run even after the activity has saved its state.
		if (!isPresenter() && isEndScreenEnabled) {
			isEndScreenAdded = true;
			currentOrientation = activity.getResources().getConfiguration().orientation;
			UserLogging.logToViewerEndScreenTable(AppObject.ENDSCREEN, Trigger.MACHINE, Action.DISPLAY);
			EndScreenFragment fragment = EndScreenFragment.newInstance(description, loginModel.isLoggedIn());
			fragment.setEndScreenListener(this);
			activity.getSupportFragmentManager().beginTransaction()
					.replace(R.id.canvas_overlay_container, fragment, EndScreenFragment.TAG)
					.commitAllowingStateLoss();
			// Surface gestures stay off while the overlay is up and are turned back on in
			// hideEndScreen.
			activity.enableSurfaceGestures(false);
		}
	}

	private boolean isPresenter() {
		return activity.isCoreFollowEnabled() && currentFollowMode.equals(FollowMode.PRESENT);
	}

	public boolean hideEndScreen() {
		// The flag is reset and gestures are re-enabled even when no fragment is found. The result
		// is true only when an end screen fragment was actually removed, and backButtonPressed
		// returns it unchanged.
		boolean isEndScreenHidden = true;
		isEndScreenAdded = false;
		activity.enableSurfaceGestures(true);
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(EndScreenFragment.TAG);
		if (fragment != null) {
			activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
		} else {
			isEndScreenHidden = false;
		}
		return isEndScreenHidden;
	}

	@Override
	public void onConfigurationChanged(CanvasActivity activity, Configuration newConfig) {
		// Example: the overlay is shown in portrait and the device is rotated to landscape while
		// the activity isn't finishing. The overlay is rebuilt through showEndScreen, which
		// records landscape as the new orientation. A change that keeps the same orientation does
		// nothing.
		if (isEndScreenAdded && isActivityRunningAndOrientationChanging(newConfig)) {
			showEndScreen();
		}
	}

	private boolean isActivityRunningAndOrientationChanging(Configuration newConfig) {
		return newConfig.orientation != currentOrientation && !activity.isFinishing();
	}

	@Override
	public boolean backButtonPressed() {
		return hideEndScreen();
	}

	@Override
	public void onShareButtonClicked() {
		// A core soltenor shares its plain link. A pitch soltenor shares a link directly only when
		// it was opened from a soltenor link or a deep link; otherwise it starts the
		// ShareLinkActivity flow. Any other schema type does nothing.
		if (SoltenorSchemaType.isCoreSoltenor(description)) {
			UserLogging.logToViewerEndScreenTable(AppObject.ENDSCREEN, Trigger.BUTTON, Action.SHARE);
			String shareLink = ShareLinks.getShareLink(description);
			new LinkShareIntent(description.getTitle(), shareLink).launch(activity);
		} else if (SoltenorSchemaType.isPitchSoltenor(description)) {
			if (isOpenedFromLink(launchParameters.getSource())) {
				String shareLink;
				// An empty revocable link id means the soltenor's plain share link is used.
				if (launchParameters.getRevocableLinkId().isEmpty()) {
					// share link without revocableId
					shareLink = ShareLinks.getShareLink(description);
				} else {
					// share link with revocableId
					shareLink = ShareLinks.getRevocableShareLink(launchParameters.getRevocableLinkId());
				}

				new LinkShareIntent(description.getTitle(), shareLink).launch(activity);
			} else {
				ShareLinkUserLogger.logShareViaLinkFlowStarted(description);
				activity.startActivity(ShareLinkActivity.constructIntent(activity, description.getOid(), description.getTitle()));
			}
		}

	}

	private boolean isOpenedFromLink(LaunchParameters.Source source) {
		return source == LaunchParameters.Source.FROM_SOLTENOR_LINK || source == LaunchParameters.Source.FROM_DEEP_LINK;
	}

	@Override
	public void onRestartButtonClicked() {
		UserLogging.logToViewerEndScreenTable(AppObject.ENDSCREEN, Trigger.BUTTON, Action.RESTART);
		hideEndScreen();
		// The overlay is removed before the path step is reset to 0, so the canvas is visible and
		// gestures are on again.
		activity.setSoltenorPathStep(0);
	}

	@Override
	public void onLoginButtonClicked() {
		UserLogging.log(AppObject.ENDSCREEN_LOGIN, Trigger.BUTTON, Action.OPEN, null);
		activity.startActivity(createWelcomeActivityIntent("LoginFragment"));
	}

	@Override
	public void onExploreButtonClicked(boolean isLoggedIn) {
		UserLogging.log(AppObject.ENDSCREEN_EXPLORE, Trigger.BUTTON, Action.OPEN, null);
		// A logged-in user gets the explore list inside SoltenorListActivity; anyone else gets it
		// in SingleFragmentActivity. In both cases the FRAGMENT_TAG extra selects the screen.
		Intent exploreIntent = isLoggedIn
				? createListActivityIntent("EXPLORE_LIST_SCREEN")
				: createSingleFrameActivityIntent("EXPLORE_LIST_SCREEN");
		activity.startActivity(exploreIntent);
	}

	@Override
	public void onSoltenorListButtonClicked() {
		UserLogging.log(AppObject.ENDSCREEN_SOLTENOR_LIST, Trigger.BUTTON, Action.OPEN, null);
		activity.startActivity(createListActivityIntent("SOLTENOR_LIST_SCREEN"));
	}

	/**
	 * Each intent builder names the screen to show through the FRAGMENT_TAG extra and takes its
	 * task flags from getIntentFlags.
	 */
	private Intent createListActivityIntent(String tag) {
		return new Intent(activity, SoltenorListActivity.class)
				.setFlags(getIntentFlags())
				.putExtra("FRAGMENT_TAG", tag);
	}

	private Intent createWelcomeActivityIntent(String tag) {
		return new Intent(activity, WelcomeActivity.class)
				.setFlags(getIntentFlags())
				.putExtra("FRAGMENT_TAG", tag);
	}

	private Intent createSingleFrameActivityIntent(String tag) {
		return new Intent(activity, SingleFragmentActivity.class)
				.setFlags(getIntentFlags())
				.putExtra("FRAGMENT_TAG", tag);
	}

	private int getIntentFlags() {
		// When opened from a link, the new screen starts a fresh task and clears the old one.
		// Otherwise an existing instance in the task is brought forward and the activities above
		// it are cleared.
		return activity.isOpenedFromLink() ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK :
				Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
	}

	@Override
	public void onStop() {
		removeListeners();
	}

	@Override
	public void onSoltenorInitialized() {
		// Without core follow there is no follow mode to track, so currentFollowMode stays IDLE
		// and isPresenter stays false.
		if (activity.isCoreFollowEnabled()) {
			subscribeToFollowModeSignal();
		}
	}
}
