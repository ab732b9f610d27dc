/*
 * Drives the legacy login screen. On creation it decides whether to go straight to the list
 * screen, resume a remembered social login silently, probe deep-link data on a first run, or
 * reveal the login form; afterwards it turns button clicks into sign-in requests on LoginModel.
 * Results come back through SignInCallback objects built by the create...Callback methods, each of
 * which re-checks that a view is still bound before touching it. The ssoCompleteInProgress flag is
 * set in onResult and cleared by the SSO callback or onPause, and while it is set network events
 * and onStart leave the buttons alone. onResume registers the network listener and a remote-config
 * subscription, and onPause removes both.
 */
package com.soltenor.android.viewer.login.legacy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.soltenor.android.R;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.canvas.LinkDescriptionRequest;
import com.soltenor.android.canvas.launcher.CanvasLauncher;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.canvas.router.Extractor;
import com.soltenor.android.canvas.router.LinkRouterActivity;
import com.soltenor.android.canvas.viewer.live.LivePresentationHelper;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.BrowserAvailabilityLogger;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorOwnership;
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.share.link.open.ShareLinkRouterActivity;
import com.soltenor.android.utility.Patterns;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.viewer.login.sso.SignInError;
import com.soltenor.android.viewer.login.sso.SsoProvider;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.refresh.AuthRefreshHelper;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import rx.Subscription;
import rx.functions.Action1;
import tapsdk.RemoteData;
import tapsdk.ResultCallback;
import tapsdk.StreamClient;
import tapsdk.StreamConfig;

/**
 * The presenter implementation for the login screen concerning the
 * specification provided by {@link LoginContract}
 */
