/*
 * Drives the share-link dialog. It checks the link name, asks SoltenorLinkerAPI for a new link,
 * and on the asynchronous reply either gives the view a LinkShare built from the returned ID or
 * closes the dialog and posts ShareLinkGenerationFailed on the EventBus. Display, share and
 * creation outcomes are each logged to the revocable-share table. The constructor binds view and
 * presenter to each other, so the view can call back once construction ends.
 */
package com.soltenor.android.viewer.sharelink;

import android.util.Pair;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.net.api.SoltenorLinkerAPI;
import com.soltenor.android.viewer.ShareLinks;
import com.soltenor.android.viewer.sharelink.event.ShareLinkGenerationFailed;

import de.greenrobot.event.EventBus;

public class ShareLinkDialogPresenter extends BasePresenterImpl<ShareLinkDialogContract.View> implements ShareLinkDialogContract.Presenter {

    private SoltenorDescription soltenorDescription;
    EventBus eventBus;
    private SoltenorLinkerAPI soltenorLinker;

    public ShareLinkDialogPresenter(ShareLinkDialogContract.View view, SoltenorDescription soltenorDescription,
                                    SoltenorLinkerAPI soltenorLinker, EventBus eventBus) {
        this.soltenorDescription = soltenorDescription;
        this.eventBus = eventBus;
        this.soltenorLinker = soltenorLinker;
        bindView(view);
        view.bindPresenter(this);
    }

    @Override
    public void onDialogShown() {
        UserLogging.logToRevocableShareTable(AppObject.SHARE_VIA_LINK, Trigger.BUTTON, Action.DISPLAY, soltenorDescription);
    }

    @Override
    public void onShareClicked(String linkName, boolean enableAnalytics) {
        // Only an empty string is rejected; a name made only of spaces still goes to the request.
        if (linkName.isEmpty()) {
            getView().showNameFieldError();
        } else {
            requestNewLink(soltenorDescription, linkName, enableAnalytics);
        }
    }

    private void requestNewLink(final SoltenorDescription soltenorDescription, String linkName, final boolean analyticsEnabled) {
        getView().showGenerateLinkInProgress();
        soltenorLinker.generateShareLink(linkName, soltenorDescription.getOid(), analyticsEnabled,
                new RequestListener<String>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        // On failure the dialog closes, and other components learn of the failure
                        // through the EventBus event rather than through the view.
                        logLinkGeneration(soltenorDescription, analyticsEnabled, "fail");
                        getView().dismissDialog();
                        eventBus.post(new ShareLinkGenerationFailed());
                    }

                    @Override
                    public void onRequestSuccess(String createdShareLinkID) {
                        logLinkGeneration(soltenorDescription, analyticsEnabled, "successful");
                        // ShareLinks turns the returned ID into a full link before it is wrapped
                        // with the description for sharing.
                        LinkShare linkShare = new LinkShare(soltenorDescription, ShareLinks.getRevocableShareLink(createdShareLinkID));
                        getView().shareLink(linkShare);
                    }
                });
        // This SHARE entry is logged as soon as generateShareLink returns, whichever listener
        // method runs later.
        UserLogging.logToRevocableShareTable(AppObject.SHARE_VIA_LINK, Trigger.BUTTON, Action.SHARE, soltenorDescription,
                new Pair<>("analytics_enabled", String.valueOf(analyticsEnabled)));
    }

    /*package*/ final void logLinkGeneration(
            final SoltenorDescription soltenorDescription, boolean analyticsEnabled, @UserLogging.Status String status) {
        // Records a machine-triggered CREATE of a revocable link, with the analytics flag and the
        // status the listener passes, "fail" or "successful".
        UserLogging.logToRevocableShareTable(AppObject.REVOCABLE_LINK, Trigger.MACHINE, Action.CREATE, soltenorDescription,
                new Pair<>("analytics_enabled", String.valueOf(analyticsEnabled)),
                new Pair<>("status", status));
    }
}
