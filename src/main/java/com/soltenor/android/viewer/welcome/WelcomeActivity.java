/*
 * Picks the first screen on each start and, on a first launch, turns conversion data into a live
 * session, a shared-link soltenor, a deep-linked soltenor or the welcome screen. onCreate injects
 * dependencies, binds the loading view and chooses one route. The first-run route continues
 * asynchronously through conversionData and the link and description requests. It ends in
 * CanvasLauncher, an overlay, an error snackbar or a fragment swap. Both screen fragments use the
 * content_frame container and one tag, so each show call replaces the previous one. Referrer
 * lookup adds a host or an app-derived name to link-open logging.
 */
package com.soltenor.android.viewer.welcome;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.d.a.d;
import com.d.a.p;
import com.google.android.gms.a.b;
import com.soltenor.android.R;
import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorOwnership;
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.viewer.OverlayHelper;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.canvas.LinkDescriptionRequest;
import com.soltenor.android.viewer.canvas.launcher.CanvasLauncher;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters;
import com.soltenor.android.viewer.canvas.router.Extractor;
import com.soltenor.android.viewer.canvas.router.LinkHelper;
import com.soltenor.android.viewer.canvas.router.LinkRouterActivity;
import com.soltenor.android.viewer.fragment.OverlayMessageScreenFragment;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.live.LivePresentationHelper;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarEventListenerAdapter;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.soltenor.android.viewer.utils.FragmentHelper;
import com.soltenor.android.viewer.utils.GraphicsUtils;
import com.soltenor.android.viewer.welcome.di.WelcomeActivityComponent;
import com.soltenor.android.viewer.welcome.event.LoginFinishedEvent;

import de.greenrobot.event.c;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Entry screen that routes each launch to the login screen, to first-run deep-link handling, or to
 * the soltenor list for a signed-in user. It finishes itself only when it opens the list.
 */
public class WelcomeActivity extends AppCompatActivity {

    /**
     * Set in onCreate from the application and returned by getComponent; it stays null until
     * onCreate has run.
     */
    WelcomeActivityComponent component;

    /**
     * Filled by ButterKnife.bind in onCreate, so it is only usable after setContentView; only the
     * first-run route starts its animation.
     */
    @Bind(R.id.loading_layout) LoadingViewLayout loadingViewLayout;

    /**
     * These fields are set by component.inject in onCreate and are null before that call, so
     * nothing earlier in onCreate may read them.
     */
    @Inject AppPreferenceHelper appPreferenceHelper;
    @Inject ApplicationServices applicationServices;
    @Inject NetworkInformation network;
    @Inject c eventBus;
    @Inject UserData userData;
    @Inject LoginModel loginModel;
    @Inject SoltenorLinkService soltenorLinkService;
    @Inject PresentationService presentationService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before applicationServices.init and the routing checks below, which
        // all read injected fields.
        component = ((ViewerApplication) getApplication()).getWelcomeActivityComponent();
        component.inject(this);

        applicationServices.init();

        // The translucent status flag is set before the layout is inflated and is cleared again in
        // onDestroy.
        removeStatusBarBackground();

        setContentView(R.layout.activity_welcome);
        // Binding has to follow setContentView, because the loading view is looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // isPhone compares two string resources, so the portrait lock and pan input mode only
        // apply where those two resources are equal.
        if (isPhone()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Routes are tried in a fixed order: an explicit login request in the intent wins, then
        // the first-run deep-link flow, then a signed-in user goes to the list, and anyone else
        // gets the login screen.
        if (shouldStartWithLogin()) {
            showLoginScreen();
        } else if (isRunningFirstTime(savedInstanceState)) {
            // The flag is cleared before the asynchronous deep-link lookup starts, so a failed or
            // interrupted lookup still does not make the next launch a first run.
            appPreferenceHelper.setApplicationIsRunningFirstTime(this, false);

            UserLogging.logFirstAppStart(this);

            // The animation stays until a deep-link path removes the view or another screen covers
            // it.
            loadingViewLayout.runCustomAnimation();

            checkAndStartSoltenorFromDeeplink();
        } else if (loginModel.isLoggedIn()) {
            showSoltenorListActivity();
        } else {
            showLoginScreen();
        }

        // These logs run on every route, including the list route, because finish() does not stop
        // the rest of onCreate.
        UserLogging.logAppStarted(this, savedInstanceState);

        SoltenorAnalyticsFacade.logOpenApp(false);
    }

