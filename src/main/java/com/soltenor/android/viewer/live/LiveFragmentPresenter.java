/*
 * Decides what the live join screen shows and when to try joining. onCreate reads the session name
 * from the arguments. onResume connects a LiveSessionHandler for a non-empty name, and onPause
 * stops it. The handler reports back through the listener methods: an access-code request swaps
 * the waiting screen for the password screen, success opens the canvas, and failure restores the
 * form with an error. joinClicked rejects an empty code before handing it to the handler, and
 * screen displays and taps are logged through CollaborationLogger.
 */
package com.soltenor.android.viewer.live;

import android.os.Bundle;
import android.text.TextUtils;

import com.soltenor.android.R;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.meeting.MeetingPolicy;
import com.soltenor.android.network.meeting.MeetingService;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.preziopen.PresentationService;

import org.apache.commons.lang3.StringUtils;

public class LiveFragmentPresenter extends BasePresenterImpl<LiveFragmentContract.View> implements LiveFragmentContract.Presenter, LiveSessionHandler.LiveSessionListener {

    /**
     * Built once in the constructor and shared by onResume (connect), onPause (stop) and
     * joinClicked (join).
     */
    private final LiveSessionHandler requestsHandler;

    private String sessionName;

    public LiveFragmentPresenter(LiveFragmentContract.View view, PresentationService presentationService, MeetingService meetingService) {
        // Binding the view here lets getView work as soon as construction finishes, before the
        // fragment ever calls onCreate.
        bindView(view);
        requestsHandler = new LiveSessionHandler(presentationService, meetingService);
    }

    @Override
    public void onCreate(Bundle arguments) {
        if (arguments != null) {
            this.sessionName = arguments.getString(LiveFragment.SESSION_NAME);
        }
        showWaitingScreen();
    }

    @Override
    public void onResume() {
        // A null or empty session name skips connecting, so the screen stays on the waiting
        // message.
        if (!(sessionName == null || sessionName.isEmpty())) {
            requestsHandler.connect(sessionName, this);
        }

        // Each resume resets the screen to waiting, including on return from the background, until
        // the handler again reports that an access code is needed.
        showWaitingScreen();
        CollaborationLogger.builder(CollaborationLogger.AppObject.LIVE_PRESENTATION_WAITING_MESSAGE, Trigger.MACHINE, CollaborationLogger.Action.DISPLAY).log();

    }

    @Override
    public void onPause() {
        requestsHandler.stop();
    }

    @Override
    public void onCanvasLaunchError() {
        getView().showErrorSnackBar(R.string.soltenor_open_error);
    }

    @Override
    public void joinClicked(String password) {
        // TextUtils.isEmpty is true for null or "". A whitespace-only code such as "  " passes and
        // is sent to join.
        if(TextUtils.isEmpty(password)) {
            getView().showPasswordRequired();
        } else {
            CollaborationLogger.builder(CollaborationLogger.AppObject.PASSWORD, Trigger.TAP, CollaborationLogger.Action.ENTER).log();
            getView().clearError();
            getView().showLoading(true);
            requestsHandler.join(password);
        }
    }

    @Override
    public void onAccessCodeNeeded() {
        showPasswordScreen();
    }

    @Override
    public void onJoinSucceed(LiveCredentials credentials, MeetingPolicy meetingPolicy, SoltenorDescription soltenorDescription) {
        getView().goToCanvasActivity(credentials, meetingPolicy, soltenorDescription);
    }

    @Override
    public void onJoinFailed() {
        // Turning loading off shows the join button again and unlocks the code field so the user
        // can retry.
        getView().showLoading(false);
        getView().showErrorSnackBar(R.string.error_message_general);
    }

    @Override
    public void onBackPressed() {
        CollaborationLogger.builder(CollaborationLogger.AppObject.LIVE_PRESENTATION_JOIN_SCREEN, Trigger.TAP, CollaborationLogger.Action.CANCEL).log();

    }

    private void showPasswordScreen() {
        getView().showWaiting(false);
        // StringUtils.capitalize uppercases only the first character, so "myroom" becomes
        // "Myroom", and a null name stays null.
        getView().updateInfoMessage(R.string.presenting_message, StringUtils.capitalize(sessionName));
        getView().showPassword(true);
        getView().showLoading(false);
        CollaborationLogger.builder(CollaborationLogger.AppObject.LIVE_PRESENTATION_ACCESS_CODE_INPUT, Trigger.MACHINE, CollaborationLogger.Action.DISPLAY).log();
    }

    private void showWaitingScreen() {
        getView().showWaiting(true);
        getView().updateInfoMessage(R.string.not_presenting_message, StringUtils.capitalize(sessionName));
        getView().showPassword(false);
    }
}
