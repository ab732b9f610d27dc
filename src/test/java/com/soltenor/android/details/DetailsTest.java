/*
 * Robolectric tests of the details screen, each starting from a fresh AppHost that launches the
 * app, signs in through the browser login and taps a card on the list. They share one test server
 * for the whole class. Tests drive the options sheet, the dialog fragments and the rename screen,
 * then check the result in two places: the server's stored presentation or its request log, and
 * the screen now shown. The final privacy test calls PrivacyVisibility directly with descriptions
 * and users built in memory, without the server.
 */
package com.soltenor.android.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.soltenor.android.R;
import com.soltenor.android.details.copy.SoltenorCopyDialogFragment;
import com.soltenor.android.details.delete.SoltenorDeleteDialogFragment;
import com.soltenor.android.details.privacy.PrivacyVisibility;
import com.soltenor.android.details.privacy.SoltenorPrivacyDialogFragment;
import com.soltenor.android.details.rename.SoltenorRenameActivity;
import com.soltenor.android.network.license.License;
import com.soltenor.android.network.license.LicenseDetails;
import com.soltenor.android.network.license.Organization;
import com.soltenor.android.network.prezilist.description.Owner;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.start.AppHost;
import com.soltenor.android.start.Settings;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.paywall.PaywallView;
import com.soltenor.android.viewer.session.UserData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.soltenor.android.start.ProvidersTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubs.server.ReplacementServer;

/**
 * The details screen of a pitch presentation and its actions (privacy, rename, delete,
 * copy), each started from the list as the app starts it, against the replacement server.
 */
@RunWith(ProvidersTestRunner.class)
// A tall screen, so every card of the list is laid out without scrolling.
@Config(qualifiers = "h1400dp")
public class DetailsTest {
    /** One server for the class: the settings must point at it before the app is created. */
    private static ReplacementServer server;
    /**
     * Replaced before each test, so every test starts its own launch and login.
     */
    private AppHost host;

