/*
 * Drives the viewer identification screen. start saves the share link token and soltenor id, then
 * fills the sharer line and the viewer form. onSend validates name and email and reports the
 * viewer to the analytics service, so start must run before onSend, which reads the saved token
 * and id. The identify request is enqueued asynchronously and its outcome is only logged, while
 * the view moves to the canvas right after enqueueing.
 */
package com.soltenor.android.share.link.open;

import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.analytics.ViewerIdentificationEvent;
import com.soltenor.android.share.link.ShareLinkLogger;
import com.soltenor.android.utility.Patterns;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewerIdentificationPresenter extends BasePresenterImpl<ViewerIdentificationContract.View> implements ViewerIdentificationContract.Presenter {
    private SoltenorAnalyticsService service;
    private String deviceId;
    private String shareLinkToken;
    private String soltenorOid;

    public ViewerIdentificationPresenter(SoltenorAnalyticsService service,
                                         String deviceId) {
        this.service = service;
        this.deviceId = deviceId;
    }

    /**
     * The empty check comes first, so a null or empty email shows only the required message, never
     * the format message.
     */
    private boolean emailCheckPasses(String email) {
        if (email == null || email.isEmpty()) {
            getView().showEmailRequired();
            return false;
        } else if (!Patterns.EMAIL_ADDRESS_PATTERN.matcher(email).matches()) {
            getView().showIncorrectEmailFormat();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Trims before checking, so whitespace such as "  " counts as invalid, whereas nameCheckPasses
     * does not trim and accepts " ".
     */
    private boolean isValid(String string) {
        return string != null && !string.trim().isEmpty();
    }

    private boolean nameCheckPasses(String name) {
        if (name == null || name.isEmpty()) {
            getView().showNameRequired();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onSend(String name, String email) {
        // Checks short-circuit in order: with no view nothing happens, and when both fields are
        // empty only the name message is shown.
        if (getView() != null && nameCheckPasses(name) && emailCheckPasses(email)) {
            ViewerIdentificationEvent event = new ViewerIdentificationEvent(name, email, deviceId);
            Call<Void> call = service.identifyViewer(shareLinkToken, event);
            // The call runs in the background; neither callback touches the view.
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // The success flag comes from the HTTP status, so a non-2xx reply is logged as
                    // false.
                    ShareLinkLogger.logViewerIdentificationResponseWasSuccessful(response.isSuccessful());
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // A network or conversion failure is logged as unsuccessful and reported to
                    // the crash reporter.
                    ShareLinkLogger.logViewerIdentificationResponseWasSuccessful(false);
                    CrashReporterFacade.logException(t);
                }
            });
            // Navigation happens immediately after enqueueing, whatever the request's outcome.
            getView().goToCanvas(soltenorOid, shareLinkToken);
        }
    }

    @Override
    public void start(String sharerFirstName, String sharerLastName, String viewerName, String viewerEmail, String soltenorOid, String shareLinkToken) {
        // Both values are saved before the view check, so they are kept even when no view is
        // attached.
        this.soltenorOid = soltenorOid;
        this.shareLinkToken = shareLinkToken;
        if (getView() != null) {
            // Both sharer names must be non-blank for the named header; otherwise the anonymous
            // sharer text is used.
            if (isValid(sharerFirstName) && isValid(sharerLastName)) {
                getView().fillSharerName(sharerFirstName, sharerLastName);
            } else {
                getView().fillAnonymousSharer();
            }

            getView().fillViewerFormWith(viewerName, viewerEmail);
        }
    }
}
