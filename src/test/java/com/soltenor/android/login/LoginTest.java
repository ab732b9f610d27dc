/*
 * Runs sign-in, staying signed in, sign-out, account switching and session expiry end to end
 * through AppHost against the replacement server, then checks CookieManager's guest-cookie and
 * expiry rules with a hand-built cookie jar. Signed-in state is read back from the user preference
 * file, and from cookies re-read through a fresh persistent jar as a new process would see them. A
 * second AppHost launched in the same test stands for a later start of the app. One test shortens
 * the server's session, and the length is reset after every test.
 */
package com.soltenor.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.soltenor.android.network.CookieManager;
import com.soltenor.android.network.PersistentCookieJarWrapper;
import com.soltenor.android.profile.ProfileActivity;
import com.soltenor.android.service.Service;
import com.soltenor.android.start.AppHost;
import com.soltenor.android.start.ProvidersTestRunner;
import com.soltenor.android.start.Settings;
import com.soltenor.android.viewer.login.LoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import stubs.server.ReplacementServer;

/**
 * Sign in, stay signed in and sign out, each from the app's start against the replacement server,
 * then the cookie rules the session rests on.
 */
@RunWith(ProvidersTestRunner.class)
public class LoginTest {
    /**
     * Kept as a class-name string and compared with getClass().getName().
     */
    private static final String LIST = "com.soltenor.android.viewer.list.SoltenorListActivity";
    private static final String LOGIN = LoginActivity.class.getName();
    /** UserPreferenceHelper's file, where UserDataPersister keeps the signed-in user. */
    private static final String USER_PREFS = "AndroidSoltenorViewerUser";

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

    @After
    public void normalSessions() {
        // Resets the session to 14 days (1,209,600 seconds), so the four-second session from the
        // expiry test does not carry over to later tests on the shared server.
        server.setSessionSeconds(14L * 24 * 3600);
    }

    /** Launcher, the login button, then the browser's part: the server's page and its redirect. */
    private static Activity signIn(AppHost host, String user, String password) {
        // The first screen must be the login screen, so this helper expects nobody to be signed in
        // when it is called.
        Activity first = host.launch();
        assertEquals(LOGIN, first.getClass().getName());
        host.tap(host.findById("loginButton"));
        return host.browserLogin(user, password);
    }

    /** The profile's log out row, then the next user signs in from the login screen. */
    private static Activity switchAccount(AppHost host, String user, String password) {
        // Opens the profile directly with an intent instead of going through the list's menu.
        host.open(new Intent(AppHost.app(), ProfileActivity.class));
        host.tap(host.findById("logOut"));
        assertTrue(loginScreenShown(host));
        host.tap(host.findById("loginButton"));
        return host.browserLogin(user, password);
    }

    private static long listRequests() {
        // Counts requests for the signed-in user's own presentation list.
        return server.requests().stream().filter(r -> r.startsWith("GET /api/v3/presentation/?mine=true")).count();
    }

    private static boolean loginScreenShown(AppHost host) {
        // Being on the login activity is not enough: its login button container must also be
        // visible.
        return host.current() != null
                && LOGIN.equals(host.current().getClass().getName())
                && host.findById("loginButtonContainer").getVisibility() == View.VISIBLE;
    }

