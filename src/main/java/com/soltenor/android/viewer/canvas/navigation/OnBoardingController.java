/*
 * Decides whether light onboarding should be shown and tracks its two steps. It is needed only
 * when it has not been completed yet, the viewer is not following and was not opened from a
 * present or live link, the screen is in landscape, and the navigator is not at the end of the
 * path. For a logged-in user, completion is stored in preferences under a key that includes the
 * user name. When logged out, completion lives only in this instance's field, so a new controller
 * starts fresh. Each update call moves one step: the first enters the second phase, and the second
 * marks onboarding finished and records it.
 */
package com.soltenor.android.viewer.canvas.navigation;

import android.content.res.Configuration;
import androidx.annotation.NonNull;

import com.soltenor.android.base.model.Navigator;
import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.service.SessionManager;
import com.soltenor.android.utility.preferences.UserPreferenceHelper;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters;

public class OnBoardingController {

    /**
     * Prefix for the per-user preference key; the user name is appended, so each account keeps its
     * own completion flag.
     */
    public static final String ONBAORDING_WAS_FINISHED = "onboarding_was_finished_";
    @NonNull
    private final CanvasActivity canvasActivity;
    private SessionManager sessionManager;

    private boolean isInSecondPhase;
    private int numberOfSteps;
    private boolean onBoardingFinished;
    private boolean onBoardingShownAlready;

    public OnBoardingController(@NonNull CanvasActivity canvasActivity, SessionManager sessionManager) {
        this.canvasActivity = canvasActivity;
        this.sessionManager = sessionManager;
    }

    public boolean isLightOnBoardingNeeded() {
        return isOnBoardingNotShowYet() && isNotFollower() && isFullScreen() && isNotTheEndOfThePath();
    }

    private boolean isOnBoardingNotShowYet() {
        // The logged-in state is read on every call, so the same controller switches between the
        // in-memory flag and the stored preference when the session changes.
        return !sessionManager.isLoggedIn() ? !onBoardingShownAlready : !isUserSpecificOnBoardingFinished();
    }

    private boolean isUserSpecificOnBoardingFinished() {
        return new UserPreferenceHelper().getBooleanPreference(canvasActivity, getUserSpecificOnBoardingFinishedKey(), false);
    }

    private String getUserSpecificOnBoardingFinishedKey() {
        return ONBAORDING_WAS_FINISHED + sessionManager.getUserData().getUserName();
    }

    private boolean isNotFollower() {
        CanvasCallParameters canvasCallParameters = canvasActivity.getCanvasCallParameters();
        boolean isFollowMode = canvasCallParameters.getCoreFollowParameters().getFollowMode().equals(FollowMode.FOLLOW);
        boolean isFromPresentLink = canvasCallParameters.getLaunchParameters().getSource().equals(LaunchParameters.Source.FROM_PRESENT_LINK);
        boolean isFromLiveLink = canvasCallParameters.getLaunchParameters().getSource().equals(LaunchParameters.Source.FROM_LIVE_LINK);
        return !isFollowMode && !isFromPresentLink && !isFromLiveLink;
    }

    /**
     * Landscape orientation is what counts as full screen here.
     */
    private boolean isFullScreen() {
        return canvasActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private boolean isNotTheEndOfThePath() {
        Navigator navigator = canvasActivity.getNavigator();
        // A missing navigator counts as not being at the end, so it does not block onboarding.
        return navigator == null || !navigator.isAtTheEnd();
    }

    /**
     * Calls after the second only raise the counter and change no flags, so the finish is recorded
     * once.
     */
    public void update() {
        numberOfSteps++;
        if(numberOfSteps == 1) {
            isInSecondPhase = true;
        } else if(numberOfSteps == 2) {
            onBoardingFinished = true;
            isInSecondPhase = false;
            registerOnBoardingFinished();
        }
    }

    private void registerOnBoardingFinished() {
        // The session is checked when onboarding finishes, not when it starts, which decides
        // whether completion is stored persistently or only in memory.
        if(sessionManager.isLoggedIn()) {
            new UserPreferenceHelper().setPreference(canvasActivity, getUserSpecificOnBoardingFinishedKey(), true);
        } else {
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
