/*
 * Builder that collects options for opening a presentation and then starts the canvas screen. Each
 * option method writes into one CanvasCallParameters object and returns the launcher, so the calls
 * chain and must all come before launch. launch logs an open event, builds the canvas intent with
 * the parameters and flags, and starts it. When a thumbnail animation was requested, it starts a
 * transparent activity carrying the parameters instead. An IOException during launch is logged and
 * reported to the error callback if one is set.
 */
package com.soltenor.android.viewer.canvas.launcher;

import android.app.Activity;
import android.content.Intent;

import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.network.meeting.MeetingPolicy;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.TransparentActivity;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.live.LiveCredentials;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CanvasLauncher {

    public interface ErrorCallback {
        void onLaunchError();
    }

    private static final Logger LOG = LoggerFactory.getLogger(CanvasLauncher.class);

    /**
     * Set only by animateThumbnail; it selects the transparent activity path in launch.
     */
    private boolean openFromSoltenorListWithAnimation = false;
    private Activity activity;
    /**
     * Set by openFromLink; it makes addFlags start the canvas as the root of a new, cleared task.
     */
    private boolean openFromLink = false;
    private CanvasCallParameters canvasCallParameters;

    private ErrorCallback errorCallback;

    public CanvasLauncher(Activity activity, SoltenorDescription soltenorDescription, LaunchParameters.Source source) {
        this.activity = activity;
        this.canvasCallParameters = new CanvasCallParameters(soltenorDescription, source);
    }

    public CanvasLauncher openFromLink() {
        this.openFromLink = true;
        return this;
    }

    public CanvasLauncher animateThumbnail(ImageParameters imageParameters) {
        this.canvasCallParameters.setImageParameters(imageParameters);
        this.openFromSoltenorListWithAnimation = true;
        return this;
    }

    public CanvasLauncher joinFollowSessionAsFollower() {
        // joinFollowSessionAsFollower and joinFollowSessionAsPresenter write the same follow mode
        // field, so whichever is called later wins.
        this.canvasCallParameters.getCoreFollowParameters().setFollowMode(FollowMode.FOLLOW);
        return this;
    }

    public CanvasLauncher joinFollowSessionAsPresenter() {
        this.canvasCallParameters.getCoreFollowParameters().setFollowMode(FollowMode.PRESENT);
        return this;
    }

    public CanvasLauncher joinLiveSessionAsFollower(MeetingPolicy policy, LiveCredentials credentials) {
        LivePresentationParameters livePresentationParameters = new LivePresentationParameters(policy, credentials, FollowMode.FOLLOW);
        this.canvasCallParameters.setLivePresentationParameters(livePresentationParameters);
        return this;
    }

    /**
     * Clicker use is always switched on here; isFirst only decides whether the clicker
     * instructions are shown.
     */
    public CanvasLauncher useAsClicker(boolean isFirst) {
        this.canvasCallParameters.getCoreFollowParameters().setUseAsClicker(true);
        this.canvasCallParameters.getCoreFollowParameters().setShowClickerInstructions(isFirst);
        return this;
    }

    public CanvasLauncher setAuthToken(String authToken) {
        this.canvasCallParameters.getCoreFollowParameters().setPresentLinkAuthToken(authToken);
        return this;
    }

    public CanvasLauncher setCommentZObjectId(String commentZObjectId) {
        this.canvasCallParameters.getCommentParameters().setCommentZObjectId(commentZObjectId);
        return this;
    }

    public CanvasLauncher setOpenCommentThread(boolean openCommentThread) {
        this.canvasCallParameters.getCommentParameters().setOpenCommentThread(openCommentThread);
        return this;
    }

    public CanvasLauncher setRevocableLinkId(String revocableLinkId) {
        canvasCallParameters.getLaunchParameters().setRevocableLinkId(revocableLinkId);
        return this;
    }

    public CanvasLauncher setErrorCallback(ErrorCallback errorCallback){
        this.errorCallback = errorCallback;
        return this;
    }

    public void launch() {
        try {
            UserLogging.logToViewerTable(AppObject.VIEWER, Trigger.MACHINE, Action.OPEN, "");

            final Intent intent = buildIntent();
            addFlags(intent);

            // The animated path starts the transparent activity with the parameters under the
            // "call_parameters" extra.
            if (openFromSoltenorListWithAnimation) {
                startCanvasUsingTransparentActivity();
            } else {
                activity.startActivity(intent);
            }
        } catch (IOException e) {
            LOG.error("Failed to launch canvas", e);
            if(errorCallback != null){
                errorCallback.onLaunchError();
            }
        }
    }

    private void startCanvasUsingTransparentActivity() {
        Intent intent = new Intent(activity, TransparentActivity.class);
        intent.putExtra("call_parameters", canvasCallParameters);

        activity.startActivity(intent);
        // Passing 0 for both animations turns off the window transition, so the transparent
        // activity appears without one.
        activity.overridePendingTransition(0, 0);
    }

    private Intent buildIntent() throws IOException {
        Intent intent = new Intent(activity, CanvasActivity.class);
        // The extras loader lets the receiving side unparcel CanvasCallParameters, which is an app
        // class.
        intent.setExtrasClassLoader(this.getClass().getClassLoader());
        intent.putExtra("com.soltenor.android.viewer.SOLTENOR_CALL_PARAMETERS", canvasCallParameters);
        return intent;
    }

    private void addFlags(Intent intent) {
        // From a link, setFlags replaces every existing flag with NEW_TASK plus CLEAR_TASK.
        // Otherwise CLEAR_TOP is added, which closes activities above an existing canvas instance
        // in the task.
        if (openFromLink) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }
}
