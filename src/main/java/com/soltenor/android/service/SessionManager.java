/*
 * Holds the signed-in user's state and runs the login, license and logout flows against the
 * backend. Both kinds of login go through requestLogin, and only a successful login response leads
 * on to a license request. The session is established once the license arrives and the session
 * cookies pass hasInvalidAuthCookie. At that point the license is stored in preferences, reloaded
 * into userData and pushed to the loggers and crash reporter. Any failure after login resets to
 * guest through logout, which clears stored preferences and all cookies. refreshLicense reuses the
 * license request, but it is gated by LicenseRefreshPolicy and only logs its failures.
 */
package com.soltenor.android.service;

import android.content.Context;

import com.octo.android.robospice.RequestRunner;
import com.octo.android.robospice.request.NetworkRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.soltenor.android.base.network.request.FacebookLoginRequest;
import com.soltenor.android.base.network.request.LicenseRequest;
import com.soltenor.android.base.network.request.LoginRequest;
import com.soltenor.android.base.network.request.model.LoginResponse;
import com.soltenor.android.base.network.request.model.SoltenorLicense;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.net.PersistentCookieStore;
import com.soltenor.android.service.model.UserData;
import com.soltenor.android.utility.preferences.UserPreferenceHelper;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.io.IOException;
import java.net.HttpCookie;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages user session with the Soltenor backend.
 */
public class SessionManager {

    static final Logger LOG = LoggerFactory.getLogger(SessionManager.class);
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private static final int LICENSE_REFRESH_INTERVAL = 5 * 60 * 1000;
    private static final String SESSIONID_COOKIE_NAME = "sessionid";
    /**
     * An auth cookie holding this value marks an anonymous session, and it does not count as
     * signed in.
     */
    private static final String ANONYMOUS_COOKIE_VALUE = "-";

    private PersistentCookieStore cookies;
    /**
     * Starts as guest and stays so unless the stored preferences say the user is registered.
     */
    private UserData userData = UserData.GUEST;

    private Context context;
    private UserPreferenceHelper userPreferenceHelper;
    private LicenseRefreshPolicy licenseRefreshPolicy;

    public SessionManager(PersistentCookieStore cookies, Context context) {
        this.cookies = cookies;
        this.context = context;

        userPreferenceHelper = new UserPreferenceHelper();
        licenseRefreshPolicy = new LicenseRefreshPolicy(LICENSE_REFRESH_INTERVAL);

        // Restores the user from a license saved by an earlier session, so getUserData reflects
        // that user before any network call.
        loadDatabases();
    }

    private void loadDatabases() {
        try {
            if (userPreferenceHelper.isUserRegistered(context)) {
                userData = new UserData(userPreferenceHelper.getLicense(context));
            }
        } catch (IOException e) {
            // A failed read is only logged. userData keeps its previous value, which is guest on
            // the first load.
            LOG.error("Failed to load user data", e);
        }
    }

    public UserData getUserData() {
        return userData;
    }

    public void setLicenseRefreshPolicy(LicenseRefreshPolicy policy) {
        licenseRefreshPolicy = policy;
    }

    //
    // Workflow methods
    //
    public synchronized void tryLogin(String email,
                                      String password,
                                      final RequestRunner requestRunner,
                                      final RequestListener<LoginResponse> listener) {
        // The lock covers only building and dispatching the request. The listener callbacks run
        // later, outside it.
        LoginRequest loginRequest = new LoginRequest(email, password, UserLogging.getResourcePerfLogger());
        requestLogin(requestRunner, loginRequest, listener, "Soltenor login");
    }

    public synchronized void tryFacebookLogin(String userAccessToken,
                                              final RequestRunner requestRunner,
                                              final RequestListener<LoginResponse> listener) {
        FacebookLoginRequest facebookLoginRequest = new FacebookLoginRequest(userAccessToken, UserLogging.getResourcePerfLogger());
        requestLogin(requestRunner, facebookLoginRequest, listener, "Facebook login");
    }