public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    private final Context context;
    private final AppPreferenceHelper appPreferenceHelper;
    private final NetworkInformation network;
    private final UserData userData;
    /**
     * Bound to the main looper, so runnables posted from the deep-link fetch callbacks update the
     * view on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoginModel loginModel;
    private final PresentationService presentationService;
    private final LoginLogger logger;
    private final BrowserAvailabilityLogger browserAvailabilityLogger;
    private final RemoteConfig remoteConfig;

    /**
     * True while a sign-in reported by onResult is still completing; cleared when the SSO callback
     * finishes either way, or on pause.
     */
    private boolean ssoCompleteInProgress;
    /**
     * Counts email-login failures that are not SAML enforcement; reset to zero each time the
     * password-reset hint is shown.
     */
    private int wrongCredentialErrors;
    /**
     * Subscription to the remote-config fetch signal taken in onResume and unsubscribed in
     * onPause; null until the first onResume.
     */
    private Subscription fetchSignalSubscription;

    public LoginPresenter(FragmentActivity context, AppPreferenceHelper appPreferenceHelper, NetworkInformation network,
                          UserData userData, LoginModel loginModel,
                          PresentationService presentationService, LoginLogger logger, BrowserAvailabilityLogger browserAvailabilityLogger,
                          RemoteConfig remoteConfig) {
        this.context = context;
        this.appPreferenceHelper = appPreferenceHelper;
        this.network = network;
        this.userData = userData;
        this.loginModel = loginModel;
        this.presentationService = presentationService;
        this.logger = logger;
        this.browserAvailabilityLogger = browserAvailabilityLogger;
        this.remoteConfig = remoteConfig;
        // SSO providers are created once, here, with the activity as context, before any sign-in
        // method can be called.
        loginModel.createSsoProviders(context);
    }

    /**
     * Checks if it was launched by tapstream and starts Soltenor/LiveSession according to that
     */
    private void checkAndStartSoltenorFromDeeplink() {
        StreamConfig config = new StreamConfig("TAPSTREAM_ACCOUNT_NAME", "TAPSTREAM_SDK_SECRET");
        config.setEnabled(false);
        if(network.isAvailable()) {
            // Captured before the client is created, so the logged elapsed_time_ms covers client
            // creation and the remote fetch together.
            final long startTime = System.currentTimeMillis();
            StreamClient.create((Application) context.getApplicationContext(), config);
            StreamClient.getInstance().fetchRemoteData().addCallback(new ResultCallback<RemoteData>() {
                @Override
                public void error(Throwable error) {
                    CrashReporterFacade.logException(error);
                    // A failed fetch is reported and then treated like having no deep link: the
                    // form is revealed with the first-run flag, on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoginScreen(true);
                        }
                    });
                }

                @Override
                public void success(RemoteData tapstreamData) {
                    String data = tapstreamData.getData();
                    List<Pair<String, Object>> metaData = new ArrayList<>();
                    // Wall-clock gap since startTime; for example 1500 if the success callback
                    // arrives 1.5 s after the fetch began.
                    metaData.add(new Pair<String, Object>("elapsed_time_ms", System.currentTimeMillis() - startTime));
                    UserLogging.INSTANCE.log(AppObject.TAPSTREAM, Trigger.MACHINE, Action.OPEN, metaData);
                    // Precedence is live room, then share auth key, then soltenor oid. Only the first
                    // match is acted on, and with none the login screen is revealed.
                    String livePresentationRoomNameFromTapstream = LivePresentationHelper.getLivePresentationRoomNameFromTapstream(data);
                    if (livePresentationRoomNameFromTapstream != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked inside the runnable because the view may be unbound
                                // between posting and running.
                                if (isViewBound()) {
                                    getView().startLiveSession(livePresentationRoomNameFromTapstream);
                                }
                            }
                        });
                    } else if (Extractor.authKeyFromTapstreamData(data) != null) {
                        String authKey = Extractor.authKeyFromTapstreamData(data);
                        // Share links are routed straight from the callback, without posting to
                        // the handler and without revealing the login form.
                        ShareLinkRouterActivity.startActivityWith(context, authKey);
                    } else {
                        String oid = Extractor.oidFromTapstreamData(data);
                        if (oid != null) {
                            // The oid is recorded for logging before the presentation description
                            // is requested, so later log entries in the open flow carry it.
                            UserLogging.INSTANCE.setSoltenorOid(oid);
                            UserLogging.INSTANCE.logToAppTable(AppObject.APPLICATION, Trigger.MACHINE, Action.DEEP_LINK, oid);
                            startSoltenorWithDeeplink(oid);
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showLoginScreen(true);
                                }
                            });
                        }
                    }
                }
            });
        } else {
            // Without network no client is created and no fetch is attempted; the snackbar error
            // is shown and the form revealed at once.
            getView().showGenericSnackBarError();
            showLoginScreen(true);
        }
    }

    /**
     * Validates in two stages, emptiness first and then format, so at most one username error is
     * shown. TextUtils.isEmpty treats null as empty, so null never reaches the matcher. For
     * example "bob" passes the first check and fails the pattern with the format error.
     */
    private boolean checkEmailAndShowErrorIfNeeded(String email) {
        if (TextUtils.isEmpty(email)) {
            getView().showUsernameInputError(R.string.error_field_required);
            return false;
        } else if (!Patterns.EMAIL_ADDRESS_PATTERN.matcher(email).matches()) {
            getView().showUsernameInputError(R.string.error_incorrect_email_format);
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked; any non-empty password, even one character, passes.
     */
    private boolean checkPasswordAndShowErrorIfNeeded(String password) {
        if (TextUtils.isEmpty(password)) {
            getView().showPasswordInputError(R.string.error_field_required);
            return false;
        }
        return true;
    }

    /**
     * Display a failed to open message on an overlay
     * @param failedMsgResource the resource of the failed message string to display
     */
    private void failedToOpen(final int failedMsgResource) {
        // The overlay is posted while the loading animation is stopped directly, so when called on
        // the main thread the animation stops before the overlay appears.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isViewBound()) {
                    getView().showFailedToOpenError(failedMsgResource);
                }
            }
        });
        if (isViewBound()) {
            getView().stopLoadingAnimation();
        }
    }

    /**
     * A restored instance state, as after recreation, is never treated as a first run even if the
     * preference still says so.
     */
    private boolean isRunningFirstTime(Bundle savedInstanceState) {
        return savedInstanceState == null && appPreferenceHelper.isApplicationRunningFirstTime(context);
    }

    /**
     * Defaults to false when the extra is absent.
     */
    private boolean shouldDoLogout(Intent intent) {
        return intent.getBooleanExtra("arg-do-logout", false);
    }

    /**
     * Defaults to false when the extra is absent.
     */
    private boolean shouldStartWithLogin(Intent intent) {
        return intent.getBooleanExtra("arg-start-with-login", false);
    }

    /**
     * The flag is passed through to revealLogin; without a bound view nothing happens.
     */
    private void showLoginScreen(boolean isRunningFirstTime) {
        if (isViewBound()) {
            getView().revealLogin(isRunningFirstTime);
        }
    }

    /**
     * Fetches the description for the oid, then either shows the unsupported overlay or launches
     * the canvas from the deep link. Nothing happens on success once the view has been unbound.
     */
    private void startSoltenorWithDeeplink(String soltenorId) {
        LinkDescriptionRequest linkDescriptionRequest = new LinkDescriptionRequest(presentationService);
        linkDescriptionRequest.getDescription(soltenorId, new LinkDescriptionRequest.Callback() {
            @Override
            public void onSuccess(@NonNull SoltenorDescription soltenorDescription) {
                if (isViewBound()) {
                    // Unsupported presentations stop here. The viewer's ownership, resolved from
                    // the current user id, and the privacy setting are logged before the overlay,
                    // and the canvas is never launched.
                    if (!LinkRouterActivity.Companion.isSoltenorSupported(soltenorDescription)) {
                        SoltenorOwnership soltenorOwnership = soltenorDescription
                                .getSoltenorOwnership(userData.getUserId());
                        UserLogging.INSTANCE.logJSSoltenorFailback(
                                AppObject.JS_NOT_SUPPORTED_SCREEN, Trigger.MACHINE, Action.DISPLAY,
                                soltenorOwnership,
                                SoltenorPrivacy.Companion.get(soltenorDescription));
                        getView().showOverlayError();
                        return;
                    }

                    if (context != null) {
                        new CanvasLauncher(context, soltenorDescription,
                                LaunchParameters.Source.FROM_DEEP_LINK)
                                .openFromLink()
                                .launch();
                    }
                }
            }

            @Override
            public void onError(int errorMsg) {
                // errorMsg is ignored; every failure shows the general message through
                // failedToOpen, which also stops the loading animation.
                failedToOpen(R.string.error_message_general);
            }
        });
    }

    /**
     * Builds the callback for one email sign-in attempt; userName is captured only for logging.
     * Success logs and navigates to the list. Failure either hands off to SAML when the account
     * enforces SSO, or counts a wrong-credential error.
     */
    @NonNull
    SsoProvider.SignInCallback createEmailCallback(final String userName) {
        return new SsoProvider.SignInCallback() {
            @Override
            public void onSuccess(int loginType) {
                logger.logEmailLoginStatus(
                        UserLogging.Status.SUCCESSFUL,
                        userName);
                // The user may have left the login screen while the request was in progress
                if (isViewBound()) {
                    getView().goToListScreen();
                }
            }

            @Override
            public void onFailure(@NonNull SignInError signInError) {
                // When the view is gone nothing is recorded, including the failure log and the
                // wrong-credential count.
                if (isViewBound()) {
                    // For SAML enforcement, the email form's progress is swapped for the SSO
                    // progress state, and SAML sign-in starts with the email carried by the error.
                    if (signInError.getType() == SignInError.Type.SAML_SSO_ENFORCED) {
                        getView().setLoginInProgress(false);
                        getView().setSSOLoginInProgress(true);
                        loginModel.signInWithSAML(logger.getDeviceId(), signInError.getEmail());
                    } else {
                        // This is email login failure
                        logger.logEmailLoginStatus(
                                UserLogging.Status.FAIL,
                                userName);

                        //Display hints only on 3rd or later wrong credentials error
                        if (++wrongCredentialErrors > 2) {
                            // The counter runs 1, 2, 3, then hint and reset, so the hint appears
                            // on failures three, six, nine and so on.
                            wrongCredentialErrors = 0;
                            getView().hintPasswordReset();
                        }

                        getView().showPasswordInputError(R.string.error_incorrect_password);
                        getView().setLoginInProgress(false);
                    }
                }
            }
        };
    }

    /**
     * Used on first launch from onCreate. Success goes to the list, while any failure, whatever
     * its type, moves on to checking deep-link data instead of revealing the form directly.
     */
    @NonNull
    SsoProvider.SignInCallback createFirstTimeGoogleSilentSignInCallback() {
        return new SsoProvider.SignInCallback() {
            @Override
            public void onSuccess(int loginType) {
                if (isViewBound()) {
                    getView().goToListScreen();
                }
            }

            @Override
            public void onFailure(@NonNull SignInError signInError) {
                // Silent sign in failed, fall back to the deep link check
                checkAndStartSoltenorFromDeeplink();
            }
        };
    }

    /**
     * Used by onCreate to resume a remembered login silently. On failure the loading animation
     * started there is stopped and the form is revealed with the same flag a first run uses.
     */
    SsoProvider.SignInCallback createSilentSsoCallback() {
        return new SsoProvider.SignInCallback() {
            @Override
            public void onSuccess(int loginType) {
                if (isViewBound()) {
                    getView().goToListScreen();
                }
            }

            @Override
            public void onFailure(@NonNull SignInError signInError) {
                //Silent login user needs to login again
                if (isViewBound()) {
                    getView().stopLoadingAnimation();
                    getView().revealLogin(true);
                }
            }
        };
    }

    /**
     * Passed to loginModel.onResult for interactive sign-in results. Both paths clear
     * ssoCompleteInProgress even when no view is bound, so a later network event can re-enable the
     * buttons.
     */
    SsoProvider.SignInCallback createSsoCallback() {
        return new SsoProvider.SignInCallback() {
            @Override
            public void onSuccess(int loginType) {
                if (isViewBound()) {
                    getView().goToListScreen();
                }
                logger.logLoginSuccess(loginType);
                // sign in process finished
                ssoCompleteInProgress = false;
            }

            @Override
            public void onFailure(@NonNull SignInError signInError) {
                if (isViewBound()) {
                    // All three provider progress states are cleared before the error type is
                    // examined, whichever provider started the sign-in.
                    getView().setGoogleLoginInProgress(false);
                    getView().setFacebookLoginInProgress(false);
                    getView().setSSOLoginInProgress(false);
                    // There is no default branch, so an unlisted error type only clears the
                    // progress states.
                    switch (signInError.getType()) {
                        case SING_IN_CANCELED:
                            logger.logLoginCancel(signInError.getLoginType());
                            break;
                        case SING_IN_FAILED:
                            // Type 5 is the value onResult maps to the SSO progress state, so only
                            // that type gets the SSO-specific message; every other type gets the
                            // generic snackbar.
                            if (signInError.getLoginType() == 5) {
                                getView().showSSOLoginError();
                            } else {
                                getView().showGenericSnackBarError();
                            }
                            logger.logLoginFailed(signInError.getLoginType());
                            break;
                        case SAML_SSO_ENFORCED:
                            getView().setSSOLoginInProgress(true);
                            //logout from social and sign in with SAML
                            loginModel.socialLogout(context);
                            loginModel.signInWithSAML(logger.getDeviceId(), signInError.getEmail());
                            break;
                        case ASSOCIATION_NEEDED:
                            getView().showAssociationScreen();
                            break;
                    }
                }
                // sign in failed
                ssoCompleteInProgress = false;
            }
        };
    }

    /**
     * Chooses a start path in priority order. An existing session refreshes auth and then opens
     * the list. Otherwise login type 1 resumes Facebook or type 2 resumes Google silently.
     * Otherwise an explicit start-with-login request, then a first run, then the plain form.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Requires no saved state, so a recreated activity skips the logout even though its intent
        // still carries the flag.
        if (shouldDoLogout(intent) && savedInstanceState == null) {
            // Log out the previous session when a logout was requested
            loginModel.logout(context.getApplicationContext());
        }
        if (this.loginModel.isLoggedIn()) {
            new AuthRefreshHelper(this.loginModel, network).refreshAuthAndThen(()-> {
                if (isViewBound()) {
                    getView().goToListScreen();
                }
                // Returns null because the Java lambda implements a function type that must return
                // a value.
                return null;
            });
        } else {
            switch (loginModel.getLoginType()) {
                case 1:
                    getView().startLoadingAnimation();
                    loginModel.silentSignInWithFacebook(createSilentSsoCallback());
                    break;
                case 2:
                    getView().startLoadingAnimation();
                    loginModel.silentSignInWithGoogle(createSilentSsoCallback());
                    break;
                default:
                    // The start-with-login extra takes precedence over first-run handling and
                    // reveals the form with false.
                    if (shouldStartWithLogin(intent)) {
                        showLoginScreen(false);
                    } else if (isRunningFirstTime(savedInstanceState)) {
                        {
                            // The preference is cleared before the silent Google attempt, so later
                            // fresh starts skip this branch even if the attempt fails.
                            appPreferenceHelper.setApplicationIsRunningFirstTime(context, false);
                            UserLogging.INSTANCE.logFirstAppStart();
                            getView().startLoadingAnimation();
                            loginModel.silentSignInWithGoogle(createFirstTimeGoogleSilentSignInCallback());
                        }
                    } else {
                        showLoginScreen(true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onEmailLoginButtonClicked(String userName, String password) {
        // The && short-circuits, so an invalid email leaves the password unchecked and at most one
        // field error appears per click.
        if (checkEmailAndShowErrorIfNeeded(userName) && checkPasswordAndShowErrorIfNeeded(password)) {
            getView().setLoginInProgress(true);
            logger.logEmailLoginClicked(userName);
            loginModel.signInWithEmail(userName, password, createEmailCallback(userName));
        }
    }

    @Override
    public void onFacebookLoginButtonClicked() {
        // Only marks progress and starts the flow; the result is expected later through onResult
        // with the callback from createSsoCallback.
        logger.logFacebookLoginClicked();
        getView().setFacebookLoginInProgress(true);
        loginModel.signInWithFacebook();
    }

    @Override
    public void onFailedToOpenDismissed() {
        showLoginScreen(false);
    }

    @Override
    public void onForgotPasswordClicked(String userName) {
        // A null or malformed name becomes an empty string, so the forgot-password screen is
        // prefilled only with a well-formed address; "bob" opens it empty.
        boolean validEmail = userName != null && Patterns.EMAIL_ADDRESS_PATTERN.matcher(userName).matches();
        getView().showForgotPasswordScreen(validEmail ? userName : "");

    }

    @Override
    public void onGoogleLoginButtonClicked() {
        logger.logGoogleLoginClicked();
        // Browser availability is checked and logged before the Google flow starts.
        browserAvailabilityLogger.checkAndLogBrowserAvailability(context);
        getView().setGoogleLoginInProgress(true);
        loginModel.signInWithGoogle();
    }

    @Override
    public void onNetworkConnected() {
        // A pending sign-in keeps the buttons disabled even after connectivity returns, while a
        // disconnect disables them regardless of the flag.
        if (!ssoCompleteInProgress) {
            getView().setButtonsEnabled(true);
        }
    }

    @Override
    public void onNetworkDisconnect() {
        getView().setButtonsEnabled(false);
    }

    @Override
    public void onPause() {
        // Removes the listener added in onResume and cancels any login under way. Clearing the
        // flag lets onStart later set the buttons from connectivity alone.
        network.removeListener(this);
        loginModel.cancelLogin();
        ssoCompleteInProgress = false;
        if (fetchSignalSubscription != null) {
            fetchSignalSubscription.unsubscribe();
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // loginModel.onResult reports which login is still ongoing, and the matching progress
        // state is shown again.
        int currentOngoingLogin = loginModel.onResult(requestCode, resultCode, data, createSsoCallback());
        // Values 1, 2 and 5 restore a progress state and any other value shows nothing. Every
        // value but 4 still sets ssoCompleteInProgress below, so 3, for example, sets the flag
        // with no progress state shown.
        switch (currentOngoingLogin) {
            case 1:
                getView().setFacebookLoginInProgress(true);
                break;
            case 2:
                getView().setGoogleLoginInProgress(true);
                break;
            case 5:
                getView().setSSOLoginInProgress(true);
                break;
        }
        // sign in in progress, keep the buttons disabled
        ssoCompleteInProgress = (currentOngoingLogin != 4);
    }

    @Override
    public void onResume() {
        // Pairs with onPause, which removes this listener and unsubscribes the fetch signal taken
        // below.
        network.addListener(this);
        logger.logLoginScreenDisplay();
        // Each fetch-complete signal re-applies SSO button visibility while the screen is resumed.
        fetchSignalSubscription = remoteConfig.getFetchCompleteSignal()
                .subscribe(new Action1<Unit>() {
                    @Override
                    public void call(Unit unused) {
                        if (isViewBound()) {
                            getView().setSSOButtonVisible(remoteConfig.isSAMLSsoEnabled());
                        }
                    }
                });
        // Set the button visibility when the fetch hasn't signaled completion yet
        getView().setSSOButtonVisible(remoteConfig.isSAMLSsoEnabled());
    }

    @Override
    public void onSSOLoginButtonClicked() {
        logger.logSSOLoginClicked();
        getView().setSSOLoginInProgress(true);
        // The button path passes an empty email, unlike the enforced-SSO paths, which pass the
        // email from the error.
        loginModel.signInWithSAML(logger.getDeviceId(), "");
    }

    @Override
    public void onStart() {
        // When a sign-in is being completed the buttons keep their current state; otherwise they
        // follow current connectivity.
        if (!ssoCompleteInProgress) {
            getView().setButtonsEnabled(network.isAvailable());
        }
    }
}
