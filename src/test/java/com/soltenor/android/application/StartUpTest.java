package com.soltenor.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.soltenor.android.commons.CommonsLib;
import com.soltenor.android.start.ProvidersTestRunner;
import com.soltenor.android.splash.SplashActivity;
import com.soltenor.android.start.AppHost;
import com.soltenor.android.start.Settings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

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
}
