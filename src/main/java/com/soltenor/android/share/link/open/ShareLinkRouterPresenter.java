/*
 * Resolves a share link token with an asynchronous service call and tells the bound view which
 * screen to show. onRouteToScreen logs the open and rejects an empty token at once. Otherwise it
 * starts getRevocableLinkInfo, whose callback picks one of four outcomes: error, invalid link,
 * identification form or soltenor. The view may be unbound by the time a result arrives, so each
 * callback checks getView() first. loginModel and userData are read only to prefill the
 * identification form.
 */
package com.soltenor.android.share.link.open;

import androidx.annotation.NonNull;

import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.share.link.ShareLinkLogger;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

/**
 * Resolves a revocable share link token and routes to the matching screen
 */
public class ShareLinkRouterPresenter extends BasePresenterImpl<ShareLinkRouterContract.View>
        implements ShareLinkRouterContract.Presenter {

    private SoltenorLinkService service;
    private final LoginModel loginModel;
    private final UserData userData;

    public ShareLinkRouterPresenter(SoltenorLinkService service, LoginModel loginModel, UserData userData) {
        this.service = service;
        this.loginModel = loginModel;
        this.userData = userData;
    }

    /**
     * The request runs through enqueue, so this method returns before either callback fires. The
     * token is captured and handed on unchanged to the view.
     */
    private void getRevocableLinkInfo(final String token) {
        service.getRevocableShareLinkInfoByTokenWithSharerName(token).enqueue(new NetworkCallback<RevocableShareLinkInfo>() {
            @Override
            public void onFailure(@NonNull Throwable error) {
                // The error is reported before the view check, so it is logged even when no view
                // is bound.
                CrashReporterFacade.logException(error);
                if (getView() != null) {
                    // Only stopLoading runs here. It stops the animation but leaves the loading
                    // view in place, unlike the hideLoading calls on the identification and
                    // invalid-link paths.
                    getView().stopLoading();
                    getView().showError();
                }
            }

            @Override
            public void onSuccess(@NonNull RevocableShareLinkInfo revocableLinkInfo) {
                if (getView() != null) {
                    // A revoked link hides loading and shows the invalid link screen. An active
                    // link goes either to the identification form or straight to the soltenor.
                    if (!revocableLinkInfo.isRevoked()) {
                        if (revocableLinkInfo.isViewerIdentificationNeeded()) {
                            ShareLinkLogger.logViewerIdentificationRequested();
                            // Prefill the form only for logged in users
                            String userName = "";
                            String userEmail = "";
                            // Example: a logged-out viewer gets two empty strings, so the form
                            // opens blank. A logged-in viewer gets the full name and email from
                            // userData.
                            if (loginModel.isLoggedIn()) {
                                userName = userData.getFullName();
                                userEmail = userData.getEmail();
                            }
                            // Loading is removed before the form fragment replaces the container
                            // content.
                            getView().hideLoading();
                            getView().showViewerIdentification(
                                    revocableLinkInfo.getSharerFirstName(),
                                    revocableLinkInfo.getSharerLastName(),
                                    revocableLinkInfo.getSoltenorOid(),
                                    token,
                                    userName,
                                    userEmail
                            );
                        } else {
                            // Loading is not hidden on this path, so the loading view stays up
                            // while the soltenor opens.
                            getView().showSoltenor(revocableLinkInfo.getSoltenorOid(), token);
                        }
                    } else {
                        getView().hideLoading();
                        getView().showLinkIsInvalid();
                    }
                }
            }
        });
    }

    @Override
    public void onRouteToScreen(String token) {
        ShareLinkLogger.logShareLinkOpened();

        if (getView() != null) {
            // An empty token skips the network call and goes straight to the same outcome as a
            // failed request: stopped loading and the error message.
            if (token.isEmpty()) {
                getView().stopLoading();
                getView().showError();
            } else {
                getRevocableLinkInfo(token);
            }
        }
    }
}