    private static String storedUser() {
        // Null when no user is stored, which the failed-login and sign-out tests expect.
        return AppHost.app().getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).getString("username", null);
    }

    /** The app's persisted cookies for the base URL, read as the next process would. */
    private static CookieManager persistedCookies() {
        // Builds a new cache and persistor on each call, so the cookies come from
        // SharedPreferences and not from the cookie jar the app holds in memory.
        return new CookieManager(new PersistentCookieJarWrapper(new SetCookieCache(), new SharedPrefsCookiePersistor(AppHost.app())));
    }

    @Test
    public void signInThroughTheRedirectOpensTheList() {
        AppHost host = new AppHost(server);
        Activity shown = signIn(host, "alice", "alice-pass");
        assertEquals(LIST, shown.getClass().getName());
        assertEquals("alice@example.com", storedUser());
        assertTrue(persistedCookies().hasValidCookie(Service.BASE.getUrl(), CookieManager.AUTH_SESSION_ID_COOKIE_NAME));
    }

    @Test
    public void wrongPasswordStaysOnTheLoginPageAndBackReturnsToLogin() {
        AppHost host = new AppHost(server);
        Activity shown = signIn(host, "alice", "not-her-password");
        // A wrong password leaves the browser on the login page instead of reaching the list.
        assertFalse(LIST.equals(shown.getClass().getName()));
        assertNull(storedUser());
        host.back(); // leaves the login page: a cancelled login
        assertTrue(loginScreenShown(host));
    }

    @Test
    public void aSignInLinkWithABadTokenShowsTheLoginAgain() {
        AppHost host = new AppHost(server);
        host.launch();
        // A sign-in link with a token the server rejects must bring back the login screen and
        // store no user.
        host.openUri("soltenor://login/native/?token=bogus");
        assertTrue(loginScreenShown(host));
        assertNull(storedUser());
    }

    @Test
    public void aLaterStartGoesStraightToTheList() {
        assertEquals(LIST, signIn(new AppHost(server), "bob", "bob-pass").getClass().getName());
        // A second host stands for a new start of the app; the list opens with no login.
        Activity next = new AppHost(server).launch();
        assertEquals(LIST, next.getClass().getName());
    }

    @Test
    public void signOutClearsTheSessionAndShowsTheLogin() {
        AppHost host = new AppHost(server);
        assertEquals(LIST, signIn(host, "alice", "alice-pass").getClass().getName());
        // Profile (the intent the list's profile item sends), then its log out row: LoginActivity
        // with LoginFlow.LOGOUT
        host.open(new Intent(AppHost.app(), ProfileActivity.class));
        host.tap(host.findById("logOut"));
        assertTrue(loginScreenShown(host));
        assertNull(storedUser());
        assertNull(persistedCookies().getCookie(Service.BASE.getUrl(), CookieManager.AUTH_SESSION_ID_COOKIE_NAME));
        AppHost later = new AppHost(server);
        later.launch();
        assertTrue(loginScreenShown(later));
    }

    @Test
    public void afterASwitchOfAccountsTheNextUsersListIsFetched() {
        AppHost host = new AppHost(server);
        // bob's list is stored on the phone; then alice signs in and out, all within the list's
        // refresh interval.
        signIn(host, "bob", "bob-pass");
        assertTrue(host.screen(), host.screen().contains("Bake Sale Pitch"));
        switchAccount(host, "alice", "alice-pass");
        assertTrue(host.screen(), host.screen().contains("Product Roadmap"));
        // Baseline taken after the first switch, so the check below measures only the second
        // switch.
        long before = listRequests();
        Activity shown = switchAccount(host, "bob", "bob-pass");
        assertEquals(LIST, shown.getClass().getName());
        assertEquals("bob's list is asked of the server again, not only read from the phone",
                before + 1, listRequests());
        assertTrue(host.screen(), host.screen().contains("Bake Sale Pitch"));
    }

    @Test
    public void anExpiredSessionGoesBackToTheLogin() throws InterruptedException {
        // A four-second session; the 4.5-second sleep lets it expire before the next start.
        server.setSessionSeconds(4);
        assertEquals(LIST, signIn(new AppHost(server), "carol", "carol-pass").getClass().getName());
        Thread.sleep(4500);
        AppHost later = new AppHost(server);
        later.launch();
        assertTrue(loginScreenShown(later));
    }

    @Test
    public void aGuestAuthCookieOrAnExpiredSessionCookieIsNoLogin() {
        HttpUrl base = HttpUrl.get(Service.BASE.getUrl());
        long now = System.currentTimeMillis();
        // A jar that hands back whatever it holds, expired or not, so the expiry check is the app's.
        List<Cookie> held = new ArrayList<>(Arrays.asList(
                cookie(base, CookieManager.AUTH_COOKIE_NAME, CookieManager.ANONYMOUS_COOKIE_VALUE, now + 60_000),
                cookie(base, CookieManager.AUTH_SESSION_ID_COOKIE_NAME, "s1", now + 60_000)));
        // This jar ignores saves and hands back the same held list for any URL, so replacing an
        // entry in held changes what the next lookup sees.
        CookieManager cookies = new CookieManager(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return held;
            }
        });
        Cookie auth = cookies.getCookie(Service.BASE.getUrl(), CookieManager.AUTH_COOKIE_NAME);
        assertNotNull(auth);
        assertTrue(cookies.isGuestAuthCookie(auth));
        // The session cookie expires 60 seconds from now, so it counts as valid.
        assertTrue(cookies.hasValidCookie(Service.BASE.getUrl(), CookieManager.AUTH_SESSION_ID_COOKIE_NAME));
        // Now it expired one second ago; the jar still returns it, so the app's own expiry check
        // must reject it.
        held.set(1, cookie(base, CookieManager.AUTH_SESSION_ID_COOKIE_NAME, "s1", now - 1_000));
        assertFalse(cookies.hasValidCookie(Service.BASE.getUrl(), CookieManager.AUTH_SESSION_ID_COOKIE_NAME));
    }

    private static Cookie cookie(HttpUrl url, String name, String value, long expiresAt) {
        // The domain is the base URL's host and the path is "/", so the cookie matches every path
        // on that host.
        return new Cookie.Builder().domain(url.host()).path("/").name(name).value(value).expiresAt(expiresAt).build();
    }
}
