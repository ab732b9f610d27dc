/*
 * Hosts the viewer's main screens: a static ScreenChanger owns fragment navigation, and this
 * activity hands the Screen calls to it, while the set…State methods pair each screen's action bar
 * state with locking or unlocking the injected side bar. Lifecycle callbacks pair up resources:
 * the spice manager starts in onStart and stops in onStop, and connectivity listening is
 * registered in onResume and dropped in onPause. The Facebook helper is forwarded result, resume,
 * pause, save and destroy events, and a successful login result is passed on to the registered
 * listeners. App start, close, back and orientation events are written to user logging along the
 * way.
 */
package com.soltenor.android.viewer;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.a.d;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.analytics.c;
import com.leanplum.Leanplum;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.DownloadStatus;
import com.soltenor.android.logging.PeriodicLogSender;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.net.CustomSpiceManager;
import com.soltenor.android.net.ThreadedSpiceService;
import com.soltenor.android.service.FacebookLoginHelper;
import com.soltenor.android.service.Personality;
import com.soltenor.android.service.model.Participant;
import com.soltenor.android.service.model.UserData;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.utility.PushNotification;
import com.soltenor.android.viewer.skeleton.SoltenorInfoProvider;
import com.soltenor.android.viewer.utils.GraphicsUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoltenorMainActivity extends d implements SoltenorActionBar.ToolbarActionListener, Screen, SoltenorInfoProvider {
    /**
     * Request code whose result finishes this activity in onActivityResult, whatever the result
     * code.
     */
    public static final int CANVAS_INTENT_RESULT_ID = 1;
    private static final Logger LOG = LoggerFactory.getLogger(SoltenorMainActivity.class);

    @InjectView(R.id.side_bar)
    ExactMeasureDrawerLayout sideBar;
    protected NetworkInformation network;

    private SoltenorActionBar soltenorActionBar;
    private FacebookLoginHelper facebookLoginHelper;
    /**
     * Listeners told when Facebook login starts and stops; because this is a set, a listener
     * registered twice is notified once, and notification order is not fixed.
     */
    private HashSet<LoginStatusListener> loginStatusListeners = new HashSet<LoginStatusListener>();
    protected CustomSpiceManager spiceManager = new CustomSpiceManager(ThreadedSpiceService.class);
    /**
     * Kept only for SoltenorInfoProvider callers; this field and the participants list below stay
     * null until their setters are called.
     */
    private SoltenorDescription currentSoltenorDescription;
    private List<Participant> currentSoltenorParticipants;

    /**
     * Static, so every instance of this activity shares it; onCreate re-initialises it with the
     * current fragment manager, and setScreenChanger replaces it outright.
     */
    private static ScreenChanger screenChanger = new ScreenChanger();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before the displayNextScreen call below, so the first screen is placed
        // through this instance's fragment manager.
        screenChanger.init(getSupportFragmentManager());
        setContentView(R.layout.activity_main);
        // Must run before SoltenorActionBar is built, because it is handed the injected sideBar.
        ButterKnife.inject(this);
        network = new NetworkInformation(this);

        soltenorActionBar = new SoltenorActionBar(this, sideBar);
        screenChanger.displayNextScreen();
        facebookLoginHelper = new FacebookLoginHelper(this);
        logAppStart(savedInstanceState);

        setStatusBarColor();
    }


    private void logAppStart(Bundle savedInstanceState) {
        if (isNewSessionAndNotFirstTime(savedInstanceState)) {
            DisplayMetrics metrics = GraphicsUtils.getDisplayMetrics(this);

            // The same START event goes to the app table with the screen width and height, to
            // Leanplum, and to the analytics tracker, each using the lowercased enum names and the
            // device id.
            UserLogging.logToAppTable(AppObject.APPLICATION, Trigger.MACHINE, Action.START,
                    "", metrics.widthPixels, metrics.heightPixels);
            Leanplum.track(Action.START.name().toLowerCase(Locale.ROOT), UserLogging.getDeviceId());

            ViewerApplication.appTracker.a(new c()
                    .a(AppObject.APPLICATION.name().toLowerCase(Locale.ROOT))
                    .b(Action.START.name().toLowerCase(Locale.ROOT))
                    .c(UserLogging.getDeviceId())
                    .a());
        }
    }

    /**
     * A null bundle means a fresh creation rather than a recreation from saved state, for example
     * after rotation, so recreations are not counted as starts; the app's very first run is also
     * left out.
     */
    private boolean isNewSessionAndNotFirstTime(Bundle savedInstanceState) {
        return savedInstanceState == null && !ViewerApplication.isAppRunningAtFirstTime();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor() {
        // Status bar colouring exists only from API 21, and the window paints the colour only when
        // it draws system bar backgrounds and the status bar is not translucent, so both flag
        // changes come first.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // finish() only marks the activity to close, so the rest of the result handling below
        // still runs for this request.
        if (requestCode == CANVAS_INTENT_RESULT_ID) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The helper gets every result so it can complete its own flow, but the listeners are
        // notified only for request code 64206 with RESULT_OK.
        facebookLoginHelper.onActivityResult(requestCode, resultCode, data);

        if (isSuccessfulFacebookAuthenticationCall(requestCode, resultCode)) {
            notifyFacebookLoginInitialized();
        }
    }

    private void notifyFacebookLoginInitialized() {
        for (LoginStatusListener listener : loginStatusListeners) {
            listener.onFacebookLoginInitialized();
        }
    }

    /**
     * Not called anywhere in this class, so listeners get onFacebookLoginStopped only when some
     * other caller invokes it.
     */
    public void notifyFacebookLoginEnded() {
        for (LoginStatusListener listener : loginStatusListeners) {
            listener.onFacebookLoginStopped();
        }
    }

    private boolean isSuccessfulFacebookAuthenticationCall(int requestCode, int resultCode) {
        return requestCode == 64206 && resultCode == RESULT_OK;
    }

    /**
     * Adding is idempotent and removing an unknown listener does nothing, so register and
     * unregister calls need not balance exactly.
     */
    public void registerLoginStatusListener(LoginStatusListener listener) {
        loginStatusListeners.add(listener);
    }

    public void unregisterLoginStatusListener(LoginStatusListener listener) {
        loginStatusListeners.remove(listener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Menu items are ignored while logged out, yet true is returned in every case, so no item
        // ever reaches the default handling.
        if (Personality.getSessionManager().isLoggedIn()) {
            switch (menuItem.getItemId()) {
                case R.id.log_out:
                    onClickLogout();
                    break;
                case android.R.id.home:
                    screenChanger.displayNextScreen();
                    break;
            }
        }

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        facebookLoginHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        LOG.debug("Main activity started");
        spiceManager.start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LOG.debug("Main activity stopped");
        // Stops the manager only if it reports being started.
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only a real finish, not a destroy caused by a configuration change, logs the close event
        // and schedules log sending.
        if (isFinishing()) {
           onUserFinish();
        }

        // Any exception from unregistering is swallowed so that the Facebook helper is still
        // destroyed; onPause has normally unregistered already by this point.
        try {
            network.unregisterForConnectivityChanges();
            LOG.debug("Unregistered leaking NetworkInformation");
        } catch (Exception ex) {
            //ignore
        }

        facebookLoginHelper.onDestroy();
    }

    private void onUserFinish() {
        LOG.debug("Application terminated");
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }

        DisplayMetrics metrics = GraphicsUtils.getDisplayMetrics(this);

        UserLogging.logToAppTable(AppObject.APPLICATION, Trigger.MACHINE,
                Action.CLOSE, "", metrics.widthPixels, metrics.heightPixels);
        // Scheduling comes after the CLOSE entry has been written to the app table.
        PeriodicLogSender.getInstance().schedulePeriodically(this, 0, 3);
    }


    @Override
    public void onBackPressed() {
        DisplayMetrics metrics = GraphicsUtils.getDisplayMetrics(this);

        // The back press is logged with the current fragment tag before the decision below, so it
        // is recorded whether the activity pops a screen or finishes.
        UserLogging.logToAppTable(AppObject.BACK, Trigger.DEVICE_BUTTON,
                Action.BACK, screenChanger.getCurrentFragmentTag(),
                metrics.widthPixels, metrics.heightPixels);

        // When ScreenChanger reports no earlier screen, the activity finishes instead of running
        // the default back handling.
        if (screenChanger.canGoToThePreviousScreen()) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    public void onClickLogout() {
        // Session and Facebook sign-out come before displayNextScreen, so navigation runs with the
        // session already logged out; then logging reverts to the guest id, push subscriptions are
        // dropped, the side bar is locked and the list content is cleared.
        Personality.getSessionManager().logout();
        facebookLoginHelper.logout();
        screenChanger.displayNextScreen();
        UserLogging.setUserId(UserData.GUEST.getUserId());
        PushNotification.unsubscribeToUserNotifications();
        lockSidebar(true);
        screenChanger.clearSoltenorListFragmentContent();
        LOG.debug("User logged out");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LOG.debug("Main activity resumed");
        final UserData userData = Personality.getUserData();
        // Names are shown only for a non-guest user, judged by comparing user names with
        // UserData.GUEST, so a guest leaves whatever the side bar already shows.
        if (!UserData.GUEST.getUserName().equals(userData.getUserName())) {
            sideBar.setUserDetails(userData.getUserName(), userData.getFullName());
        }

        facebookLoginHelper.onResume();
        // Registered here and unregistered in onPause, so connectivity changes are tracked only
        // while the activity is in the foreground.
        network.registerForConnectivityChanges();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LOG.debug("Main activity paused");
        facebookLoginHelper.onPause();
        network.unregisterForConnectivityChanges();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        DisplayMetrics metrics = GraphicsUtils.getDisplayMetrics(this);

        // Orientations other than landscape and portrait, such as undefined, log nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            UserLogging.logToAppTable(AppObject.DEVICE, Trigger.USER,
                    Action.ORIENTATION, "landscape", metrics.widthPixels,
                    metrics.heightPixels);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            UserLogging.logToAppTable(AppObject.DEVICE, Trigger.USER,
                    Action.ORIENTATION, "portrait", metrics.widthPixels,
                    metrics.heightPixels);
        }
    }

    public void openSoltenor(SoltenorDescription description, LaunchParameters launchParameters) {
        LOG.info("Opening soltenor: [{}]", description.getOid());
        CanvasActivity$Launcher.launchFromLink(this, description, launchParameters);
    }

    public void lockSidebar(boolean shouldLock) {
        sideBar.setDrawerLocked(shouldLock);
    }

    public void setUserDetailsOnSideBar(String username, String fullname) {
        sideBar.setUserDetails(username, fullname);
    }

    /**
     * Each state method sets the matching action bar state and locks the side bar, except the
     * soltenor list, which always unlocks it, and explore, which unlocks it only for a logged-in
     * user.
     */
    public void setSplashState() {
            soltenorActionBar.setSplashState();
        lockSidebar(true);
    }

    public void setWelcomeState() {
        soltenorActionBar.setWelcomeState();
        lockSidebar(true);
    }

    public void setSoltenorListState() {
        soltenorActionBar.setSoltenorListState();
        lockSidebar(false);
    }

    public void setAboutState() {
        soltenorActionBar.setAboutState();
        lockSidebar(true);
    }

    public void setTotalNumOfPrezisInToolbar(int numberOfPrezis) {
        soltenorActionBar.setNumberOfPrezis(numberOfPrezis);
    }


    /**
     * For example, for a guest isLoggedIn is false, so the bar is told false and lockSidebar gets
     * true.
     */
    public void setExploreState() {
        soltenorActionBar.setExploreState(Personality.getSessionManager().isLoggedIn());
        lockSidebar(!Personality.getSessionManager().isLoggedIn());
    }

    public void setRemotePresentationState() {
        soltenorActionBar.setRemotePresentationState();
        lockSidebar(true);
    }

    @Override
    public void displayNextScreen() {
        screenChanger.displayNextScreen();
    }

    @Override
    public boolean isSoltenorListScreenActive() {
        return screenChanger.isSoltenorListScreenActive();
    }

    @Override
    public boolean isExploreScreenActive() {
        return screenChanger.isExploreScreenActive();
    }

    @Override
    public void clearSoltenorListFragmentContent() {
        screenChanger.clearSoltenorListFragmentContent();
    }

    @Override
    public void displayScreen(String screenTag) {
        screenChanger.displayScreen(screenTag);
    }

    @Override
    public SoltenorDescription getCurrentSoltenorDescription() {
        return currentSoltenorDescription;
    }

    @Override
    public void setCurrentSoltenorDescription(SoltenorDescription currentSoltenorDescription) {
        this.currentSoltenorDescription = currentSoltenorDescription;
    }

    @Override
    public List<Participant> getCurrentSoltenorParticipants() {
        return currentSoltenorParticipants;
    }

    @Override
    public void setCurrentSoltenorParticipants(List<Participant> currentSoltenorParticipants) {
        this.currentSoltenorParticipants = currentSoltenorParticipants;
    }

    @Override
    public void navigationBackButtonClicked() {
        // Only the EXPLORE_LIST_SCREEN tag adds an explore-table entry; every path then goes
        // through onBackPressed, so the app-table BACK entry and the pop-or-finish choice apply
        // too.
        if (screenChanger.getCurrentFragmentTag().equals("EXPLORE_LIST_SCREEN")) {
            UserLogging.logToExploreTable(AppObject.LOGIN_SCREEN, Trigger.BUTTON,
                    Action.BACK, DownloadStatus.NONE);
        }
        onBackPressed();
    }

    @Deprecated
    public static void setScreenChanger(ScreenChanger screenChanger) {
        // Replaces the static navigator that every instance shares, including instances created
        // earlier.
        SoltenorMainActivity.screenChanger = screenChanger;
    }
}
