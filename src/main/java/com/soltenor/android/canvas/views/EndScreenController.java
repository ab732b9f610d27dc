/*
 * Coordinates the end screen shown over a playing soltenor. addEndScreen logs the display and
 * places a new EndScreenFragment in the holder view. The fragment's button taps come back through
 * the EndScreenListener methods, which log the action and start login, list or share activities,
 * or post a restart. The owner must forward onResume and onPause: resume registers with the
 * EventBus and reattaches to a fragment already present, and pause unregisters. While registered,
 * EndScreenEvent posts set isEndScreenEnabled, which gates addEndScreen, and the launch source
 * decides both the navigation intent flags and how pitch soltenors are shared.
 */
package com.soltenor.android.canvas.views;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltenor.android.R;
import com.soltenor.android.canvas.event.EndScreenEvent;
import com.soltenor.android.canvas.event.RestartSoltenor;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.share.link.manage.LinkShareIntent;
import com.soltenor.android.share.link.manage.ShareLinkActivity;
import com.soltenor.android.viewer.ShareLinks;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.login.LoginActivity;
import com.soltenor.android.viewer.login.LoginFlow;

import de.greenrobot.event.EventBus;

public class EndScreenController implements EndScreenFragment.EndScreenListener {

    private final AppCompatActivity activity;
    private final FragmentManager fragmentManager;
    private final SoltenorDescription description;
    private final LaunchParameters launchParameters;
    private final Boolean isLoggedIn;
    private final EventBus eventBus;
    /**
     * Starts true and only onEvent changes it; disabling it blocks later addEndScreen calls but
     * does not remove a screen that is already shown.
     */
    private boolean isEndScreenEnabled = true;

    public EndScreenController(AppCompatActivity activity, FragmentManager fragmentManager,
                               SoltenorDescription description, LaunchParameters launchParameters,
                               Boolean isLoggedIn, EventBus eventBus) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.description = description;
        this.launchParameters = launchParameters;
        this.isLoggedIn = isLoggedIn;
        this.eventBus = eventBus;
    }

    /**
     * A fragment restored by the FragmentManager is a new instance whose listener field is unset,
     * so on resume it is pointed back at this controller; without this its buttons would do
     * nothing.
     */
    private void attachToEndScreenIfAdded() {
        Fragment fragment = this.fragmentManager.findFragmentByTag(EndScreenFragment.TAG);
        if (fragment != null) {
            ((EndScreenFragment) fragment).setEndScreenListener(this);
        }
    }

    private Intent createListActivityIntent() {
        return new Intent(this.activity, SoltenorListActivity.class)
                .setFlags(getIntentFlags());
    }

    private int getIntentFlags() {
        // Example: a launch from FROM_DEEP_LINK clears the whole task and starts the target in a
        // fresh one. A launch from any other source reuses an instance of the target already in
        // the task, finishing the activities above it, or creates one if there is none.
        return isOpenedFromLink(launchParameters.getSource()) ?
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : // This way the Viewer will be entered from the beginning, 
                // instead of just adding the Activity on top of the current one.
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
    }

    private boolean isOpenedFromLink(LaunchParameters.Source source) {
        return source == LaunchParameters.Source.FROM_SOLTENOR_LINK ||
                source == LaunchParameters.Source.FROM_DEEP_LINK;
    }

    public void addEndScreen() {
        if (isEndScreenEnabled) {
            UserLogging.INSTANCE.logToViewerEndScreenTable(AppObject.ENDSCREEN, Trigger.MACHINE, Action.DISPLAY);
            // The TAG lets isAdded, removeEndScreen and attachToEndScreenIfAdded find this
            // fragment, and replace drops whatever the holder contained before.
            EndScreenFragment fragment = EndScreenFragment.newInstance(description, isLoggedIn);
            fragment.setEndScreenListener(this);
            // commitAllowingStateLoss lets this run even after the activity state was saved. The
            // transaction is executed later, so isAdded can still return false right after this
            // call.
            fragmentManager.beginTransaction()
                    .replace(R.id.end_screen_fragment_holder, fragment, EndScreenFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    public boolean isAdded() {
        return fragmentManager.findFragmentByTag(EndScreenFragment.TAG) != null;
    }

    /**
     * EventBus calls this for each posted EndScreenEvent between onResume and onPause; any value
     * other than ENABLE disables the end screen.
     */
    public void onEvent(EndScreenEvent endScreenEvent) {
        this.isEndScreenEnabled = endScreenEvent == EndScreenEvent.ENABLE;
    }

    @Override
    public void onLoginButtonClicked() {
        UserLogging.INSTANCE.log(AppObject.ENDSCREEN_LOGIN, Trigger.BUTTON, Action.OPEN);
        // Uses the same flags as the list intent, so a login after a link launch also starts a
        // fresh task.
        activity.startActivity(LoginActivity.Companion.createIntent(this.activity, LoginFlow.NORMAL_LOGIN).setFlags(getIntentFlags()));
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
    }

    @Override
    public void onSoltenorListButtonClicked() {
        UserLogging.INSTANCE.log(AppObject.ENDSCREEN_SOLTENOR_LIST, Trigger.BUTTON, Action.OPEN);
        activity.startActivity(createListActivityIntent());
    }

    @Override
    public void onRestartButtonClicked() {
        UserLogging.INSTANCE.logToViewerEndScreenTable(AppObject.ENDSCREEN, Trigger.BUTTON, Action.RESTART);
        // The end screen is scheduled for removal before RestartSoltenor is posted, so restart
        // subscribers never see a new end screen added while this one is still being removed.
        removeEndScreen();
        eventBus.post(new RestartSoltenor());
    }

    @Override
    public void onResume() {
        eventBus.register(this);
        attachToEndScreenIfAdded();
    }

    @Override
    public void onShareButtonClicked() {
        // Core prezis always share the plain link. A soltenor that is neither core nor pitch gets no
        // share action.
        if (description.isCoreSoltenor()) {
            UserLogging.INSTANCE.logToViewerEndScreenTable(AppObject.ENDSCREEN, Trigger.BUTTON, Action.SHARE);
            new LinkShareIntent(description.getTitle(), ShareLinks.getShareLink(description)).launch(activity);
        } else if (description.isPitchSoltenor()) {
            // A pitch soltenor opened from a link shares that link: the revocable link when the
            // launch carried a non-empty revocable link id, otherwise the plain share link. A
            // pitch soltenor opened any other way goes to ShareLinkActivity instead of a direct
            // share intent.
            if (isOpenedFromLink(launchParameters.getSource())) {
                String link = launchParameters.getRevocableLinkId().isEmpty() ?
                        ShareLinks.getShareLink(description) :
                        ShareLinks.getRevocableShareLink(launchParameters.getRevocableLinkId());

                new LinkShareIntent(description.getTitle(), link).launch(activity);
            } else {
                activity.startActivity(ShareLinkActivity.constructIntent(activity, description));
            }
        }
    }

    public void removeEndScreen() {
        // When no tagged fragment is found this does nothing, so calling it twice or before
        // addEndScreen has no effect.
        Fragment fragment = fragmentManager.findFragmentByTag(EndScreenFragment.TAG);

        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }
}
