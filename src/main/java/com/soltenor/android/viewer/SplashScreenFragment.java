/*
 * Decides at start-up whether to open one soltenor directly or to hand control back to the host
 * activity's next screen. On a first run the oid comes from a deep-link conversion callback. On
 * later runs it comes from the intent that launched the activity. Opening a soltenor chains two
 * asynchronous requests on the activity's spiceManager: a storage token first, then the
 * description, with the token attached to the description before openSoltenor is called. Most
 * failures log, show a snackbar and fall back to displayNextScreen. Failures of the present-link
 * token request only show the error. Every path relies on soltenorMainActivity, which onAttach
 * sets before onCreateView runs.
 */
package com.soltenor.android.viewer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.c.a.d;
import com.c.a.e;
import com.c.a.o;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.c;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.base.model.ServiceToken;
import com.soltenor.android.base.network.ServiceSettings;
import com.soltenor.android.base.network.ServiceSettings$Service;
import com.soltenor.android.base.network.request.DescriptionRequest;
import com.soltenor.android.base.network.request.TokenRequest;
import com.soltenor.android.follow.logging.FollowLogger;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.viewer.utils.GraphicsUtils;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SplashScreenFragment extends Fragment {

    public static final String TAG = "SPLASH_SCREEN";
    static final Logger LOG = LoggerFactory.getLogger(SplashScreenFragment.class);

    /**
     * Set in onAttach by casting the host, so any host that is not a SoltenorMainActivity fails
     * there with a ClassCastException. All requests and navigation in this fragment go through it.
     */
    SoltenorMainActivity soltenorMainActivity;
    /**
     * Holds the oid currently being opened. checkAndStartSoltenorFromUri sets it to null again
     * after queuing the requests. The deep-link path sets it through setSoltenorOidToOpen and
     * leaves it set.
     */
    public String soltenorOidToOpen = null;
    /**
     * Copied from the application's first-run flag inside displayNextScreen. It is set back to
     * false right after the deep-link lookup is started, so it reads true only briefly.
     */
    public boolean freshInstall;

    /**
     * Makes the intent URI count as consumed after the first check, even if that check found no
     * oid.
     */
    private boolean openedFromUriAlready = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        soltenorMainActivity = (SoltenorMainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the layout is inflated; soltenorMainActivity is already set by onAttach, so
        // this may navigate away before the spinner is shown.
        displayNextScreen();
        View view = inflater.inflate(R.layout.fragment_splashscreen, container, false);
        ImageView spinner = ButterKnife.findById(view, R.id.splash_spinner);
        Animation splashSpinnerAnimation = AnimationUtils.loadAnimation(this.getActivity().getBaseContext(), R.anim.spin);
        // -1 is Animation.START_ON_FIRST_FRAME, so the spin starts when the view is first drawn
        // rather than at a fixed clock time.
        splashSpinnerAnimation.setStartTime(-1);
        // A repeat count of 100 plays the animation 101 times in all and then stops.
        splashSpinnerAnimation.setRepeatCount(100);
        spinner.setAnimation(splashSpinnerAnimation);
        ((SoltenorMainActivity) this.getActivity()).setSplashState();

        return view;
    }

    /**
     * Decide which screen to show on start up based on the state of the app (application installed, user logged in/offline...etc)
     */
    public void displayNextScreen() {
        freshInstall = ViewerApplication.isAppRunningAtFirstTime();
        LOG.info("Fresh install: [{}]", freshInstall);
        // On a first run the intent URI is checked only inside the deep-link callback, and only
        // when that callback yields no oid. Later runs check the URI at once and fall back to the
        // activity when nothing is opened.
        if (freshInstall) {
            checkAndStartSoltenorFromDeeplink();
            // Reset as soon as the lookup is started, not when its asynchronous callback arrives.
            freshInstall = false;
        } else if (!checkAndStartSoltenorFromUri()) {
            soltenorMainActivity.displayNextScreen();
        }
    }

    /**
     * Opens the soltenor named in the starting intent at most once per fragment instance. Later calls
     * return false, so a deep-link fallback cannot reopen the same URI. Returns true only when a
     * soltenor was started.
     */
    boolean checkAndStartSoltenorFromUri() {
        LOG.debug("openedFromUriAlready: [{}]", openedFromUriAlready);
        if (!openedFromUriAlready) {
            // Set before extraction, so a second call returns false whether or not the first call
            // found an oid.
            openedFromUriAlready = true;
            soltenorOidToOpen = OidExtractor.extractOidFromStartingUri(getActivity().getIntent());

            if (soltenorOidToOpen != null) {

                // Present links carry an auth token in the intent and need a token URL built from
                // it. Other links use the plain storage-token URL.
                if (PresentLinkHelper.isFromPresentLink(getActivity().getIntent())) {
                    startSoltenorFromPresentLink(soltenorOidToOpen);
                } else {
                    // The field must still be set here, because startSoltenorWithLink logs
                    // soltenorOidToOpen rather than its argument. Clearing the field first would log
                    // null.
                    startSoltenorWithLink(soltenorOidToOpen);
                }
                // Safe to clear once the requests are queued, because the callbacks use the
                // soltenorId they captured and not this field.
                soltenorOidToOpen = null;

                return true;
            }
        }

        return false;
    }

    /**
     * Fetches a storage token, then the description, then opens the soltenor. A failure at either
     * step shows an error and moves on to the next screen.
     */
    private void startSoltenorWithLink(final String soltenorId) {
        UserLogging.setSoltenorOid(soltenorOidToOpen);

        DisplayMetrics metrics = GraphicsUtils.getDisplayMetrics(getActivity());
        UserLogging.logToAppTable(AppObject.SOLTENOR, Trigger.LINK, Action.OPEN, soltenorOidToOpen,
                metrics.widthPixels, metrics.heightPixels);

        // The second argument is null here, while the present-link path passes the resource
        // performance logger.
        TokenRequest tokenRequest = new TokenRequest(ServiceSettings.getServiceURL(ServiceSettings$Service.STORAGE_TOKEN, soltenorId), null);
        soltenorMainActivity.spiceManager.execute(tokenRequest, new c<ServiceToken>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                failedToStartWithLink(e);
            }

            @Override
            public void onRequestSuccess(final ServiceToken serviceToken) {
                // The description is requested only after the token arrives, because the
                // description listener attaches that token before opening.
                DescriptionRequest descriptionRequest = new DescriptionRequest(soltenorId, UserLogging.getResourcePerfLogger());
                LaunchParameters launchParameters = new LaunchParameters(LaunchParameters$Source.FROM_SOLTENOR_LINK);
                c<SoltenorDescription> soltenorDescriptionC = getSoltenorDescriptionListener(serviceToken, launchParameters, "Failed to open soltenor started with link", R.string.connection_failure_open_soltenor, null);
                soltenorMainActivity.spiceManager.execute(descriptionRequest, soltenorDescriptionC);
            }
        });

    }

    /**
     * Navigates on after the error, so a failed link still leaves the splash screen.
     */
    final void failedToStartWithLink(SpiceException e) {
        failedToOpen(e, "Failed to open soltenor started with link", R.string.connection_failure_open_soltenor);
        soltenorMainActivity.displayNextScreen();
    }


    /**
     * Uses the same token-then-description chain as startSoltenorWithLink, with FROM_DEEP_LINK as
     * the launch source and no open logging here. The deep-link callback logs before it calls this
     * method.
     */
    final void startSoltenorWithDeeplink(final String soltenorId) {
        TokenRequest tokenRequest = new TokenRequest(ServiceSettings.getServiceURL(ServiceSettings$Service.STORAGE_TOKEN, soltenorId), null);
        soltenorMainActivity.spiceManager.execute(tokenRequest, new c<ServiceToken>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                failedToStartWithDeeplink(e);
            }

            @Override
            public void onRequestSuccess(final ServiceToken serviceToken) {
                DescriptionRequest descriptionRequest = new DescriptionRequest(soltenorId, UserLogging.getResourcePerfLogger());
                LaunchParameters launchParameters = new LaunchParameters(LaunchParameters$Source.FROM_DEEP_LINK);
                c<SoltenorDescription> soltenorDescriptionC = getSoltenorDescriptionListener(serviceToken, launchParameters, "Failed to start soltenor with deeplink", R.string.connection_failure_open_soltenor, null);
                soltenorMainActivity.spiceManager.execute(descriptionRequest, soltenorDescriptionC);
            }
        });
    }

    /**
     * Only failure uses the override. With an override, the soltenor still opens using the
     * placeholder description plus the fetched token. Without one, an error is shown and the app
     * moves on to the next screen.
     */
    final c<SoltenorDescription> getSoltenorDescriptionListener(final ServiceToken serviceToken, final LaunchParameters launchParameters, final String errorLogMessage, final int errorMessageId, final SoltenorDescription optionalPresentLinkDescriptionOverride) {
        return new c<SoltenorDescription>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                if (optionalPresentLinkDescriptionOverride == null) {
                    failedToOpen(e, errorLogMessage, errorMessageId);
                    soltenorMainActivity.displayNextScreen();
                } else {
                    // The placeholder gets the fetched token just as a real description would, so
                    // openSoltenor receives a token on both branches.
                    optionalPresentLinkDescriptionOverride.setToken(serviceToken);

                    soltenorMainActivity.openSoltenor(optionalPresentLinkDescriptionOverride, launchParameters);
                }
            }

            @Override
            public void onRequestSuccess(SoltenorDescription soltenorDescription) {
                soltenorDescription.setToken(serviceToken);
                soltenorMainActivity.openSoltenor(soltenorDescription, launchParameters);
            }
        };
    }

    final void failedToStartWithDeeplink(SpiceException e) {
        failedToOpen(e, "Failed to start soltenor with deeplink", R.string.connection_failure_open_soltenor);
        soltenorMainActivity.displayNextScreen();
    }

    /**
     * Logs the join, reads the auth token from the intent and builds the token URL from it. Unlike
     * the other paths, a token failure here does not call displayNextScreen.
     */
    void startSoltenorFromPresentLink(final String soltenorId) {
        FollowLogger.logRemoteFlow(
                FollowLogger.AppObject.PARTICIPANT_LINK_JOIN, Trigger.MACHINE, FollowLogger.Action.JOIN, new SoltenorDescription(soltenorId));
        final String authToken = PresentLinkHelper.getAuthToken(getActivity().getIntent());

        String storageTokenServiceURL = ServiceSettings.getServiceURL(ServiceSettings$Service.STORAGE_TOKEN, soltenorId);
        String storageTokenPresentLinkServiceURL = PresentLinkHelper.prepareStorageTokenUrl(storageTokenServiceURL, authToken);

        TokenRequest tokenRequest = new TokenRequest(storageTokenPresentLinkServiceURL, UserLogging.getResourcePerfLogger());
        soltenorMainActivity.spiceManager.execute(tokenRequest, new c<ServiceToken>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // A no-network failure is recognised by comparing its message with that of a new
                // NoNetworkException. That case shows the no-connection string, and any other
                // failure shows the generic present-url error.
                if (e.getMessage().equals(new NoNetworkException().getMessage())) {
                    failedToOpen(e, e.getMessage(), R.string.no_connection_open_soltenor);
                } else {
                    failedToActivatePresentUrl(e);
                }
            }

            @Override
            public void onRequestSuccess(final ServiceToken serviceToken) {
                LaunchParameters launchParameters = new LaunchParameters(LaunchParameters$Source.FROM_PRESENT_LINK);
                // Stored on the launch parameters, so the opened soltenor still has the auth token
                // once the splash screen is gone.
                launchParameters.setPresentLinkAuthtoken(authToken);

                // This is a placeholder used only if the description request fails. It is marked
                // private with an "UNKNOWN" owner, since nothing else is known about the soltenor.
                final SoltenorDescription optionalPresentLinkDescriptionOverride = new SoltenorDescription(soltenorId);
                optionalPresentLinkDescriptionOverride.setPrivacy(SoltenorDescription.Privacy.PRIVATE);
                optionalPresentLinkDescriptionOverride.setOwnerName("UNKNOWN");

                DescriptionRequest descriptionRequest = new DescriptionRequest(soltenorId, UserLogging.getResourcePerfLogger());
                c<SoltenorDescription> soltenorDescriptionC = getSoltenorDescriptionListener(serviceToken, launchParameters, "Failed to start from present link", R.string.connection_failure_open_soltenor, optionalPresentLinkDescriptionOverride);
                soltenorMainActivity.spiceManager.execute(descriptionRequest, soltenorDescriptionC);
            }
        });
    }

    /**
     * Logs the given message with the exception and shows a long red snackbar with the resource
     * text. It does not navigate, so each caller decides whether to call displayNextScreen
     * afterwards.
     */
    final void failedToOpen(SpiceException e, String message, int resId) {
        LOG.error(message, e);
        SnackbarManager.show(
                Snackbar.with(soltenorMainActivity)
                        .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                        .text(soltenorMainActivity.getResources().getString(resId))
                        .textColor(getResources().getColor(R.color.white_color))
                        .color(getResources().getColor(R.color.light_red))
        );
    }

    final void failedToActivatePresentUrl(SpiceException e) {
        failedToOpen(e, "Failed to activate present url", R.string.connection_failure_open_soltenor);
    }

    public void setSoltenorOidToOpen(String oid) {
        soltenorOidToOpen = oid;
    }

    void checkAndStartSoltenorFromDeeplink() {
        d config = new d();
        config.a(false);
        // Without a network the deep-link lookup is skipped and the activity moves on. The intent
        // URI is not checked on this path.
        if (!soltenorMainActivity.network.isAvailable()) {
            soltenorMainActivity.displayNextScreen();
        } else {
            // Taken before the start-up calls below, so the callback can log the milliseconds that
            // passed until the conversion data arrived.
            final long currentTimeMillis = System.currentTimeMillis();
            o.a(getActivity().getApplication(), "TAPSTREAM_ACCOUNT_NAME", "TAPSTREAM_SECRET", config);
            o.a().a(new e() {

                @Override
                public void conversionData(String deeperLinkingData) {
                    UserLogging.log(AppObject.TAPSTREAM, Trigger.MACHINE, Action.OPEN, Arrays.asList(new Pair<>("elapsed_time_ms", String.valueOf(System.currentTimeMillis() - currentTimeMillis))));
                    LOG.debug("JSON DATA: {}", deeperLinkingData);
                    // When this yields null, the code falls back to the intent URI and then to the
                    // activity's next screen.
                    String oid = OidExtractor.extractLatestOid(deeperLinkingData);
                    LOG.info("Oid to open from deeplink {}", oid);
                    if (oid != null) {
                        UserLogging.setSoltenorOid(oid);

                        DisplayMetrics metrics = GraphicsUtils.getDisplayMetrics(getActivity());
                        UserLogging.logToAppTable(AppObject.APPLICATION, Trigger.MACHINE, Action.DEEP_LINK, oid,
                                metrics.widthPixels, metrics.heightPixels);

                        // Recorded in the field before the requests start, as the URI path does.
                        // This path does not clear it afterwards.
                        setSoltenorOidToOpen(oid);
                        startSoltenorWithDeeplink(oid);
                    } else if (!checkAndStartSoltenorFromUri()) {
                        soltenorMainActivity.displayNextScreen();
                    }
                }
            });
        }
    }

}
