/*
 * Drives the app under Robolectric through AppHost to keep a presentation offline from its details
 * screen, cancel that download, remove it and open it with no network, then checks the storage
 * rules beneath. Each test gets a fresh AppHost, and through it the bound OfflineSaveService, in
 * the @Before step, with Wi-Fi connected; one ReplacementServer serves the whole class. Results
 * are read straight from the service's SoltenorStateStorage, reached by reflection. Its lookups
 * answer through a callback, so storedInfo polls until the answer arrives.
 */
package com.soltenor.android.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.room.Room;

import com.soltenor.android.R;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.data.db.AppDataBase;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.details.SoltenorDetailsActivity;
import com.soltenor.android.service.offlinesave.OfflineSaveService;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.start.AppHost;
import com.soltenor.android.start.ProvidersTestRunner;
import com.soltenor.android.start.Settings;
import com.soltenor.android.storage.AppStorage;
import com.soltenor.android.storage.NotEnoughSpaceException;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.list.db.SoltenorStorageInfoDo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.ReplacementServer;

/**
 * Keeping a presentation offline from the details screen, cancelling it, removing it, and the
 * storage rules underneath (five cached kept; a full disk becomes NotEnoughSpaceException).
 * Robolectric runs no service by itself: AppHost creates the app's OfflineSaveService and hands
 * its binder to bindService; the test plays the system's part of delivering each startService intent.
 */
@RunWith(ProvidersTestRunner.class)
public class OfflineTest {
    /**
     * The presentation id used for storage lookups; it is also matched against the server's
     * request paths, to tell which requests fetched this presentation.
     */
    private static final String OID = "pq2024review";

    /**
     * Static, so it is started once before every test in the class and shut down once after them
     * all.
     */
    private static ReplacementServer server;
    private AppHost host;
    private OfflineSaveService service;
    /**
     * Numbers each start command delivered by deliverStartedServices; the pre-increment makes the
     * first id 1, and JUnit's new instance per test starts the count afresh.
     */
    private int startId;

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
    public void startService() {
        host = new AppHost(server);
        // Granted before any screen opens, so posting a notification does not wait on a permission
        // request.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The instance AppHost created and whose binder it handed to bindService, so storage()
        // reads the same state the app's screens use.
        service = host.service(OfflineSaveService.class);
        // Wi-Fi rather than Robolectric's default mobile data, so tapping download goes ahead
        // without the app asking first.
        setNetwork(true);
    }

    /** On Wi-Fi, or with no network at all (Robolectric starts on mobile data, where the app asks first). */
    private void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network type stays TYPE_WIFI in both cases; only the detailed and coarse states flip
        // between CONNECTED and DISCONNECTED.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // The shadow alone only changes what later queries return; the broadcast tells the
        // receivers registered for connectivity changes.
        AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @After
    public void stopService() {
        // Robolectric never destroys the service itself, so it is ended here after each test.
        service.onDestroy();
    }

    private SoltenorDetailsActivity openDetails() {
        host.launch();
        host.tap(host.findById("loginButton"));
        // Submits the credentials to the server and opens the redirect it answers, which is what
        // brings the list screen up.
        host.browserLogin("alice", "alice-pass");
        // The screen dump in the message shows what was visible if the step fails.
        assertTrue("list after login: " + host.screen(), host.current() instanceof SoltenorListActivity);
        host.tap(host.findByText("Quarterly Review"));
        assertTrue("details: " + host.screen(), host.current() instanceof SoltenorDetailsActivity);
        return (SoltenorDetailsActivity) host.current();
    }

    /** The system's part: the intents the app passed to startService reach the service. */
    private void deliverStartedServices() {
        Intent intent;
        // Drains the application shadow's queue of started-service intents, handing each one to
        // the same service instance; an empty queue skips the loop.
        while ((intent = shadowOf(AppHost.app()).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, ++startId);
        }
        // Runs the main looper until it has been quiet for a moment, so work the start commands
        // posted there gets done.
        host.pump();
    }

    private SoltenorStateStorage storage() throws Exception {
        // Looked up by its private field name, so renaming that field makes this throw
        // NoSuchFieldException.
        Field field = OfflineSaveService.class.getDeclaredField("soltenorStateStorage");
        field.setAccessible(true);
        return (SoltenorStateStorage) field.get(service);
    }

