/*
 * Saves, per user, whether a tutorial has been shown or how many times, in one private
 * SharedPreferences file. Each public pair works on one key prefix: the should-show check reads a
 * stored long and the was-shown call writes it, so callers check before displaying and report
 * afterwards. A missing key reads as 0, meaning not shown. One-time tutorials store 1, while
 * counted tutorials add 1 per showing and stop once their limit is reached.
 */
package com.soltenor.android.tutorial;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.viewer.session.UserData;

/**
 * Use this class to save temporary values of the number of times a tutorial has been shown or if the tutorial was shown.
 */
public class TutorialManager {
    // common
    private static final String TUTORIAL_PREFS = "TutorialPreferences";
    /**
     * Equals the default that get returns for a missing key, so a tutorial never reported counts
     * as not shown.
     */
    private static final int NOT_SHOWN = 0;
    private static final int SHOWN = 1;
    // Share link tutorial
    private static final String PREFS_SHARE_LINK = "share-link-";
    // Invite collaborators
    private static final String PREFS_INVITE_COLLABORATORS = "invite-collaborators-";
    /**
     * Counts 0, 1 and 2 still allow the invite tutorial, so the third report hides it.
     */
    public static final int PREFS_INVITE_COLLABORATORS_LIMIT = 3;
    // light onboarding
    private static final String PREFS_LIGHT_ONBOARDING = "light-onboarding-";
    // Team share options
    private static final String PREFS_TEAM_SHARE_OPTIONS = "team-share-options-";
    /**
     * Counts 0 and 1 allow the team share tutorial, so it is hidden after two reports.
     */
    public static final int PREFS_TEAM_SHARE_OPTIONS_LIMIT = 2;

    private final SharedPreferences sharedPreferences;
    private final UserData userData;

    public TutorialManager(Context context, UserData userData) {
        // Every instance opens the same named file whatever context is passed in.
        this.sharedPreferences = context.getApplicationContext().getSharedPreferences(TUTORIAL_PREFS, Context.MODE_PRIVATE);
        this.userData = userData;
    }

    private void set(String preference, long value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // following get already sees the new value.
        sharedPreferences.edit().putLong(getKey(preference), value).apply();
    }

    private long get(String preference) {
        return sharedPreferences.getLong(getKey(preference), 0);
    }

    @NonNull
    // Get the key in a user specific format
    private String getKey(String preference) {
        // The key is rebuilt on every call from the current user id's hash, for example prefix
        // "share-link-" and hash -42 give "share-link--42", so a change of user switches counters;
        // a null user id throws NullPointerException here.
        return preference + userData.getUserId().hashCode();
    }

    // clears all the values set in the shared preferences
    @VisibleForTesting
    public void clear() {
        // Removes the keys of every user and every tutorial, not only the current user's.
        sharedPreferences.edit().clear().apply();
    }

    private void setShown(String preference) {
        set(preference, SHOWN);
    }

    private boolean isNotShown(String preference) {
        // Only a stored 0 counts as not shown; any other value, including counts above 1, means
        // shown.
        return get(preference) == NOT_SHOWN;
    }




    /**
     * Share link tutorial
     */
    public boolean shouldShowShareLinkTutorial() {
        return isNotShown(PREFS_SHARE_LINK);
    }

    public void shareLinkTutorialWasShown() {
        setShown(PREFS_SHARE_LINK);
    }

    /**
     * Invite collaborators tutorial
     */
    public boolean shouldShowInviteCollaboratorsTutorial() {
        long shownCount = get(PREFS_INVITE_COLLABORATORS);
        return shownCount < PREFS_INVITE_COLLABORATORS_LIMIT;
    }

    public void inviteCollaboratorsTutorialWasShown() {
        // The count keeps growing past the limit, which is harmless because the check only
        // compares it with the limit.
        long shownCount = get(PREFS_INVITE_COLLABORATORS);
        set(PREFS_INVITE_COLLABORATORS, shownCount + 1);
    }

    /**
     * Light onboarding
     */
    public boolean shouldShowLightOnboarding() {
        return isNotShown(PREFS_LIGHT_ONBOARDING);
    }

    public void lightOnboardingWasShown() {
        setShown(PREFS_LIGHT_ONBOARDING);
    }

    /**
     * Team share options tutorial
     */
    public boolean shouldShowTeamShareOptionsTutorial() {
        long shownCount = get(PREFS_TEAM_SHARE_OPTIONS);
        return shownCount < PREFS_TEAM_SHARE_OPTIONS_LIMIT;
    }

    public void teamShareOptionsTutorialWasShown() {
        long shownCount = get(PREFS_TEAM_SHARE_OPTIONS);
        set(PREFS_TEAM_SHARE_OPTIONS, shownCount + 1);
    }


}
