/*
 * Decides whether the light onboarding should be shown and counts its steps until it is done.
 * Showing requires that it has not been finished before, that the canvas is neither following nor
 * opened from a present or live link, that the device is in landscape, and that the navigator is
 * not at the end. For a logged-in user the finished state is saved in preferences under a key
 * built from the user name; for a guest it is kept only in this object, so a new controller shows
 * it again.
 */
package com.soltenor.android.viewer.canvas.onboarding;

import android.content.res.Configuration;

import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.utility.preferences.UserPreferenceHelper;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters;
import com.soltenor.android.viewer.canvas.navigation.Navigator;

public class OnBoardingController {

    /**
     * Prefix of the preference key; the user name is appended to it to form the full key.
     */
    public static final String ONBAORDING_WAS_FINISHED = "onboarding_was_finished_";

    private boolean isLoggedIn;
    private boolean onBoardingShownAlready;
    private String userName;

    private int numberOfSteps;
    private boolean isInSecondPhase;
    private boolean onBoardingFinished;

    private final CanvasActivity canvasActivity;
    private UserPreferenceHelper userPreferenceHelper;

    public OnBoardingController(CanvasActivity canvasActivity, boolean isLoggedIn, String userName) {
        this.canvasActivity = canvasActivity;
        this.isLoggedIn = isLoggedIn;
        this.userName = userName;
        userPreferenceHelper = new UserPreferenceHelper();
    }

    public boolean isLightOnBoardingNeeded() {
        return !isOnBoardingShownAlready() &&
                isNotFollower() &&
                isFullScreen() &&
                isNotTheEndOfThePath();
    }

    private boolean isOnBoardingShownAlready() {
        // Logged-out users fall back to the in-memory flag, which starts false for every new
        // controller.
        return !isLoggedIn ?
                onBoardingShownAlready :
                userPreferenceHelper.getBooleanPreference(canvasActivity, getUserSpecificOnBoardingFinishedKey(), false);
    }

    private String getUserSpecificOnBoardingFinishedKey() {
        // String concatenation turns a null userName into the literal text null at the end of the
        // key.
        return ONBAORDING_WAS_FINISHED + userName;
    }

    private boolean isNotFollower() {
        CanvasCallParameters canvasParameters = canvasActivity.getCanvasCallParameters();
        boolean isNotFollower = !canvasParameters.getCoreFollowParameters().getFollowMode().equals(FollowMode.FOLLOW);
        boolean isNotFromPresentLink = !canvasParameters.getLaunchParameters().getSource().equals(LaunchParameters.Source.FROM_PRESENT_LINK);
        boolean isNotFromLiveLink = !canvasParameters.getLaunchParameters().getSource().equals(LaunchParameters.Source.FROM_LIVE_LINK);
        return isNotFollower && isNotFromPresentLink && isNotFromLiveLink;
    }

    private boolean isFullScreen() {
        // Full screen is taken to mean landscape orientation; any other orientation blocks the
        // onboarding.
        return canvasActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private boolean isNotTheEndOfThePath() {
        Navigator navigator = canvasActivity.getNavigator();
        // A missing navigator counts as not being at the end, so it does not block the onboarding.
        return navigator == null || !navigator.isAtTheEnd();
    }

    public void update() {
        // The first call sets the second phase; the second marks the onboarding finished, clears
        // the phase and stores the result; later calls only raise the counter and change no flags.
        numberOfSteps++;
        if (numberOfSteps == 1) {
            isInSecondPhase = true;
        } else if (numberOfSteps == 2) {
            onBoardingFinished = true;
            isInSecondPhase = false;
            registerOnBoardingFinished();
        }
    }

    private void registerOnBoardingFinished() {
        if (isLoggedIn) {
            userPreferenceHelper.setPreference(
                    canvasActivity,
                    getUserSpecificOnBoardingFinishedKey(),
                    true);
        } else {
            // This flag lives only in this object and is lost when the controller is discarded.
            onBoardingShownAlready = true;
        }
    }

    public boolean isInSecondPhase() {
        return isInSecondPhase;
    }

    public boolean isOnBoardingFinished() {
        return onBoardingFinished;
    }
}
