/*
 * Drives the app through AppHost against a local replacement server to check live-link screens,
 * the parsing of live links, and the phone acting as a Bluetooth clicker. One server is started
 * per class and Settings is pointed at it before any host exists; each test then gets a fresh
 * AppHost, and the screen tests call signIn first so a link is opened from the list screen.
 * Network checks count the request lines the server records, and because that log spans every test
 * in the class they compare counts taken before and after an action. The field helper reads
 * private state (presenter, GATT server, navigator) that the screens do not expose.
 */
package com.soltenor.android.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import com.soltenor.android.R;
import com.soltenor.android.ble.BleClickerActivity;
import com.soltenor.android.ble.RemoteServiceConstants;
import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerActivity;
import com.soltenor.android.canvas.viewer.live.LivePresentationHelper;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerActivity;
import com.soltenor.android.details.SoltenorDetailsActivity;
import com.soltenor.android.start.AppHost;
import com.soltenor.android.start.ProvidersTestRunner;
import com.soltenor.android.start.Settings;
import com.soltenor.android.viewer.list.SoltenorListActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import stubs.server.ReplacementServer;

/**
 * A live link reaches the live screen's states, the phone as a clicker opens the
 * clicker viewer on a client's request and moves the step, and the live link forms.
 */
@RunWith(ProvidersTestRunner.class)
public class LiveTest {
    /** The native clicker stand-in's one characteristic (see stubs/native). */
    private static final UUID CLICKER_CHARACTERISTIC = UUID.fromString("57a78f4f-2741-4105-ba40-987fd6c349b5");

    /**
     * Static because startServer creates it once and every test shares it, so its request log
     * keeps growing across the whole class.
     */
    private static ReplacementServer server;
    /**
     * Replaced before each test by newHost, so screen state from one test does not carry into the
     * next.
     */
    private AppHost host;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start();
        // Must run before any AppHost is built, so that the app's requests reach this server.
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
     * Goes from launch to the login button to the browser login, and fails at once with a
     * description of the current screen if the list does not appear, so a failed sign-in is not
     * mistaken for a live-screen fault.
     */
    private void signIn() {
        host.launch();
        host.tap(host.findById("loginButton"));
        host.browserLogin("alice", "alice-pass");
        assertTrue("list after login: " + host.screen(), host.current() instanceof SoltenorListActivity);
    }

