/*
 * Robolectric tests of collaborator management and folders. Each test starts from a fresh AppHost
 * that launches, signs in and navigates to the screen under test, against one test server shared
 * by the whole class. Results are checked through the server's request log (with requestCount for
 * counts by prefix and requested for exact entries), through the server's folder names, and
 * through a text dump of the current screen. Toolbar items are triggered by calling
 * onOptionsItemSelected directly, and views that react to touches get synthetic down and up
 * events.
 */
package com.soltenor.android.folders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.soltenor.android.R;
import com.soltenor.android.collaborators.CollaboratorsActivity;
import com.soltenor.android.collaborators.update.CollaboratorUpdateActivity;
import com.soltenor.android.details.SoltenorDetailsActivity;
import com.soltenor.android.folders.create.SoltenorFoldersCreateActivity;
import com.soltenor.android.folders.dialog.RemoveFolderDialogFragment;
import com.soltenor.android.folders.folder.SoltenorFolderActivity;
import com.soltenor.android.folders.list.SoltenorFolderListActivity;
import com.soltenor.android.folders.move.SoltenorMoveToFoldersActivity;
import com.soltenor.android.start.AppHost;
import com.soltenor.android.start.Settings;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.session.UserDataPersister;
import com.soltenor.android.utility.preferences.UserPreferenceHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.soltenor.android.start.ProvidersTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.ReplacementServer;

/**
 * Collaborators (list, add, change and remove, team share) and folders (list, contents,
 * create, delete, move a presentation), each run from the start against the replacement server.
 */
@RunWith(ProvidersTestRunner.class)
// A tall screen, so every card of the list is laid out without scrolling.
@Config(qualifiers = "h1400dp")
public class FoldersTest {
    /**
     * The group id that the move test expects in the DELETE path when the presentation leaves the
     * Team folder.
     */
    private static final String TEAM = "f0000000-0000-4000-8000-000000000001";

    /** One server for the class: the settings must point at it before the app is created. */
    private static ReplacementServer server;
    /**
     * A new host is created before each test; the server behind it is shared by the whole class.
     */
    private AppHost host;

