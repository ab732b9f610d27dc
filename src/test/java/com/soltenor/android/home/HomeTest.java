package com.soltenor.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.soltenor.android.profile.ProfileActivity;
import com.soltenor.android.search.SearchActivity;
import com.soltenor.android.start.AppHost;
import com.soltenor.android.start.ProvidersTestRunner;
import com.soltenor.android.start.Settings;
import com.soltenor.android.viewer.AboutFragment;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.session.ProductType;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ReplacementServer;

/**
 * The home screen from the start, signed in as alice (pitch and core licences) against the
 * replacement server: the list, search, profile and about, then the rules the list
 * rests on (refresh, product switch).
 */
@RunWith(ProvidersTestRunner.class)
public class HomeTest {
    /** The list request of the presentation service; the rest of the query names the schema. */
    private static final String LIST_REQUEST = "GET /api/v3/presentation/?mine=true";

    /** Started before the application is created, so the app's hosts point at it from the start. */
    private static ReplacementServer server;
    private AppHost host;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start();
        Settings.pointAt(server);
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void newHost() {
        host = new AppHost(server);
    }

    @After
    public void normalSessions() {
        server.setSessionSeconds(14L * 24 * 3600);
    }

    /** The launcher, its login button, then the browser's part of the login; the app routes to the list. */
    private SoltenorListActivity signInAsAlice() {
        host.launch();
        host.tap(host.findById("loginButton"));
        host.browserLogin("alice", "alice-pass");
        assertTrue("list after login: " + host.screen(), host.current() instanceof SoltenorListActivity);
        return (SoltenorListActivity) host.current();
    }

    /**
     * Chooses an item of the home screen's toolbar menu (the support action bar's menu lives in the
     * Toolbar, where a tap on the item or its overflow entry lands).
     */
    private void chooseFromToolbar(int itemId) {
        SoltenorListActivity list = (SoltenorListActivity) host.current();
        androidx.appcompat.widget.Toolbar toolbar = list.findViewById(com.soltenor.android.R.id.toolbar);
        android.view.MenuItem item = toolbar.getMenu().findItem(itemId);
        assertNotNull(item);
        list.onOptionsItemSelected(item);
        host.pump();
    }

    private int listRequests() {
        int n = 0;
        for (String request : server.requests()) {
            if (request.startsWith(LIST_REQUEST)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theListShowsTheServersPresentations() {
        signInAsAlice();
        String screen = host.screen();
        // Both licences: the pitch list (NEXT) comes first, with alice's pitch presentations only.
        assertTrue(screen, screen.contains("Quarterly Review"));
        assertTrue(screen, screen.contains("Product Roadmap"));
        assertFalse(screen, screen.contains("Company Overview"));
        assertFalse(screen, screen.contains("Bake Sale Pitch"));
    }

    @Test
    public void theProductSwitchShowsTheOtherProductsList() {
        SoltenorListActivity list = signInAsAlice();
        host.tap(host.findById("product_switch_button"));
        String screen = host.screen();
        assertTrue(screen, screen.contains("Company Overview"));
        assertFalse(screen, screen.contains("Quarterly Review"));
        assertEquals(ProductType.CORE, ProductType.getProductType(
                AppHost.app().getSharedPreferences("AndroidSoltenorViewerUser", Context.MODE_PRIVATE).getInt("product_type_id", -1)));
        assertTrue(list.findViewById(com.soltenor.android.R.id.product_spinner).isEnabled());
    }

    @Test
    public void searchFindsAPresentationByTitle() {
        signInAsAlice();
        chooseFromToolbar(com.soltenor.android.R.id.action_search);
        assertTrue(host.screen(), host.current() instanceof SearchActivity);
        host.type("search_edit_text", "roadmap");
        String screen = host.screen();
        assertTrue(screen, screen.contains("Product Roadmap"));
        assertFalse(screen, screen.contains("Quarterly Review"));
    }

    @Test
    public void profileShowsTheLicence() {
        signInAsAlice();
        chooseFromToolbar(com.soltenor.android.R.id.action_profile);
        assertTrue(host.screen(), host.current() instanceof ProfileActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("Alice Archer"));
        assertTrue(screen, screen.contains("alice@example.com"));
        // The pitch licence's name; valid until 9999-12-31, so no end date row.
        assertTrue(screen, screen.contains("Business"));
        assertFalse(screen, host.findById("licenseValidUntil").isShown());
    }

    @Test
    public void legalNoticesOpenTheAboutPage() {
        signInAsAlice();
        chooseFromToolbar(com.soltenor.android.R.id.action_profile);
        host.tap(host.findById("legalNotices"));
        assertTrue(host.screen(), host.current() instanceof SingleFragmentActivity);
        SingleFragmentActivity single = (SingleFragmentActivity) host.current();
        assertNotNull(single.getSupportFragmentManager().findFragmentByTag(AboutFragment.TAG));
        assertEquals("2.33.0-13818", ((TextView) host.findById("app_version_name")).getText().toString());
    }

    @Test
    public void theListIsRefreshedFromTheServerOnlyWhenOlderThanAMinuteOrOnPull() {
        signInAsAlice();
        int afterLogin = listRequests();
        assertTrue(afterLogin >= 1);
        // Leaving and coming back within the minute reads the stored list.
        chooseFromToolbar(com.soltenor.android.R.id.action_profile);
        host.back();
        assertTrue(host.screen(), host.current() instanceof SoltenorListActivity);
        assertEquals(afterLogin, listRequests());
        // A pull always asks the server.
        com.soltenor.android.uielements.CustomSwipeRefreshLayout pull =
                (com.soltenor.android.uielements.CustomSwipeRefreshLayout) host.findById("pull_to_refresh_swipe_view");
        ((com.soltenor.android.viewer.list.your.YourSoltenorListFragment) ((SoltenorListActivity) host.current())
                .getSupportFragmentManager().findFragmentByTag(com.soltenor.android.viewer.list.your.YourSoltenorListFragment.TAG)).onRefresh();
        host.pump();
        assertEquals(afterLogin + 1, listRequests());
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aPullThatEndsInAnErrorStopsTheSpinner() throws Exception {
        server.setSessionSeconds(4);
        signInAsAlice();
        assertTrue(host.screen(), host.screen().contains("Quarterly Review"));
        // The server's session ends while the list is shown, so the pull's list request fails.
        host.waitMillis(4500);
        int before = listRequests();
        host.pull("pull_to_refresh_swipe_view");
        assertEquals(before + 1, listRequests());
        assertTrue(host.screen(), host.screen().contains("Could not load presentations"));
        assertFalse("the spinner stops once the refresh has failed",
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) host.findById("pull_to_refresh_swipe_view")).isRefreshing());
    }
}