    /**
     * Starts at the runtime class and walks up through the superclasses, because getDeclaredField
     * only sees the fields a single class declares. The first match wins, so a subclass field
     * hides a parent field of the same name. The loop ends when getSuperclass returns null past
     * Object, and then the name is reported as missing.
     */
    private static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    public void liveLinkWaitsThenShowsNotPresentingAndRetries() {
        signIn();
        host.openUri("https://soltenor.com/live/teamroom");
        assertTrue("live screen: " + host.screen(), host.current() instanceof LiveSoltenorViewerActivity);
        LiveSoltenorViewerActivity live = (LiveSoltenorViewerActivity) host.current();

        // The room name shown is the last path segment of the link.
        assertEquals("teamroom", ((TextView) live.findViewById(R.id.room_text)).getText().toString());
        // Nobody presents in the room: the session answers "not found" and the screen says so.
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_join_view).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.not_presenting_layout).getVisibility());
        // Baseline for the retry check below; the log already holds requests from earlier tests.
        int lookups = roomLookups("teamroom");
        assertTrue("the room was looked up: " + server.requests(), lookups > 0);

        // It looks the room up again after five seconds and stays on the not-presenting screen.
        host.waitMillis(5500);
        // 5500 ms covers the five-second retry with half a second to spare; a shorter wait could
        // end before the second look-up.
        assertTrue(host.current() instanceof LiveSoltenorViewerActivity);
        assertTrue("a second look-up: " + server.requests(), roomLookups("teamroom") > lookups);
        assertEquals(View.VISIBLE, live.findViewById(R.id.not_presenting_layout).getVisibility());
    }

    /**
     * Counts logged request lines that start with the live API path for the room plus a trailing
     * slash, so a room such as teamroom2 is not counted for teamroom.
     */
    private static int roomLookups(String room) {
        int count = 0;
        for (String request : server.requests()) {
            if (request.startsWith("GET /api/v1/live/" + room + "/")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void liveLinkAsksTheAccessCodeThenFollowsWithTheSessionToken() {
        signIn();
        host.openUri("https://soltenor.com/live/boardroom");
        LiveSoltenorViewerActivity live = (LiveSoltenorViewerActivity) host.current();
        TextInputLayout codeLayout = live.findViewById(R.id.join_access_code_layout);
        assertEquals(View.VISIBLE, live.findViewById(R.id.password_layout).getVisibility());

        // An empty code is refused on the screen and asks nothing of the live host (other requests,
        // the remote config's and the analytics', may come in meanwhile).
        int asked = roomLookups("boardroom");
        // The count is taken just before this tap and compared just after it, so only a look-up
        // caused by the tap would change it.
        host.tap(live.findViewById(R.id.join_button));
        assertEquals(live.getString(R.string.error_field_required), String.valueOf(codeLayout.getError()));
        assertEquals(asked, roomLookups("boardroom"));

        // A wrong code gets an incorrect-code error on the same field, not the required-field
        // error.
        host.type("join_access_code", "1111");
        host.tap(live.findViewById(R.id.join_button));
        assertEquals(live.getString(R.string.error_incorrect_access_code), String.valueOf(codeLayout.getError()));

        // The right code connects; the presenter's presentation (not alice's) opens with the session's token.
        host.type("join_access_code", "4321");
        host.tap(live.findViewById(R.id.join_button));
        // Gives the session time to connect and to attach the canvas fragment before the checks
        // below.
        host.waitMillis(2000);
        assertNotNull(live.getSupportFragmentManager().findFragmentByTag(CanvasFragment.TAG));
        assertEquals(View.GONE, live.findViewById(R.id.live_join_view).getVisibility());
        boolean described = false;
        // A single request must carry both the presentation path and the session token; the token
        // seen on some other request does not count. The |= keeps the flag true once any request
        // matches.
        for (String request : server.requests()) {
            described |= request.contains("/api/v3/presentation/bt2024travel/") && request.contains("auth_key=livebrd0tok1");
        }
        assertTrue("description asked with the session token: " + server.requests(), described);
    }

    @Test
    public void livePresentationHelperReadsBothLinkForms() {
        // Three shapes of link: a live room in the path, a live room in the query, and an ordinary
        // presentation link that must not count as live.
        Intent path = new Intent(Intent.ACTION_VIEW, Uri.parse("https://soltenor.com/live/room1"));
        Intent query = new Intent(Intent.ACTION_VIEW, Uri.parse("https://soltenor.com/?liveSoltenorUsername=joe"));
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://soltenor.com/p/abcdefghijkl"));

        assertTrue(LivePresentationHelper.isFromLiveLink(path));
        assertEquals("room1", LivePresentationHelper.getLivePresentationRoomName(path));
        assertTrue(LivePresentationHelper.isFromLiveLink(query));
        assertEquals("joe", LivePresentationHelper.getLivePresentationRoomName(query));
        assertFalse(LivePresentationHelper.isFromLiveLink(other));
        assertNull(LivePresentationHelper.getLivePresentationRoomName(other));

        // When two hits carry the parameter, the value from the last one is returned; an empty
        // hits array and text that is not JSON both give null instead of throwing.
        assertEquals("last", LivePresentationHelper.getLivePresentationRoomNameFromTapstream(
                "{\"hits\":[{\"custom_parameters\":{\"liveSoltenorUsername\":\"first\"}},"
                        + "{\"custom_parameters\":{\"liveSoltenorUsername\":\"last\"}}]}"));
        assertNull(LivePresentationHelper.getLivePresentationRoomNameFromTapstream("{\"hits\":[]}"));
        assertNull(LivePresentationHelper.getLivePresentationRoomNameFromTapstream("not json"));
    }

    @Test
    public void clientWriteOpensTheClickerViewerAndNextMovesTheStep() throws Exception {
        // Permissions are granted and the adapter is enabled before sign-in, so the clicker screen
        // can start serving without asking for permission or for Bluetooth to be turned on.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        BluetoothManager manager = (BluetoothManager) AppHost.app().getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(manager.getAdapter()).setEnabled(true);
        signIn();
        host.tap(host.findByText("Quarterly Review"));
        assertTrue("details: " + host.screen(), host.current() instanceof SoltenorDetailsActivity);

        host.tap(host.current().findViewById(R.id.clicker));
        assertTrue("clicker screen: " + host.screen(), host.current() instanceof BleClickerActivity);
        BleClickerActivity clickerScreen = (BleClickerActivity) host.current();
        assertEquals(View.VISIBLE, clickerScreen.findViewById(R.id.clicker_connecting_screen).getVisibility());

        // The phone advertises and serves the clicker's GATT service.
        Object clicker = field(clickerScreen.presenter, "clicker");
        BluetoothGattServer gattServer = (BluetoothGattServer) field(clicker, "gattServer");
        BluetoothGattService service = gattServer.getService(RemoteServiceConstants.SERVICE_UUID);
        assertNotNull("the clicker service", service);
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(CLICKER_CHARACTERISTIC);
        assertNotNull("the clicker characteristic", characteristic);

        // A computer connects and writes the presentation it shows.
        BluetoothDevice computer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        // The connection is announced before the write. The write is not a prepared write, asks
        // for a response and starts at offset 0, and it carries the presentation bytes.
        shadowOf(gattServer).notifyConnection(computer);
        shadowOf(gattServer).notifyOnCharacteristicWriteRequest(computer, 1, characteristic, false, true, 0,
                "pq2024review:7".getBytes(StandardCharsets.UTF_8));
        // Allows time for the write to be handled and for the clicker viewer to replace the
        // clicker screen.
        host.waitMillis(3500);

        assertTrue("clicker viewer: " + host.screen(), host.current() instanceof ClickerViewerActivity);
        ClickerViewerActivity viewer = (ClickerViewerActivity) host.current();
        // Lets the navigation fragment attach and its presenter pick up a navigator before it is
        // read.
        host.waitMillis(1000);
        Object navigation = field(viewer.getSupportFragmentManager().findFragmentById(R.id.navigation_fragment_holder), "presenter");
        Navigator navigator = (Navigator) field(navigation, "navigator");
        // The step is checked relative to where it starts, so the test does not depend on which
        // step the viewer opens on.
        int before = navigator.getCurrentStep();
        host.tap(viewer.findViewById(R.id.next));
        host.waitMillis(500);
        assertEquals(before + 1, navigator.getCurrentStep());

        // The presenter notes open from the menu.
        host.menu("menu_presenter_notes");
        assertNotNull(viewer.getSupportFragmentManager().findFragmentByTag("PresenterNotesFragment"));
        TextView notes = viewer.findViewById(R.id.notes_view);
        assertTrue("the notes show: " + host.screen(), notes.isShown());
        assertEquals("Revenue is up 12 percent; point at the chart.", notes.getText().toString());
        // Opening the notes also changes the toolbar title to the notes title.
        assertEquals(viewer.getString(R.string.presenter_notes_title), String.valueOf(viewer.getToolbar().getTitle()));
    }
}