    @BeforeClass
    public static void startServer() {
        // The server has to be running before the settings can be pointed at it, and both must
        // happen before any test creates the app.
        server = ReplacementServer.start();
        Settings.pointAt(server);
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void newHost() {
        // Each host wraps the same class-wide server, so any server state a test changes stays
        // visible to the tests that run after it.
        host = new AppHost(server);
    }

    /** Signs in from the start and taps the presentation's card on the list. */
    private SoltenorDetailsActivity openDetails(String user, String title) {
        // The login steps run in this order: launch, tap the login button, then answer the browser
        // login with the user name plus "-pass" as the password.
        host.launch();
        host.tap(host.findById("loginButton"));
        host.browserLogin(user, user + "-pass");
        assertTrue("list after login: " + host.screen(), host.current() instanceof SoltenorListActivity);
        // The title is matched with its quotes, so a card titled "Quarterly Review 2" does not
        // satisfy a search for "Quarterly Review".
        assertTrue(host.screen(), host.screen().contains("\"" + title + "\""));
        host.tap(host.findByText(title));
        assertTrue("details after tapping the card: " + host.screen(), host.current() instanceof SoltenorDetailsActivity);
        return (SoltenorDetailsActivity) host.current();
    }

    /** Taps the toolbar's "more" action view and answers the options sheet's content. */
    private Dialog openOptions(SoltenorDetailsActivity details) {
        // The "more" item is shown as an action view, so the test clicks that view directly
        // instead of going through a menu selection.
        Toolbar toolbar = details.findViewById(R.id.toolbar);
        View more = toolbar.getMenu().findItem(R.id.menu_more).getActionView();
        more.performClick();
        // Pumping lets the click's posted work run, so the sheet is showing before the latest
        // dialog is read.
        host.pump();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private void chooseOption(SoltenorDetailsActivity details, int optionId) {
        // Every call opens a new sheet and clicks the option in it, so callers never reuse a sheet
        // that an earlier click has closed.
        openOptions(details).findViewById(optionId).performClick();
        host.pump();
    }

    private View dialogView(SoltenorDetailsActivity details, Class<? extends DialogFragment> type) {
        // Dialog fragments are looked up by their class's simple name used as the tag; a missing
        // fragment fails with the class name in the message.
        DialogFragment fragment = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        assertNotNull(type.getSimpleName() + " is shown", fragment);
        return fragment.requireView();
    }

    @Test
    public void detailsShowTheServersPresentation() {
        SoltenorDetailsActivity details = openDetails("alice", "Quarterly Review");
        // The extra pump lets the details load and fill in before the views are read.
        host.pump();

        // The expected title is read from the server's stored presentation rather than written
        // into the test, so it tracks whatever data the server loaded.
        assertEquals(server.presentation("pq2024review").get("title").getAsString(),
                ((TextView) details.findViewById(R.id.soltenorTitle)).getText().toString());
        assertFalse(((TextView) details.findViewById(R.id.soltenorSubTitle)).getText().toString().isEmpty());
        assertTrue(details.findViewById(R.id.presentButton).isClickable());
        // The info block joined the server's collaborators and comments.
        assertEquals(View.VISIBLE, details.findViewById(R.id.detailsInfoLayout).getVisibility());
        assertNotNull(details.findViewById(R.id.collaboratorAvatarsLayout));
    }

    @Test
    public void privacyChangeIsSavedOnTheServer() {
        SoltenorDetailsActivity details = openDetails("alice", "Quarterly Review");
        // This precondition proves the change below is made by the test: the presentation starts
        // out private on the server.
        assertFalse(server.presentation("pq2024review").get("public").getAsBoolean());

        chooseOption(details, R.id.setPrivacy);
        View dialog = dialogView(details, SoltenorPrivacyDialogFragment.class);
        // The public option is picked first and then confirmed with OK; the request goes out only
        // on the confirm.
        dialog.findViewById(R.id.publicOption).performClick();
        dialog.findViewById(R.id.okButton).performClick();
        host.pump();

        assertTrue(server.presentation("pq2024review").get("public").getAsBoolean());
        assertNull("the dialog closes after the change",
                details.getSupportFragmentManager().findFragmentByTag(SoltenorPrivacyDialogFragment.class.getSimpleName()));
    }

    @Test
    public void renameSavesTheTitleOnTheServerAndInTheDetails() {
        SoltenorDetailsActivity details = openDetails("bob", "Bake Sale Pitch");

        chooseOption(details, R.id.renameSoltenor);
        assertTrue(host.screen(), host.current() instanceof SoltenorRenameActivity);
        // A title made only of spaces is treated as empty, so the primary button stays disabled.
        host.type("renamePresentationTitleText", "   ");
        assertFalse("an empty title is refused", host.findById("renamePrimaryButton").isEnabled());
        host.type("renamePresentationTitleText", "Bake Sale Pitch 2");
        host.tap(host.findById("renamePrimaryButton"));
        // The wait covers the rename request and the return to the details screen.
        host.waitMillis(500);

        assertEquals("Bake Sale Pitch 2", server.presentation("bp2024pitchb").get("title").getAsString());
        assertTrue(host.screen(), host.current() instanceof SoltenorDetailsActivity);
        assertEquals("Bake Sale Pitch 2", ((TextView) host.current().findViewById(R.id.soltenorTitle)).getText().toString());
    }

    /** A title typed in the rename screen is still there after the user switches to another app and back. */
    @Test
    public void renameKeepsTheTypedTitleAfterLeavingTheAppAndComingBack() {
        SoltenorDetailsActivity details = openDetails("alice", "Quarterly Review");

        chooseOption(details, R.id.renameSoltenor);
        assertTrue(host.screen(), host.current() instanceof SoltenorRenameActivity);
        host.type("renamePresentationTitleText", "Quarterly Review 2");
        // The screen goes to the background and comes back, which checks that the text typed so
        // far survives the activity being stopped and restarted.
        host.leaveAndReturn();

        assertTrue(host.screen(), host.current() instanceof SoltenorRenameActivity);
        assertEquals("the typed title is kept, not the one the screen opened with",
                "Quarterly Review 2", ((TextView) host.findById("renamePresentationTitleText")).getText().toString());
    }

    @Test
    public void deleteRemovesThePresentationAndReturnsToTheList() {
        SoltenorDetailsActivity details = openDetails("alice", "Product Roadmap");

        chooseOption(details, R.id.deleteSoltenor);
        dialogView(details, SoltenorDeleteDialogFragment.class).findViewById(R.id.deleteSoltenorDeleteButton).performClick();
        host.waitMillis(500);

        // A null answer from the server means the presentation is no longer stored there.
        assertNull(server.presentation("pr2024roadmp"));
        assertTrue(host.screen(), host.current() instanceof SoltenorListActivity);
        assertFalse(host.screen().contains("Product Roadmap"));
    }

    @Test
    public void copyAppearsOnTheList() {
        SoltenorDetailsActivity details = openDetails("alice", "Quarterly Review");

        chooseOption(details, R.id.copySoltenor);
        dialogView(details, SoltenorCopyDialogFragment.class).findViewById(R.id.copySoltenorCopyButton).performClick();
        host.waitMillis(500);

        assertTrue(host.screen(), host.current() instanceof SoltenorListActivity);
        // The copy's card carries the "Copy of " prefix in front of the original title.
        assertNotNull(host.findByText("Copy of Quarterly Review"));
    }

    @Test
    public void optionsFollowEditRightsAndLicence() {
        // bob sees alice's presentation as a viewer, with a basic licence.
        SoltenorDetailsActivity details = openDetails("bob", "Quarterly Review");
        Dialog sheet = openOptions(details);

        // None of the four options is hidden for a viewer: each stays visible and is dimmed to an
        // alpha of 0.25.
        for (int id : new int[]{R.id.setPrivacy, R.id.copySoltenor, R.id.renameSoltenor, R.id.deleteSoltenor}) {
            View option = sheet.findViewById(id);
            assertEquals(View.VISIBLE, option.getVisibility());
            assertEquals("disabled options are dimmed", 0.25f, option.getAlpha(), 0.001f);
        }
        // A disabled option only explains itself; no rename screen opens.
        sheet.findViewById(R.id.renameSoltenor).performClick();
        host.pump();
        assertTrue(host.current() instanceof SoltenorDetailsActivity);

        // His own presentation: edit rights, but his licence creates nothing, so copy alone is
        // dimmed, and a copy asked for anyway reaches no server. Back closes the sheet, then the details.
        host.back();
        host.back();
        host.tap(host.findByText("Bake Sale Pitch"));
        assertTrue(host.screen(), host.current() instanceof SoltenorDetailsActivity);
        details = (SoltenorDetailsActivity) host.current();
        sheet = openOptions(details);
        // On his own presentation, rename and delete show at full alpha 1, and only copy is
        // dimmed.
        assertEquals(1f, sheet.findViewById(R.id.renameSoltenor).getAlpha(), 0.001f);
        assertEquals(1f, sheet.findViewById(R.id.deleteSoltenor).getAlpha(), 0.001f);
        assertEquals(0.25f, sheet.findViewById(R.id.copySoltenor).getAlpha(), 0.001f);
        sheet.findViewById(R.id.copySoltenor).performClick();
        host.pump();
        dialogView(details, SoltenorCopyDialogFragment.class).findViewById(R.id.copySoltenorCopyButton).performClick();
        host.waitMillis(500);
        // The request log is printed as the failure message, so a stray duplicate call is easy to
        // see.
        assertFalse(server.requests().toString(), server.requests().toString().contains("/presentation-content/duplicate/"));
        assertTrue(host.screen(), host.current() instanceof SoltenorDetailsActivity);
    }

    @Test
    public void actionsOpenTheShareScreenAndThePaywallWithoutTheLicence() {
        // bob's basic licence has no offline save.
        SoltenorDetailsActivity details = openDetails("bob", "Bake Sale Pitch");

        // Offline save is outside this licence, so the tap opens the paywall sheet instead of
        // starting a download.
        host.tap(host.findById("download"));
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertNotNull(paywall);
        assertTrue("the paywall shows", paywall.isShowing());
        // The paywall is found by searching the dialog's whole view tree for a PaywallView,
        // wherever it sits in the layout.
        assertTrue("the sheet holds the paywall", contains(paywall.getWindow().getDecorView(), PaywallView.class));
        // No read token is requested, which shows the download was stopped before any network
        // call.
        assertFalse(server.requests().toString().contains("/token/read_presentation/"));
        paywall.dismiss();

        host.tap(host.findById("share"));
        assertEquals(host.screen(), "com.soltenor.android.share.link.manage.ShareLinkActivity", host.current().getClass().getName());
    }

    @Test
    public void privacyOptionFollowsTheOrganisationsRule() {
        // The second argument is the edit value: 1 means an owner with edit rights and 0 means a
        // view-only share.
        SoltenorDescription ownPrivate = description(false, 1);
        SoltenorDescription ownPublic = description(true, 1);
        SoltenorDescription sharedViewOnly = description(false, 0);

        UserData publicAllowed = userWith(false);
        UserData publicForbidden = userWith(true);

        // Worked cases: public presentations allowed plus own private gives ENABLED; allowed plus
        // view-only gives DISABLED; forbidden plus own private gives HIDDEN.
        assertEquals(PrivacyVisibility.ENABLED, PrivacyVisibility.Companion.getPrivacyVisibility(publicAllowed, ownPrivate));
        assertEquals(PrivacyVisibility.DISABLED, PrivacyVisibility.Companion.getPrivacyVisibility(publicAllowed, sharedViewOnly));
        assertEquals(PrivacyVisibility.HIDDEN, PrivacyVisibility.Companion.getPrivacyVisibility(publicForbidden, ownPrivate));
        // A public presentation can still be made private where public ones are forbidden.
        assertEquals(PrivacyVisibility.ENABLED, PrivacyVisibility.Companion.getPrivacyVisibility(publicForbidden, ownPublic));
    }

    /**
     * Searches depth-first: the view itself is checked first, then each child of a ViewGroup
     * recursively, returning as soon as any match is found.
     */
    private static boolean contains(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static SoltenorDescription description(boolean isPublic, int edit) {
        // Only the public flag and the edit value change between calls; every other field is fixed
        // to the same presentation and owner.
        return new SoltenorDescription("", "pq2024review", null, "2024-05-10T09:30:00", null, isPublic, false, 0,
                null, null, "Quarterly Review", new Owner("Alice Archer", null, 1001), edit, null, 7, 2, 1, null);
    }

    private static UserData userWith(boolean publicForbidden) {
        // The last constructor argument is the organisation's public-forbidden flag, the only
        // value that differs between the two users.
        Organization organization = new Organization(501L, false, Collections.emptyList(), false, false, false, publicForbidden);
        LicenseDetails pitch = new LicenseDetails("pitch-business", "Business", false, false, organization, null,
                Collections.emptyMap(), "9999-12-31");
        final License license = new License("1001", "Alice", "Archer", "alice@example.com", "business", true, pitch, null);
        // UserData is built with null arguments and overrides only getLicense, so the privacy rule
        // reads nothing but this licence.
        return new UserData(null, null) {
            @Override
            public License getLicense() {
                return license;
            }
        };
    }
}