    @BeforeClass
    public static void startServer() {
        // The server must be started and the settings pointed at it before any test creates the
        // app.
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

    /**
     * The browser login expects the user name plus "-pass" as the password, and sign-in is only
     * counted as done once the list screen is current.
     */
    private void signIn(String user) {
        host.launch();
        host.tap(host.findById("loginButton"));
        host.browserLogin(user, user + "-pass");
        assertTrue("list after login: " + host.screen(), host.current() instanceof SoltenorListActivity);
    }

    private SoltenorDetailsActivity openDetails(String user, String title) {
        signIn(user);
        // Tapping a title needs the list that signIn has just asserted is showing.
        host.tap(host.findByText(title));
        assertTrue(host.screen(), host.current() instanceof SoltenorDetailsActivity);
        return (SoltenorDetailsActivity) host.current();
    }

    private SoltenorFolderListActivity openFolderList(String user) {
        signIn(user);
        openFoldersFromTheList();
        assertTrue(host.screen(), host.current() instanceof SoltenorFolderListActivity);
        return (SoltenorFolderListActivity) host.current();
    }

    /** The list's toolbar item, as a tap on it reaches the activity. */
    private void openFoldersFromTheList() {
        // The item is passed straight to the activity's onOptionsItemSelected, the same path a tap
        // on the item would take.
        Toolbar toolbar = host.current().findViewById(R.id.toolbar);
        host.current().onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_folders));
        // The wait lets the folder list start and load before the caller checks it.
        host.waitMillis(300);
    }

    /** A finger's tap (down, up) for views that read touches rather than clicks. */
    private void touch(View view) {
        // Both events share the same down time; the up comes 10 ms later at the same point (1, 1),
        // which the view reads as a single tap.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        host.waitMillis(300);
    }

    private int requestCount(String prefix) {
        int n = 0;
        // Matching by prefix counts every request whose method and path start this way, including
        // any with a longer path.
        for (String request : server.requests()) {
            if (request.startsWith(prefix)) n++;
        }
        return n;
    }

    private boolean requested(String request) {
        // Unlike requestCount, this needs a log entry equal to the whole string.
        return server.requests().contains(request);
    }

    private void save() {
        Toolbar toolbar = host.current().findViewById(R.id.toolbar);
        // Saving goes through the toolbar's save item, and the wait covers the request and the
        // screen change that follows.
        host.current().onOptionsItemSelected(toolbar.getMenu().findItem(R.id.menu_save));
        host.waitMillis(500);
    }

    private String snackbarOrScreen() {
        // Snackbar text shows up in the screen dump, so this helper returns the dump unchanged.
        return host.screen();
    }

    // ---------------------------------------------------------------- collaborators

    @Test
    public void collaboratorListShowsThePeopleOfThePresentation() {
        openDetails("alice", "Quarterly Review");
        host.tap(host.findById("collaboratorAvatarsLayout"));
        host.waitMillis(500);

        assertTrue(host.screen(), host.current() instanceof CollaboratorsActivity);
        // The signed-in user's own entry carries the "(you)" suffix, which shows the list marks
        // the current user.
        assertTrue(host.screen(), host.screen().contains("\"Alice Archer (you)\""));
        assertTrue(host.screen(), host.screen().contains("\"bob@example.com\""));
    }

    @Test
    public void addCollaboratorRefusesBadEmailsAndSavesOnTheServer() {
        openDetails("alice", "Product Roadmap");
        touch(host.findById("collaborator_add_view"));
        assertTrue(host.screen(), host.current() instanceof CollaboratorUpdateActivity);
        // A role is chosen before the address is typed, so the checks below test only the email.
        host.tap(host.findById("can_view_option"));

        host.type("emailEditTextView", "not-an-email");
        host.tap(host.findById("addButton"));
        // A malformed address is rejected on the form itself, with the error shown on the input
        // layout.
        assertEquals(host.current().getString(R.string.error_incorrect_email_format),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) host.findById("emailTextInputLayout")).getError()));
        // The rejection happens before any network call, so no permissions request is logged.
        assertFalse(requested("PUT /api/v1/share/pr2024roadmp/permissions/"));

        // EMAIL_NOT_REGISTERED: the server refuses, the form stays for another try.
        host.type("emailEditTextView", "nobody@example.org");
        host.tap(host.findById("addButton"));
        host.waitMillis(300);
        // This address passes the local check and reaches the server, which refuses it; the form
        // stays open with a general error.
        assertTrue(requested("PUT /api/v1/share/pr2024roadmp/permissions/"));
        assertTrue(host.screen(), host.current() instanceof CollaboratorUpdateActivity);
        assertTrue(snackbarOrScreen(), snackbarOrScreen().contains(host.current().getString(R.string.error_message_general)));

        host.type("emailEditTextView", "carol@example.com");
        host.tap(host.findById("addButton"));
        host.waitMillis(500);
        assertFalse(host.current() instanceof CollaboratorUpdateActivity);
        // Two requests: the one the server refused and the accepted one. The malformed address
        // sent none.
        assertEquals(2, requestCount("PUT /api/v1/share/pr2024roadmp/permissions/"));
    }

    @Test
    public void addCollaboratorRefusesAnExistingOneTypedInOtherCase() {
        // bob@example.com already collaborates on Quarterly Review; alice types his address in capitals.
        openDetails("alice", "Quarterly Review");
        // The count is taken before the attempt, so only requests from this attempt are compared
        // against it.
        int added = requestCount("PUT /api/v1/share/pq2024review/permissions/");
        touch(host.findById("collaborator_add_view"));
        assertTrue(host.screen(), host.current() instanceof CollaboratorUpdateActivity);
        host.tap(host.findById("can_view_option"));
        // The address differs from the existing collaborator's only in letter case, and it is
        // still caught as a duplicate without any request.
        host.type("emailEditTextView", "BOB@example.com");
        host.tap(host.findById("addButton"));
        host.waitMillis(300);

        assertEquals("no add request", added, requestCount("PUT /api/v1/share/pq2024review/permissions/"));
        assertEquals(host.current().getString(R.string.collaborators_already_added_error),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) host.findById("emailTextInputLayout")).getError()));
    }

    @Test
    public void roleOutsideTheLicenceIsRefusedAsTheCodeShowsIt() {
        // bob's basic licence allows view-only collaborators.
        openDetails("bob", "Bake Sale Pitch");
        touch(host.findById("collaborator_add_view"));
        host.type("emailEditTextView", "alice@example.com");
        // Edit rights fall outside this licence, which allows only view collaborators, so the form
        // stays open and shows the licence error.
        host.tap(host.findById("can_edit_option"));
        host.tap(host.findById("addButton"));
        host.waitMillis(300);

        assertTrue(host.current() instanceof CollaboratorUpdateActivity);
        assertTrue(snackbarOrScreen(), snackbarOrScreen().contains(host.current().getString(R.string.collaborators_invalid_license_error)));
    }

    @Test
    public void changeAndRemoveACollaborator() {
        openDetails("alice", "Quarterly Review");
        host.tap(host.findById("collaboratorAvatarsLayout"));
        host.waitMillis(500);
        host.tap(host.findByText("bob@example.com"));
        assertTrue(host.screen(), host.current() instanceof CollaboratorUpdateActivity);

        host.tap(host.findById("can_edit_option"));
        save();
        assertTrue(host.screen(), host.current() instanceof CollaboratorsActivity);
        // One PUT carries the role change; after it the screen returns to the collaborator list.
        assertEquals(1, requestCount("PUT /api/v1/share/pq2024review/permissions/"));

        // The wait lets the list reload before a second collaborator is chosen.
        host.waitMillis(500);
        host.tap(host.findByText("Carol Clark"));
        host.tap(host.findById("remove_button"));
        host.waitMillis(500);
        // Removal is a DELETE on the same permissions path, and the removed person disappears from
        // the list.
        assertEquals(1, requestCount("DELETE /api/v1/share/pq2024review/permissions/"));
        assertTrue(host.screen(), host.current() instanceof CollaboratorsActivity);
        assertFalse(host.screen(), host.screen().contains("Carol Clark"));
    }

    @Test
    public void teamShareTurnsOffOnTheServer() {
        SoltenorDetailsActivity details = openDetails("alice", "Quarterly Review");
        SwitchCompat teamShare = details.findViewById(R.id.teamShareSwitch);
        // Team share starts on for this presentation on the server, which gives the test something
        // to turn off.
        assertTrue(teamShare.isChecked());

        teamShare.setPressed(true);
        teamShare.performClick();
        host.waitMillis(300);

        // Turning the switch off sends a single DELETE of the organisation permission and leaves
        // the switch unchecked.
        assertEquals(1, requestCount("DELETE /api/v1/share/pq2024review/organization-permission/"));
        assertFalse(teamShare.isChecked());
    }

    // ---------------------------------------------------------------- folders

    @Test
    public void folderListShowsFiltersAndFolders() {
        openFolderList("alice");
        String screen = host.screen();
        assertTrue(screen, screen.contains("Team"));
        // Folders that belong to another user must not appear in this user's list.
        assertFalse("another user's folder", screen.contains("Personal"));
    }

    @Test
    public void folderContentsOpenAPresentation() {
        openFolderList("alice");
        host.tap(host.findByText("Team"));
        assertTrue(host.screen(), host.current() instanceof SoltenorFolderActivity);
        // The Team folder shows only its own presentations; one outside it must be absent.
        assertFalse(host.screen(), host.screen().contains("Company Overview"));

        host.tap(host.findByText("Quarterly Review"));
        assertTrue(host.screen(), host.current() instanceof SoltenorDetailsActivity);
    }

    @Test
    public void createFolderRefusesAnEmptyName() {
        openFolderList("alice");
        host.tap(host.findById("create"));
        assertTrue(host.screen(), host.current() instanceof SoltenorFoldersCreateActivity);

        // A name made only of spaces counts as empty and keeps the create button disabled.
        host.type("edit_text", "  ");
        assertFalse(host.findById("primary_button").isEnabled());
        host.type("edit_text", "Clients");
        host.tap(host.findById("primary_button"));
        host.waitMillis(500);

        // The server's folder names for the user prove the folder was created there and not just
        // added to the local list.
        assertTrue(server.folderNames("alice").contains("Clients"));
        assertTrue(host.screen(), host.current() instanceof SoltenorFolderListActivity);
        assertTrue(host.screen(), host.screen().contains("Clients"));
    }

    @Test
    public void folderSheetDeletesAFolder() {
        SoltenorFolderListActivity list = openFolderList("alice");
        View archiveRow = host.findByText("Archive");
        // Climbs from the label up the view tree until it reaches the row that holds the option
        // button.
        while (archiveRow.findViewById(R.id.option) == null) {
            archiveRow = (View) archiveRow.getParent();
        }
        archiveRow.findViewById(R.id.option).performClick();
        host.pump();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.delete).performClick();
        host.pump();

        // The delete choice in the sheet opens a confirmation fragment found by its TAG; nothing
        // is deleted until its button is pressed.
        DialogFragment confirm = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(RemoveFolderDialogFragment.TAG);
        assertNotNull(confirm);
        confirm.requireView().findViewById(R.id.delete_button).performClick();
        host.waitMillis(500);

        // The folder is gone both from the server and from the list on screen.
        assertFalse(server.folderNames("alice").contains("Archive"));
        assertFalse(host.screen(), host.screen().contains("Archive"));
    }

    @Test
    public void movePresentationOutOfAFolder() {
        SoltenorDetailsActivity details = openDetails("alice", "Product Roadmap");
        Toolbar toolbar = details.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.menu_more).getActionView().performClick();
        host.pump();
        // The move option sits in the same options sheet as the details screen's other actions.
        ShadowDialog.getLatestDialog().findViewById(R.id.moveToFolder).performClick();
        host.waitMillis(300);
        assertTrue(host.screen(), host.current() instanceof SoltenorMoveToFoldersActivity);

        View teamRow = host.findByText("Team");
        // Climbs from the label up to the row that holds the checkbox.
        while (teamRow.findViewById(R.id.checkbox) == null) {
            teamRow = (View) teamRow.getParent();
        }
        CheckBox team = teamRow.findViewById(R.id.checkbox);
        // The ticks are loaded from the server's folder memberships, so the Team box starts out
        // checked.
        assertTrue("the server's groups are ticked", team.isChecked());
        // Unticking and saving removes the presentation from that group, which the server logs as
        // a DELETE on the group's prezis path.
        team.performClick();
        save();

        assertTrue(server.requests().toString(), requested("DELETE /api/v1/folders/group/" + TEAM + "/prezis/pr2024roadmp/"));
        assertTrue(host.screen(), host.current() instanceof SoltenorDetailsActivity);
    }

    @Test
    public void folderListIsReusedForSixtySeconds() {
        openFolderList("alice");
        int fetched = requestCount("GET /api/v1/folders/group/");
        // At least one fetch happened while the list was opened the first time.
        assertTrue(fetched >= 1);

        host.back();
        openFoldersFromTheList();
        // Opening the list again within a minute reuses the stored folder list, so the fetch count
        // does not change.
        assertEquals("a list under a minute old is not fetched again", fetched, requestCount("GET /api/v1/folders/group/"));

        host.back();
        UserDataPersister persister = new UserDataPersister(AppHost.app(), new UserPreferenceHelper());
        // Backdating the stored update time to 61 seconds ago puts it one second past the
        // 60-second reuse window.
        persister.setFolderListUpdateTime(System.currentTimeMillis() - 61_000L);
        openFoldersFromTheList();
        // Exactly one new fetch shows that the stale list was loaded again, and only once.
        assertEquals(fetched + 1, requestCount("GET /api/v1/folders/group/"));
    }
}
