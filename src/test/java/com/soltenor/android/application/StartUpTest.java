package com.soltenor.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.commons.CommonsLib;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationJob;
import com.soltenor.android.start.ProvidersTestRunner;
import com.soltenor.android.splash.SplashActivity;
import com.soltenor.android.start.AppHost;
import com.soltenor.android.start.Settings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Set;

import stubs.server.ReplacementServer;

/** The process start: ViewerApplication.onCreate as Android runs it, and the splash screen. */
@RunWith(ProvidersTestRunner.class)
public class StartUpTest {
    static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start();
        Settings.pointAt(server);
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /**
     * Injection comes before the start-up steps that read the injected fields: the commons library
     * gets this process's injected logger, and the login configuration is there for the commons login.
     */
    @Test
    public void startUpStepsUseTheInjectedGraph() {
        ViewerApplication app = (ViewerApplication) AppHost.app();

        assertNotNull(app.commonsLogger);
        assertSame(app.commonsLogger, CommonsLib.INSTANCE.getLogObserver());
        assertSame(app.loginConfiguration, app.getConfiguration());
    }

    /** The splash screen, started with no one signed in, hands over to the login screen. */
    @Test
    public void splashSendsSignedOutUserToLogin() {
        AppHost host = new AppHost(server);

        Activity shown = host.open(new Intent(AppHost.app(), SplashActivity.class));

        assertEquals("com.soltenor.android.viewer.login.LoginActivity", shown.getClass().getName());
    }

    /**
     * Remote config at start-up: the app fetches the server's config (data.json's remote_config: an
     * onboarding variant, a session inactivity limit), activates it, and schedules the onboarding
     * notification for this first install. The served analytics can't answer the SDK's user-property
     * queries under this host, so fetch and activation each wait out its timeouts first.
     */
    @Test
    public void serverRemoteConfigSchedulesOnboardingNotification() throws InterruptedException {
        ViewerApplication app = (ViewerApplication) AppHost.app();

        Set<JobRequest> jobs = Set.of();
        for (long end = System.currentTimeMillis() + 45_000; (jobs.isEmpty()
                || app.remoteConfig.getLong(RemoteConfig.Parameter.SESSION_INACTIVITY_LIMIT_SECONDS) != 600L)
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            jobs = JobManager.instance().getAllJobRequestsForTag(OnBoardingNotificationJob.TAG);
        }

        assertEquals(1, jobs.size());
        assertEquals(600L, app.remoteConfig.getLong(RemoteConfig.Parameter.SESSION_INACTIVITY_LIMIT_SECONDS));
    }
}