    private SoltenorStorageInfoDo storedInfo(SoltenorStateStorage storage, String oid) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<SoltenorStorageInfoDo> info = new AtomicReference<>();
        // The storage takes a Kotlin function, hence the Unit return; the answer may come on
        // another thread, which is why it is held in atomics.
        storage.getSoltenorDownloadInfo(oid, stored -> {
            info.set(stored);
            done.set(true);
            return kotlin.Unit.INSTANCE;
        });
        // Waits up to 200 × 20 ms, about 4 s. waitMillis also steps the main looper, so callbacks
        // posted there run. If no answer has come by then, the assert fails; an answer of null
        // means there is no row.
        for (int i = 0; i < 200 && !done.get(); i++) {
            host.waitMillis(20);
        }
        assertTrue(done.get());
        return info.get();
    }

    private Notification notificationTitled(String title) {
        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            // Compared on the title alone; null comes back when no posted notification has that
            // title, which the cancel test relies on.
            if (text != null && text.toString().equals(title)) {
                return notification;
            }
        }
        return null;
    }

    private void downloadAndWait(SoltenorDetailsActivity details) throws Exception {
        host.tap(details.findViewById(R.id.download));
        deliverStartedServices();
        // Up to 100 checks, 100 ms apart. If the row never turns offline, it returns quietly and
        // leaves the caller's assertions to fail.
        for (int i = 0; i < 100; i++) {
            SoltenorStorageInfoDo info = storedInfo(storage(), OID);
            if (info != null && info.getSavedOffline()) {
                return;
            }
            host.waitMillis(100);
        }
    }

    @Test
    public void keepOfflineDownloadsThePresentationAndMarksItOffline() throws Exception {
        SoltenorDetailsActivity details = openDetails();
        downloadAndWait(details);

        SoltenorStorageInfoDo info = storedInfo(storage(), OID);
        assertNotNull("a row for the presentation", info);
        assertTrue("marked offline", info.getSavedOffline());
        // The stored version must equal the current_version the server reports for the
        // presentation.
        assertEquals(server.presentation(OID).get("current_version").getAsInt(), info.getCurrentVersion());
        assertTrue("the XML is in the content folder", new File(AppStorage.getSoltenorXmlPath(info.getUuid())).exists());
        assertTrue("the server served the XML", server.requests().stream().anyMatch(r -> r.contains("/storage/xml/" + OID)));
        // Gives the service time to post its notification after the row is marked.
        host.waitMillis(500);
        assertNotNull("success notification", notificationTitled(AppHost.app().getString(R.string.notification_title_download_success)));
    }

    @Test
    public void secondTapCancelsTheDownload() throws Exception {
        SoltenorDetailsActivity details = openDetails();
        // A slow network: the server answers nothing until the second tap has come.
        synchronized (server) {
            // The first tap starts the download, whose request cannot be answered while this
            // thread holds the server's monitor.
            host.tap(details.findViewById(R.id.download));
            deliverStartedServices();
            // A second tap on the same button while the download runs cancels it.
            host.tap(details.findViewById(R.id.download));
            deliverStartedServices();
        }
        // The monitor is released by now; the wait lets any late response land before the checks.
        host.waitMillis(1000);

        SoltenorStorageInfoDo info = storedInfo(storage(), OID);
        // Either outcome counts as cancelled: no row at all, or a row not marked offline.
        assertTrue("not offline after the cancel", info == null || !info.getSavedOffline());
        assertNull("no success notification", notificationTitled(AppHost.app().getString(R.string.notification_title_download_success)));
    }

    @Test
    public void removeFromDeviceAsksThenDeletesFolderAndRow() throws Exception {
        SoltenorDetailsActivity details = openDetails();
        downloadAndWait(details);
        SoltenorStorageInfoDo info = storedInfo(storage(), OID);
        assertTrue(info.getSavedOffline());
        File folder = new File(AppStorage.getSoltenorContentFolder(info.getUuid()));
        assertTrue(folder.exists());

        // On a presentation already kept offline, the same button opens a confirmation dialog
        // instead of downloading.
        host.tap(details.findViewById(R.id.download));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the remove dialog asks first", dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the deletion finish before both the row and the folder are checked.
        host.waitMillis(500);

        assertNull("the row is gone", storedInfo(storage(), OID));
        assertFalse("the folder is gone", folder.exists());
    }

    @Test
    public void withNoNetworkTheListListsAndOpensTheOfflineCopy() throws Exception {
        downloadAndWait(openDetails());
        assertTrue(storedInfo(storage(), OID).getSavedOffline());

        setNetwork(false);
        // A snapshot of the request count, so only the requests made from here on are checked
        // below.
        int served = server.requests().size();
        // Launched again while still logged in, so the list comes first with no login.
        host.launch();
        assertTrue("list from the start: " + host.screen(), host.current() instanceof SoltenorListActivity);
        String screen = host.screen();
        assertTrue("the offline copy is listed: " + screen, screen.contains("Quarterly Review"));
        // A presentation the server lists but that was never kept offline must not appear while
        // offline.
        assertFalse("the one not kept offline is not: " + screen, screen.contains("Product Roadmap"));

        host.tap(host.findByText("Quarterly Review"));
        assertTrue("details: " + host.screen(), host.current() instanceof SoltenorDetailsActivity);
        host.tap(host.findById("presentButton"));
        Navigator navigator = null;
        // Polls up to 40 × 250 ms, about 10 s, re-reading the navigator each time because the
        // activity on top can change while the viewer opens.
        for (int i = 0; i < 40 && (navigator == null || !navigator.isReady()); i++) {
            host.waitMillis(250);
            navigator = host.current() instanceof BaseSoltenorViewerActivity
                    ? ((BaseSoltenorViewerActivity) host.current()).getComponent().navigator() : null;
        }
        assertTrue("the viewer opened the offline copy: " + host.screen(), navigator != null && navigator.isReady());
        // No request made after the snapshot may name the presentation.
        for (String request : server.requests().subList(served, server.requests().size())) {
            assertFalse("nothing fetched for it offline: " + request, request.contains(OID));
        }
    }

    @Test
    public void onlyFiveViewedPresentationsStayCached() throws Exception {
        // A separate in-memory database, not the app's own; main-thread queries are allowed
        // because the test calls the storage directly.
        AppDataBase db = Room.inMemoryDatabaseBuilder(AppHost.app(), AppDataBase.class).allowMainThreadQueries().build();
        SoltenorStateStorage storage = new SoltenorStateStorage(new DataBaseProvider() {
            @Override
            public AppDataBase getInstance() {
                return db;
            }
        });
        // As the viewer does: the XML lands in the presentation's folder, then it counts as viewed.
        File firstFolder = null;
        // Six presentations, one more than the five that stay cached.
        for (int i = 1; i <= 6; i++) {
            String uuid = storage.getSoltenorUuid("cached" + i);
            AppStorage.saveFile(AppStorage.getSoltenorXmlPath(uuid), "<presentation/>");
            if (i == 1) {
                firstFolder = new File(AppStorage.getSoltenorContentFolder(uuid));
            }
            // The loop index doubles as the stored version.
            storage.setSoltenorDownloaded("cached" + i, i);
            host.waitMillis(30);
        }
        // Leaves time for the oldest entry to be dropped once the sixth is marked.
        host.waitMillis(300);

        // cached1 was marked first, so it is the one dropped, along with its folder, while cached2
        // to cached6 remain flagged as cached.
        assertNull("the oldest of six is dropped", storedInfo(storage, "cached1"));
        assertFalse("with its folder", firstFolder.exists());
        for (int i = 2; i <= 6; i++) {
            SoltenorStorageInfoDo info = storedInfo(storage, "cached" + i);
            assertNotNull("cached" + i + " kept", info);
            assertTrue(info.getCached());
        }
        db.close();
    }

    @Test
    public void aFullDiskBecomesNotEnoughSpace() {
        File target = new File(AppHost.app().getCacheDir(), "full/asset.bin");
        // Every read throws the out-of-space IOException, and the bulk read delegates to it, so
        // any copy loop hits the failure on its first read.
        InputStream fullDisk = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("write failed: ENOSPC (No space left on device)");
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return read();
            }
        };
        try {
            AppStorage.saveFileWithAbsPath(target.getAbsolutePath(), fullDisk);
            // Reaching this line means the save returned normally without throwing.
            throw new AssertionError("no exception");
        } catch (NotEnoughSpaceException expected) {
            // the storage turns ENOSPC into its own exception
        } catch (IOException other) {
            // Any other IOException means the out-of-space message was not turned into
            // NotEnoughSpaceException.
            throw new AssertionError("ENOSPC not recognised: " + other);
        }
    }
}