    /**
     * True only when the intent carries the FRAGMENT_TAG extra equal to exactly LoginFragment; a
     * missing extra gives null and so false.
     */
    private boolean shouldStartWithLogin() {
        String fragmentTag = getIntent().getStringExtra("FRAGMENT_TAG");
        return fragmentTag != null && fragmentTag.equals("LoginFragment");
    }

    /**
     * A non-null bundle means the activity is being recreated, for example after rotation, so a
     * recreated activity never reruns the first-run flow.
     */
    private boolean isRunningFirstTime(Bundle savedInstanceState) {
        return savedInstanceState == null && appPreferenceHelper.isApplicationRunningFirstTime(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory signal on to the shared image loader instance.
        ImageLoader.getInstance().onLowMemory();
    }

    private boolean isPhone() {
        return getString(R.string.screen_type).equals(getString(R.string.phone));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls, such as the auth token read in
        // launchCanvas and the compatible referrer lookup, see the newest intent rather than the
        // one that created the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The a call here and the b call in onPause bracket the span in which the activity is in
        // the foreground.
        eventBus.a(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.b(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the translucent status flag that onCreate set.
        addStatusBarBackground();
    }

    @SuppressWarnings("unused")
    public void onEvent(LoginFinishedEvent event) {
        if (event.isSuccessful()) {
            showSoltenorListActivity();
        }
    }

    public WelcomeActivityComponent getComponent() {
        return component;
    }

    /**
     * Finishing right after starting the list keeps this activity from staying under it in the
     * task.
     */
    private void showSoltenorListActivity() {
        Intent intent = new Intent(this, SoltenorListActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);
        finish();
    }

    private void showLoginScreen() {
        // Both screen helpers use content_frame and the tag WELCOME_FRAGMENT, so showing one
        // replaces the other rather than stacking them.
        FragmentHelper.replaceFragment(getSupportFragmentManager(), WelcomeFragment.newInstanceWithLoginSelected(), R.id.content_frame, "WELCOME_FRAGMENT");
    }

    private void showWelcomeScreen() {
        FragmentHelper.replaceFragment(getSupportFragmentManager(), WelcomeFragment.newInstance(), R.id.content_frame, "WELCOME_FRAGMENT");
    }

    /**
     * Applies only on Lollipop or later; older versions keep the default status bar.
     */
    private void removeStatusBarBackground() {
        if (isPostLollipop()) {
            final Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void addStatusBarBackground() {
        if (isPostLollipop()) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private boolean isPostLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * First-run deep-link resolution. Without a network it falls straight back to the welcome
     * screen. Otherwise it waits for conversionData and routes in priority order: live room name,
     * then revocable share auth key, then plain soltenor oid, then the welcome screen.
     */
    protected void checkAndStartSoltenorFromDeeplink() {
        // The configuration is built before the network check but is only passed on when a network
        // is available.
        final com.d.a.c configuration = new com.d.a.c();
        configuration.a(false);

        if (network.isAvailable()) {
            // startTime is taken before p.a is called, so elapsed_time_ms covers the whole wait
            // until conversionData; a start at 1000 ms and a callback at 1350 ms logs 350.
            final long startTime =  System.currentTimeMillis();

            p.a(getApplication(), "TAPSTREAM_ACCOUNT_NAME", "TAPSTREAM_SDK_SECRET", configuration);
            p.a().a(new d() {
                @Override
                public void conversionData(final String data) {
                    List<Pair<String, Object>> extras = new ArrayList<>();
                    extras.add(new Pair<String, Object>("elapsed_time_ms", System.currentTimeMillis() - startTime));
                    // The timing entry is logged on every conversionData call, before any route is
                    // chosen.
                    UserLogging.log(AppObject.TAPSTREAM, Trigger.MACHINE, Action.OPEN, extras);

                    String livePresentationRoomName = LivePresentationHelper.getLivePresentationRoomNameFromTapstream(data);

                    if (livePresentationRoomName != null) {
                        startLiveSession(livePresentationRoomName);
                    } else if (Extractor.authKeyFromTapstreamData(data) != null) {
                        startSoltenorWithRevocableShareLinkToken(
                                Extractor.authKeyFromTapstreamData(data));
                    } else {
                        String soltenorOid = Extractor.oidFromTapstreamData(data);
                        if (soltenorOid != null) {
                            // The oid is stored on UserLogging first; the following app-table
                            // entry also records it with the screen width and height in pixels.
                            UserLogging.setSoltenorOid(soltenorOid);

                            DisplayMetrics displayMetrics = GraphicsUtils.getDisplayMetrics(WelcomeActivity.this);
                            UserLogging.logToAppTable(AppObject.APPLICATION, Trigger.MACHINE, Action.DEEP_LINK, soltenorOid,
                                    displayMetrics.widthPixels, displayMetrics.heightPixels);

                            startSoltenorWithDeeplink(soltenorOid);
                        } else {
                            // Posted with runOnUiThread so the fragment swap and view removal run
                            // on the main thread, whichever thread conversionData arrives on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showWelcomeScreen();
                                    loadingViewLayout.stopCustomAnimationAndRemoveView();
                                }
                            });
                        }
                    }
                }
            });
        } else {
            // Without a network the user sees a no-connection snackbar and the welcome screen at
            // once, with no wait for conversion data.
            SoltenorSnackbarManager.showError(findViewById(R.id.activity_container), R.string.error_no_connection_general,
                    0);

            showWelcomeScreen();

            loadingViewLayout.stopCustomAnimationAndRemoveView();
        }
    }

    /**
     * Resolves a revocable share token to a soltenor. The link open is logged before the revoked
     * check, so revoked links are counted too. A revoked link opens the error screen. A valid one
     * fetches the description with the token as auth key and keeps it as the revocable link id.
     */
    private void startSoltenorWithRevocableShareLinkToken(final String revocableShareLinkToken) {
        soltenorLinkService.getRevocableShareLinkInfoByToken(revocableShareLinkToken)
                .enqueue(new NetworkCallback<RevocableShareLinkInfo>() {
                    @Override
                    public void onSuccess(@NonNull final RevocableShareLinkInfo revocableShareLinkInfo) {
                        logSoltenorLink(revocableShareLinkInfo.getSoltenorOid(), "revocable_share");
                        if (revocableShareLinkInfo.isRevoked()) {
                            Intent intent = new Intent(WelcomeActivity.this, SingleFragmentActivity.class);
                            intent.putExtra("FRAGMENT_TAG", "ErrorScreenFragment");
                            startActivity(intent);
                        } else {
                            // The oid from the link info and the token, used as auth key, fetch
                            // the description. The callback then launches with source
                            // FROM_SOLTENOR_LINK, the token as revocable link id and no comment
                            // thread.
                            new LinkDescriptionRequest(presentationService)
                                    .getDescriptionWithAuthKey(revocableShareLinkInfo.getSoltenorOid(),
                                            "prezilink",
                                            revocableShareLinkToken,
                                            getParameterRequestCallbacks(
                                                    LaunchParameters.Source.FROM_SOLTENOR_LINK,
                                                    revocableShareLinkToken, false, ""
                                            )
                                    );
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable error) {
                        CrashReporterFacade.logException(error);
                        // The soltenor is unknown on failure, so the open is logged with an empty
                        // oid.
                        logSoltenorLink("", "revocable_share");
                        failedToOpen(R.string.error_message_general);
                    }
                });
    }

    /**
     * Captures the launch options in a description callback so they reach launchCanvas unchanged
     * once the description arrives.
     */
    private LinkDescriptionRequest.Callback getParameterRequestCallbacks(
            final LaunchParameters.Source source, final String revocableLinkId, final boolean openCommentThread, final String commentZobjId) {
        return new LinkDescriptionRequest.Callback() {

            @Override
            public void onSuccess(@NonNull SoltenorDescription soltenorDescription) {
                // Supported soltenors open in the canvas. Others log the fallback with the current
                // user's ownership and the privacy, then show the not-supported overlay in
                // activity_container.
                if (LinkRouterActivity.isSoltenorSupported(soltenorDescription)) {
                    launchCanvas(soltenorDescription, source, revocableLinkId, openCommentThread, commentZobjId);
                } else {
                    UserLogging.logJSSoltenorFailback(
                            AppObject.JS_NOT_SUPPORTED_SCREEN, Trigger.MACHINE, Action.DISPLAY,
                            soltenorDescription.getSoltenorOwnership(userData.getUserId()),
                            SoltenorPrivacy.get(soltenorDescription));

                    OverlayHelper.showOverlayScreenWithMessage(
                            getSupportFragmentManager(),
                            R.id.activity_container,
                            getResources().getString(R.string.cant_view_js_prezis_title),
                            OverlayMessageScreenFragment.Type.JS_NOT_SUPPORTED_YET_SCREEN);
                }
            }

            @Override
            public void onError(int errorMessageRes) {
                // The error resource passed in is ignored; every error shows the general message
                // and ends at the login screen through failedToOpen.
                failedToOpen(R.string.error_message_general);
            }
        };
    }

    protected void launchCanvas(SoltenorDescription soltenorDescription, LaunchParameters.Source source, String revocableLinkId, boolean openCommentThread, String commentZobjId) {
        // The auth token is read from the current intent, which onNewIntent keeps up to date; the
        // other settings come straight from the caller.
        new CanvasLauncher(this, soltenorDescription, source)
                .openFromLink()
                .setAuthToken(LinkHelper.getAuthToken(getIntent()))
                .setRevocableLinkId(revocableLinkId)
                .setCommentZObjectId(commentZobjId)
                .setOpenCommentThread(openCommentThread)
                .launch();
    }

    private void logSoltenorLink(String soltenorOid, String soltenorLinkType) {
        // The oid is stored on UserLogging before the app-table entry, which also records screen
        // size, the name from getReferrerName and the link type.
        UserLogging.setSoltenorOid(soltenorOid);

        DisplayMetrics displayMetrics = GraphicsUtils.getDisplayMetrics(this);
        UserLogging.logToAppTableWithReferrer(AppObject.SOLTENOR, Trigger.LINK, Action.OPEN, soltenorOid,
                displayMetrics.widthPixels, displayMetrics.heightPixels, getReferrerName(), soltenorLinkType);
    }

    @Override
    public Uri getReferrer() {
        // On API 22 and later the framework result is used; older versions rebuild it from intent
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return super.getReferrer();
        } else {
            return getReferrerCompatible();
        }
    }

    /**
     * Tries EXTRA_REFERRER as a Uri first and only then parses EXTRA_REFERRER_NAME; returns null
     * when neither extra yields a value.
     */
    private Uri getReferrerCompatible() {
        Intent intent = getIntent();

        // getReferrer from late versions of Android SDK
        Uri referrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);

        if (referrer == null) {
            // when Google Search opens Chrome, Chrome sends the original "android-app://" Uri as the referrer name
            String referrerName = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
            if (referrerName != null) {
                try {
                    // A ParseException is swallowed here, which leaves referrer null.
                    referrer = Uri.parse(referrerName);
                } catch (ParseException ignored) {
                }
            }
        }
        return referrer;
    }

    public String getReferrerName() {
        String referrerName = "UNKNOWN";
        Uri referrer = getReferrer();
        if (referrer != null) {
            if (referrer.getScheme() != null && referrer.getScheme().startsWith("http")) {
                referrerName = referrer.getHost();
            } else {
                // An android-app referrer changes the name only when appIndex.b() equals the quick
                // search box package. The name is then that package, plus an underscore and the
                // host of appIndex.c() when c() is non-null. Any other app leaves UNKNOWN.
                if ("android-app".equals(referrer.getScheme())) {
                    b appIndex = b.a(referrer);
                    String referringApp = appIndex.b();
                    if ("com.google.android.googlequicksearchbox".equals(referringApp)) {
                        referrerName = referringApp;
                        if(appIndex.c() != null) {
                            referrerName += "_" + appIndex.c().getHost();
                        }
                    }
                }
            }
        }
        return referrerName;
    }

    private void startLiveSession(String sessionName) {
        // Opens the single-fragment host on the live fragment with the session name as an extra;
        // this activity is not finished.
        Intent intent = new Intent(WelcomeActivity.this, SingleFragmentActivity.class);
        intent.putExtra("FRAGMENT_TAG", "LiveFragment");
        intent.putExtra("session_name", sessionName);
        startActivity(intent);
    }

    private void startSoltenorWithDeeplink(String soltenorOid) {
        // Fetches the description without an auth key. Supported soltenors launch with source
        // FROM_DEEP_LINK and none of the link extras, while unsupported ones show the overlay in
        // content_frame rather than activity_container.
        new LinkDescriptionRequest(presentationService).getDescription(soltenorOid, new LinkDescriptionRequest.Callback() {
            @Override
            public void onSuccess(SoltenorDescription soltenorDescription) {
                if (!LinkRouterActivity.isSoltenorSupported(soltenorDescription)) {
                    SoltenorOwnership soltenorOwnership = soltenorDescription.getSoltenorOwnership(userData.getUserId());
                    UserLogging.logJSSoltenorFailback(AppObject.JS_NOT_SUPPORTED_SCREEN, Trigger.MACHINE, Action.DISPLAY,
                            soltenorOwnership, SoltenorPrivacy.get(soltenorDescription));

                    OverlayHelper.showOverlayScreenWithMessage(
                            getSupportFragmentManager(),
                            R.id.content_frame,
                            getResources().getString(R.string.cant_view_js_prezis_title),
                            OverlayMessageScreenFragment.Type.JS_NOT_SUPPORTED_YET_SCREEN);
                } else {
                    new CanvasLauncher(WelcomeActivity.this, soltenorDescription, LaunchParameters.Source.FROM_DEEP_LINK)
                            .openFromLink()
                            .launch();
                }
            }

            @Override
            public void onError(int errorMessageRes) {
                // As with link opens, the error resource is ignored in favour of the general
                // message.
                failedToOpen(R.string.error_message_general);
            }
        });
    }

    private void failedToOpen(final int failedMsgResource) {
        // The snackbar is posted to the main thread and its dismissal shows the login screen, so
        // each failed open ends there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SoltenorSnackbarManager.show(SoltenorSnackbarManager.getErrorSnackbar(findViewById(R.id.activity_container),
                        failedMsgResource, -1).eventListener(new SoltenorSnackbarEventListenerAdapter() {
                    @Override
                    public void onDismissed() {
                        showLoginScreen();
                    }

                }));
            }
        });
        // The loading animation is stopped right away, not when the snackbar is dismissed.
        loadingViewLayout.stopCustomAnimationAndRemoveView();
    }
}