    /**
     * Adapts the caller's listener. Transport failures are sent to the crash reporter and
     * forwarded. An unsuccessful response is passed back through onRequestSuccess unchanged, so
     * callers must check isSuccessful. A successful one is not forwarded yet but continues to
     * requestLicense.
     */
    private void requestLogin(final RequestRunner requestRunner, NetworkRequest<LoginResponse> request, final RequestListener<LoginResponse> listener, final String loginProcName) {
        requestRunner.execute(request, new RequestListener<LoginResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                CrashReporterFacade.logException(spiceException);
                listener.onRequestFailure(spiceException);
            }

            @Override
            public void onRequestSuccess(LoginResponse loginResponse) {
                if (loginResponse.isSuccessful()) {
                    requestLicense(requestRunner, listener, loginProcName);
                } else {
                    LOG.error("{}, login unsuccessful",  loginProcName);
                    listener.onRequestSuccess(loginResponse);
                }
            }
        });
    }

    final void requestLicense(RequestRunner requestRunner,
                              final RequestListener<LoginResponse> listener, final String loginProcName) {
        // The caller's listener hears success only as a new LoginResponse(true), after both the
        // cookie check and the local setup pass.
        requestRunner.execute(new LicenseRequest(UserLogging.getResourcePerfLogger()), new RequestListener<SoltenorLicense>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                failedToGetLicense(spiceException);
            }

            @Override
            public void onRequestSuccess(SoltenorLicense soltenorLicense) {
                try {
                    // The login only counts if an authenticated session cookie is present.
                    if (hasInvalidAuthCookie()){
                        // A license alone is not enough. A missing sessionid cookie or an
                        // anonymous auth cookie undoes the login through the same failure path.
                        failedToGetLicense(new Exception("Invalid Auth cookie "));
                    }
                    else {
                        initUserSpecificModules(soltenorLicense);
                        LOG.debug("{}, license request succeeded for user {}", loginProcName, soltenorLicense.getEmail());
                        listener.onRequestSuccess(new LoginResponse(true));
                    }
                } catch (Exception e) {
                    // Failures while storing or propagating the license are handled like a failed
                    // request, so the user ends up as guest.
                    failedToGetLicense(e);
                }
            }

            private void failedToGetLicense(Exception exception) {
                CrashReporterFacade.logException(exception);
                // Logs out before notifying, so the listener already sees guest state when
                // onRequestFailure runs.
                logout();
                LOG.error(loginProcName + ", license request failed", exception);
                // The cause is wrapped so the listener always gets a SpiceException.
                listener.onRequestFailure(new SpiceException(exception));
            }
        });
    }

    final void initUserSpecificModules(SoltenorLicense license) {
        // Restarting the refresh clock here means refreshLicense waits a full interval after each
        // login.
        licenseRefreshPolicy.reset();

        userPreferenceHelper.setLicense(context, license);
        // userData is rebuilt from the stored license rather than from the argument, so it matches
        // what a later restart would load.
        loadDatabases();
        propagateUserInfo();
    }

    /**
     * Pushes the current user's id, license type and name to logging and crash reporting. logout
     * calls this with guest data so the previous user's identity is replaced.
     */
    private void propagateUserInfo() {
        CollaborationLogger.setUserId(userData.getUserId());
        UserLogging.setUserId(userData.getUserId());
        UserLogging.setLicenseTypeOid(userData.getLicense().getLicenseDetails().getOid());
        CrashReporterFacade.setUserName(userData.getUserName());
    }

    public synchronized void logout() {
        userData = UserData.GUEST;
        propagateUserInfo();

        userPreferenceHelper.writeDefaults(context);

        cookies.removeAll();
    }

    public synchronized void refreshLicense(final RequestRunner requestRunner) {
        // The clock is reset only when a license arrives. A failed refresh is therefore tried
        // again on the next call, and a call made while a request is still pending can start
        // another.
        if (licenseRefreshPolicy.shouldRefresh()) {
            requestRunner.execute(new LicenseRequest(UserLogging.getResourcePerfLogger()), new RequestListener<SoltenorLicense>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    // A failed refresh keeps the current session and user data. Unlike login,
                    // nothing is logged out.
                    LOG.error("License refresh failed", spiceException);
                }

                @Override
                public void onRequestSuccess(SoltenorLicense soltenorLicense) {
                    try {
                        refreshUserSpecificModules(soltenorLicense);
                        LOG.debug("License refresh succeeded for user {}", soltenorLicense.getEmail());
                    } catch (Exception e) {
                        LOG.error("License refresh failed", e);
                    }
                }
            });
        }
    }

    /**
     * Unlike initUserSpecificModules, this updates the existing userData object in place instead
     * of reloading it from preferences.
     */
    final void refreshUserSpecificModules(SoltenorLicense license) {
        licenseRefreshPolicy.reset();
        userPreferenceHelper.setLicense(context, license);

        userData.setLicense(license);
        propagateUserInfo();
    }

    public boolean isLoggedIn() {
        // Needs both a valid, authenticated session cookie and a registered user in preferences.
        // Either one alone gives false.
        return !hasInvalidAuthCookie() && userPreferenceHelper.isUserRegistered(context);
    }

    final boolean hasInvalidAuthCookie() {
        // True when the sessionid cookie is not a valid persistent cookie, or when the auth cookie
        // is missing or holds the anonymous value "-".
        return !cookies.hasValidPersistentCookie(
                SESSIONID_COOKIE_NAME) || !isAuthenticatedAuthCookie();
    }

    private boolean isAuthenticatedAuthCookie() {
        return getSoltenorAuthCookie() != null && !ANONYMOUS_COOKIE_VALUE.equals(getSoltenorAuthCookie().getValue());
    }

    public HttpCookie getSoltenorAuthCookie() {
        return cookies.getSoltenorAuthCookie();
    }

    /**
     * Clears cookies only. Unlike logout, it leaves userData and stored preferences as they are.
     */
    public void removeCookies() {
        cookies.removeAll();
    }

}
