/*
 * Sets up process-wide services when the app process starts: the storage location, crash
 * reporting, the HTTP user agent and cookie handling, the shared spice request manager and
 * session, the user identity, logging, the Leanplum SDK and analytics. onCreate builds the session
 * manager from the spice manager and cookie store created just before it. It initialises
 * UserLogging before the first-run logging uses it. It also reads once from shared preferences
 * whether this is the first launch and exposes that through isAppRunningAtFirstTime, which
 * SplashScreenFragment reads. A one-time cleanup of the soltenor directory is tracked with a
 * stored timestamp.
 */
package com.soltenor.android.viewer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.google.android.gms.analytics.b;
import com.google.android.gms.analytics.c;
import com.google.android.gms.analytics.f;
import com.leanplum.Leanplum;
import com.leanplum.LeanplumApplication;
import com.leanplum.annotations.Parser;
import com.leanplum.callbacks.StartCallback;
import com.soltenor.android.base.network.ServiceSettings;
import com.soltenor.android.base.network.request.StandardHttpRequest;
import com.soltenor.android.base.storage.SoltenorStorage;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.PeriodicLogSender;
import com.soltenor.android.logging.SoltenorLoggerSettings;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.net.CustomSpiceManager;
import com.soltenor.android.net.PersistentCookieStore;
import com.soltenor.android.net.ThreadedSpiceService;
import com.soltenor.android.service.Personality;
import com.soltenor.android.service.SessionManager;
import com.soltenor.android.service.UrlBasedDispatcher;
import com.soltenor.android.service.model.UserData;
import com.soltenor.android.utility.FeatureSwitch;
import com.soltenor.android.utility.PushNotification;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.soltenor.android.viewer.utils.GraphicsUtils;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewerApplication extends LeanplumApplication {
    public static final String FIRST_TIME = "first_time";
    /**
     * Set lazily by getAppTracker and kept for the life of the process. The local variable of the
     * same name in onCreate shadows it but holds the same object.
     */
    public static f appTracker;
    static final Logger LOG = LoggerFactory.getLogger(ViewerApplication.class);
    // <editor-fold desc="Constants">
    public static final String APPLICATION_PREFS = "AndroidSoltenorViewer";
    private static final String PROPERTY_ID = "UA-XXXXXXX-X";
    private static final String LAST_SOLTENOR_DIR_REMOVE_TIMESTAMP = "soltenor_dir_last_remove_timestamp";
    /**
     * Copied from the FIRST_TIME preference before onCreate sets that preference to false, so it
     * stays true for the whole process on a first launch.
     */
    private static boolean isFreshInstall;
    // </editor-fold>

    /**
     * SpiceManager is the entrypoint for spicelibrary
     */
    public static CustomSpiceManager spiceManager;
    private final CountDownLatch waitForMockwebserver = new CountDownLatch(1);

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new ActivitiesLifeCycleHandler(this.getApplicationContext()));
        // Uses the external cache directory when the base context and that directory both exist,
        // and otherwise the root of external storage.
        SoltenorStorage.init(getBaseContext() != null && getBaseContext().getExternalCacheDir() != null ? getBaseContext().getExternalCacheDir().getAbsolutePath() : Environment.getExternalStorageDirectory().getPath());

        f appTracker = getAppTracker();
        CrashReporterFacade.start(this, true);

        // Turns off HTTP keep-alive for java.net connections in this process.
        System.setProperty("http.keepAlive", "false");

        // Add a proper user-agent
        String userAgent = getHTTPUserAgent();
        LOG.debug("User agent: {}", userAgent);
        StandardHttpRequest.setUserAgent(userAgent);

        // Initialise the cookiestore and the manager
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        // With ACCEPT_ORIGINAL_SERVER, only cookies whose domain matches the server that sent them
        // are accepted into the store.
        CookieHandler.setDefault(new CookieManager(cookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        // Initialise the spicemanager
        spiceManager = new CustomSpiceManager(ThreadedSpiceService.class);
        SessionManager sessionManager = new SessionManager(spiceManager, cookieStore, this);
        Personality.setSessionManager(sessionManager);
        spiceManager.start(this);
        // Check if we have a user identifier stored
        UserData userData = Personality.getUserData();
        // A missing user or user name is replaced by the guest user. A stored name other than the
        // guest's is passed to the crash reporter.
        if (userData == null || userData.getUserName() == null)
            Personality.setUserData(UserData.GUEST);
        else {
            String userName = userData.getUserName();
            if (!UserData.GUEST.getUserName().equals(userName))
                CrashReporterFacade.setUserName(userName);
        }
        SoltenorLoggerSettings.startLoggingToFilesInEveryMinute();
        addLeanPlumSdk();
        LOG.debug("DEBUG mode set to {}", false);
        appTracker.a(new c().b("App started").a());
        UserLogging.init(getBaseContext());
        SharedPreferences preferences = getSharedPreferences(APPLICATION_PREFS, Context.MODE_PRIVATE);
        // Defaults to true when the key is absent, as it is on a new install.
        isFreshInstall = preferences.getBoolean(FIRST_TIME, true);
        DisplayMetrics metrics = GraphicsUtils.getDisplayMetrics(this);
        if (isFreshInstall) {
            UserLogging.logToAppTable(AppObject.APPLICATION, Trigger.MACHINE, Action.START_FIRST, "",
                    metrics.widthPixels, metrics.heightPixels);
            Leanplum.track(Action.START_FIRST.name().toLowerCase(Locale.ROOT), UserLogging.getDeviceId());

            appTracker.a(new c()
                    .a(AppObject.APPLICATION.name().toLowerCase(Locale.ROOT))
                    .b(Action.START_FIRST.name().toLowerCase(Locale.ROOT))
                    .c(UserLogging.getDeviceId())
                    .a());
            // commit writes synchronously, so the next process start reads false. isFreshInstall
            // keeps true until this process ends.
            preferences.edit().putBoolean(FIRST_TIME, false).commit();

            UserLogging.PERFORMANCE_LOG.logDevice();
        }
        // The stored value defaults to 0, so the soltenor directory is removed on the first start
        // after the fixed cutoff. Storing the current time afterwards stops it repeating while the
        // clock is past that cutoff.
        if (preferences.getLong(LAST_SOLTENOR_DIR_REMOVE_TIMESTAMP, 0) < 1415228400000L) {
            boolean soltenorDirRemoved = SoltenorStorage.removeSoltenorBaseDir();
            LOG.debug("Soltenor dir content removed: {}", soltenorDirRemoved);
            preferences.edit().putLong(LAST_SOLTENOR_DIR_REMOVE_TIMESTAMP, System.currentTimeMillis()).commit();
        }

        PushNotification.startNotificationService(this);
        PeriodicLogSender.getInstance().schedulePeriodically(this, 0, 3);
    }

    /**
     * Sets the production id and key from resources and registers FeatureSwitch's variables, then
     * starts. FeatureSwitch.isLeanPlumSynced takes the start result only when the asynchronous
     * callback arrives, after onCreate has returned.
     */
    private void addLeanPlumSdk() {
        Leanplum.setAppIdForProductionMode(getString(R.string.leanplum_app_id), getString(R.string.leanplum_access_key));

        Parser.parseVariablesForClasses(FeatureSwitch.class);
        Leanplum.start(this, new StartCallback() {
            @Override
            public void onResponse(boolean success) {
                FeatureSwitch.isLeanPlumSynced = success;
            }
        });
    }

    /**
     * Returns the value read in onCreate, which stays fixed for the process even though the
     * preference is already false.
     */
    public static boolean isAppRunningAtFirstTime() {
        return isFreshInstall;
    }

    /**
     * Synchronized so that two callers cannot both create the instance. The first call builds it
     * from PROPERTY_ID, and later calls return the cached one.
     */
    private synchronized f getAppTracker() {
        if (appTracker == null) {
            b analytics = b.a(this);
            analytics.a(false);
            appTracker = analytics.a(PROPERTY_ID);
        }
        return appTracker;
    }

    /**
     * Return a HTTP User-agent string
     * Uses the package version, Android release version and the model
     */
    public String getHTTPUserAgent() {
        // These defaults are returned unchanged if the package lookup throws.
        String userAgent = "Soltenor/0.0 Android/Unknown";
        String appVersion = "0.0";
        String release = "Unknown";

        try {

            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A null or unmatched versionName gives "0.0" here, and that is then used in the agent
            // string.
            appVersion = extractVersion(pInfo.versionName);
            release = Build.VERSION.RELEASE;

            // The result looks like "Soltenor/3.2.45 Android/4.4 " followed by the device model. If
            // the package lookup fails, the "Soltenor/0.0 Android/Unknown" default is kept.
            userAgent = String.format("Soltenor/%s Android/%s %s", appVersion, release, Build.MODEL);
        } catch (PackageManager.NameNotFoundException e) {
            // Should never happen
        }
        return userAgent;
    }

    /**
     * Return the version part from the string
     */
    public static String extractVersion(String version) {
        String appVersion = "0.0";
        if (version != null) {
            // Matches "major.minor", optionally followed by "-build-" and any text. The build
            // number becomes a third part. For example, "3.2-45-gabc" gives "3.2.45" and "3.2"
            // gives "3.2". "3.2.1" and "3.2-45" do not match the whole pattern, so they give
            // "0.0".
            Matcher matcher = Pattern.compile("(\\d+\\.\\d+)(-(\\d+)-.*)?").matcher(version);
            if (matcher.matches()) {
                appVersion = matcher.group(1);
                if (matcher.group(3) != null) {
                    appVersion = matcher.group(1) + "." + matcher.group(3);
                }
            }
        }
        return appVersion;

    }

    /**
     * Runs in the background. On success it points ServiceSettings at the server's URL, installs a
     * UrlBasedDispatcher and counts down the first latch passed in. An IOException is logged and
     * rethrown, so the latch is then not counted down.
     */
    private class MockService extends AsyncTask<CountDownLatch, Void, Void> {

        @Override
        protected Void doInBackground(CountDownLatch... params) {
            com.squareup.okhttp.mockwebserver.c server = new com.squareup.okhttp.mockwebserver.c();
            try {
                server.a(0);
                URL url = server.a("");
                ServiceSettings.setBaseUrl(url);
                String domainName = server.a();
                // A host name without a dot is replaced by ".local" before it is given to the
                // dispatcher.
                if (!domainName.contains(".")) {
                    domainName = ".local";
                }
                server.a(new UrlBasedDispatcher(ViewerApplication.this.getBaseContext(), url.toString(), domainName));
            } catch (IOException e) {
                LOG.error("Could not initialise MockWebServer", e);
                throw new RuntimeException("Could not initialise MockWebServer for acceptance testing!", e);
            }
            params[0].countDown();
            return null;

        }
    }
}
