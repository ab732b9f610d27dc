/*
 * Exercises view links and links into the app end to end, with the class-wide replacement server
 * and a fresh AppHost per test, then checks the link forms Extractor accepts and the link list
 * cache of ShareLinkModel directly. Server answers arrive on the network's own time, so the
 * helpers poll with waitFor and then assert the screen they reached: viewerParameters for the
 * presentation viewer and routerFragment for the share-link router. The server is started once and
 * keeps its state across tests, so links, sessions and views made by one test are still there for
 * the next. The cache test avoids the network and the clock, using a counting fake service, a call
 * that already has its answer and an overridden time source.
 */
package com.soltenor.android.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.R;
import com.soltenor.android.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.canvas.launcher.CanvasLauncher;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.canvas.router.Extractor;
import com.soltenor.android.canvas.router.LinkRouterActivity;
import com.soltenor.android.di.module.NetModule;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.network.share.RevocableShareRequestBody;
import com.soltenor.android.network.share.RevocableShareUpdateRequestBody;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.share.link.ErrorScreenFragment;
import com.soltenor.android.share.link.manage.ShareLinkActivity;
import com.soltenor.android.share.link.manage.ShareLinkListSerializer;
import com.soltenor.android.share.link.manage.ShareLinkModel;
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailFragment;
import com.soltenor.android.share.link.open.ShareLinkRouterActivity;
import com.soltenor.android.share.link.open.ViewerIdentificationFragment;
import com.soltenor.android.start.AppHost;
import com.soltenor.android.start.Settings;
import com.google.gson.JsonObject;
import com.vincentbrison.openlibraries.android.dualcache.Builder;
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.soltenor.android.start.ProvidersTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubs.server.ReplacementServer;

/**
 * View links (manage and open) and the links into the app (presentation, comment and shortcut
 * links, the onboarding notification), each from the app's start against the replacement server,
 * then the link forms and the list cache rule they rest on.
 */
@RunWith(ProvidersTestRunner.class)
public class LinksTest {
    /**
     * signedIn compares the first launched activity against this class name, as a string.
     */
    private static final String LOGIN = "com.soltenor.android.viewer.login.LoginActivity";
    /**
     * viewerParameters waits until the current activity has this class name; that activity's
     * intent carries the call parameters the tests inspect.
     */
    private static final String NEXT_VIEWER = "com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity";
    /**
     * The oid that description() reads from the server; created links, viewer launches and the
     * fake list entries are all checked against it.
     */
    private static final String REVIEW = "pq2024review";
    /**
     * Used with matches(), so the whole statistics text must fit: group 1 is the view count and
     * group 2 the viewer count. For example, "3 views, viewers: 2" gives 3 and 2, and "1 view,
     * viewers: 1" also matches.
     */
    private static final Pattern STATISTICS = Pattern.compile("(\\d+) views?, viewers: (\\d+)");
    /**
     * Used with find() on the chooser text; group 1 is the link token, made only of letters,
     * digits, underscore and hyphen, which is then looked up with server.link.
     */
    private static final Pattern VIEW_LINK = Pattern.compile("https://soltenor\\.com/view/([A-Za-z0-9_-]+)");

    /**
     * Shared by every test in the class and never reset between them, which is why the statistics
     * checks allow counts above the seeded ones.
     */
    static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        // Retrofit and OkHttp take the platform from this property: on Android, Retrofit hands its
        // answers to the main thread, where the presenters touch their views.
        System.setProperty("java.vm.name", "Dalvik");
        // The server must be running before pointAt, so Settings is given its address before any
        // AppHost exists.
        server = ReplacementServer.start();
        Settings.pointAt(server);
    }

    @AfterClass
    public static void stopServer() {
        // Runs once, after the last test.
        server.shutdown();
    }

    /**
     * A fresh host has no session, so the first screen must be the login screen; it returns after
     * the browser step without checking which screen followed.
     */
    private static AppHost signedIn(String user, String password) {
        AppHost host = new AppHost(server);
        Activity first = host.launch();
        assertEquals(LOGIN, first.getClass().getName());
        host.tap(host.findById("loginButton"));
        host.browserLogin(user, password);
        return host;
    }

    /** The presentation as the server describes it, read the way the app reads it. */
    private static SoltenorDescription description(String oid) throws Exception {
        // Parses the server's JSON with the app's own Moshi adapter, so intents built from it hold
        // the same description the app would build from a network answer. It throws if the JSON
        // does not fit the type.
        return NetModule.Companion.getMoshi().adapter(SoltenorDescription.class)
                .fromJson(server.presentation(oid).toString());
    }

    private static CanvasCallParameters viewerParameters(AppHost host) {
        // waitFor returns quietly on timeout, so the assertion below is what fails the test when
        // the viewer never appears.
        waitFor(host, () -> host.current() != null && NEXT_VIEWER.equals(host.current().getClass().getName()));
        Activity viewer = host.current();
        assertEquals(NEXT_VIEWER, viewer.getClass().getName());
        // Null if the viewer was started without the extra under this key.
        return viewer.getIntent().getParcelableExtra(CanvasLauncher.SOLTENOR_CALL_PARAMETERS);
    }

    private static Fragment routerFragment(AppHost host) {
        // The wait ends at any fragment activity whose container holds a fragment, so the next
        // assertion is what rejects a wrong activity.
        waitFor(host, () -> host.current() instanceof FragmentActivity
                && ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.container) != null);
        Activity activity = host.current();
        assertEquals(ShareLinkRouterActivity.class, activity.getClass());
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * findByText reports absence by throwing AssertionError; that is caught here so absence can be
     * asserted and polled.
     */
    private static boolean shows(AppHost host, String text) {
        try {
            host.findByText(text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Lets the app run until the condition holds (answers come on the network's own time), at most 10 s. */
    private static void waitFor(AppHost host, BooleanSupplier condition) {
        // The deadline is wall-clock time, while each step lets the host run 100 ms.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds costs no waiting. On timeout
        // the loop just ends, and the caller's assertion decides.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            host.waitMillis(100);
        }
    }

    private static void confirmDialog(AppHost host) {
        // Null when no dialog has been shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog asked", dialog);
        // The dialog may be either the AndroidX or the framework AlertDialog, and each has its own
        // getButton. Any other dialog type fails with a ClassCastException.
        View ok = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        // Pumping after the click lets the confirmed action's work run before the caller polls.
        host.pump();
    }

    // ------------------------------------------------------------------ view links

    /** The share screen lists the links, creates one and hands its text to the chooser, then deactivates it. */
    @Test
    public void createAndDeactivateLink() throws Exception {
        AppHost host = signedIn("alice", "alice-pass");
        // Opens the share screen directly with the intent it builds from the description, skipping
        // the viewer.
        host.open(ShareLinkActivity.constructIntent(AppHost.app(), description(REVIEW)));
        assertEquals(ShareLinkActivity.class, host.current().getClass());
        assertTrue(shows(host, "Board link"));
        // The server holds this link as revoked; the list must leave it out.
        assertFalse("a revoked link is not listed", shows(host, "Old link"));
        // Board link: seeded with three sessions from two devices, the last one 30 s ago (other
        // tests' views of the link may have added more).
        View boardRow = (View) host.findByText("Board link").getParent().getParent();
        // The view id is spelled as it is declared in the app's resources.
        TextView statistics = boardRow.findViewById(R.id.share_link_statistcs_text);
        // The statistics arrive in a separate answer after the row is drawn, so the test waits for
        // the text to be shown.
        waitFor(host, () -> statistics.getVisibility() == View.VISIBLE);
        Matcher counts = STATISTICS.matcher(statistics.getText());
        assertTrue(String.valueOf(statistics.getText()), counts.matches());
        assertTrue(Integer.parseInt(counts.group(1)) >= 3);
        assertTrue(Integer.parseInt(counts.group(2)) >= 2);
        // The on-air marker follows from the seeded session of 30 s ago noted above.
        assertEquals(View.VISIBLE, boardRow.findViewById(R.id.share_link_on_air).getVisibility());

        host.tap(host.findById("add_share_link"));
        host.type("link_name", "Investor link");
        host.tap(host.findById("save_share_button"));
        // Saving posts the new link and then hands a chooser to the system; the host records it as
        // an external intent, which the test waits for.
        waitFor(host, () -> !host.externalIntents().isEmpty());

        // Takes the newest recorded external intent, which is the chooser from this save.
        Intent chooser = host.externalIntents().get(host.externalIntents().size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The link text sits in the EXTRA_TEXT of the intent wrapped in the chooser's
        // EXTRA_INTENT.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        Matcher link = VIEW_LINK.matcher(text);
        assertTrue(text, link.find());
        String token = link.group(1);
        // The server's record of the new link, checked for its name, its presentation and its
        // active state.
        JsonObject created = server.link(token);
        assertEquals("Investor link", created.get("name").getAsString());
        assertEquals(REVIEW, created.get("soltenor_oid").getAsString());
        assertFalse(created.get("revoked").getAsBoolean());

        host.back();
        // Opens the new link's detail, which has the delete button.
        host.tap(host.findByText("Investor link"));
        host.tap(host.findById("delete_button"));
        // Deleting asks for confirmation first; nothing reaches the server until the positive
        // button is pressed.
        confirmDialog(host);
        // The row leaves the list only after the server answers, so the test waits for that.
        waitFor(host, () -> !shows(host, "Investor link"));

        // Deactivating marks the server record revoked rather than removing it, so the token still
        // resolves.
        assertTrue(server.link(token).get("revoked").getAsBoolean());
        assertFalse(shows(host, "Investor link"));
        assertTrue(shows(host, "Board link"));
    }

    /**
     * The new-link form stays open with the typed name when the share screen is recreated, as on a
     * rotation, and back from it still returns to the link list, not out of the screen.
     */
    @Test
    public void linkFormKeptWhenScreenRecreated() throws Exception {
        AppHost host = signedIn("alice", "alice-pass");
        host.open(ShareLinkActivity.constructIntent(AppHost.app(), description(REVIEW)));
        host.tap(host.findById("add_share_link"));
        host.type("link_name", "Investor link");

        // Recreating the activity stands in for a configuration change such as rotation. settle
        // lets the new instance restore its fragments and the typed text.
        host.current().recreate();
        host.settle();
        assertEquals("Investor link", ((TextView) host.findById("link_name")).getText().toString());

        host.back();
        host.settle();
        // Back after recreation must pop the detail fragment and leave the share screen in place:
        // no fragment under the detail tag, and the list shown.
        assertEquals(host.screen(), ShareLinkActivity.class, host.current().getClass());
        assertNull(((ShareLinkActivity) host.current()).getSupportFragmentManager().findFragmentByTag(ShareLinkDetailFragment.TAG));
        assertTrue(shows(host, "Board link"));
    }

    /** An active view link opens the presentation at once, carrying the link id. */
    @Test
    public void openActiveLink() {
        // No sign-in: an active view link opens for a host that has no session.
        AppHost host = new AppHost(server);
        host.openUri("https://soltenor.com/view/lnkq1active0");
        CanvasCallParameters parameters = viewerParameters(host);
        assertEquals(REVIEW, parameters.getSoltenorDescription().getOid());
        // The link id travels in the launch parameters, separate from the presentation
        // description.
        assertEquals("lnkq1active0", parameters.getLaunchParameters().getRevocableLinkId());
    }

    /** A revoked view link shows the error screen, and nothing opens. */
    @Test
    public void openRevokedLink() {
        AppHost host = new AppHost(server);
        host.openUri("https://soltenor.com/view/lnkq1revoked");
        // For a revoked link the router puts the error screen in its container and never starts
        // the viewer.
        assertTrue(routerFragment(host) instanceof ErrorScreenFragment);
    }

    /** A link that asks who views: an invalid email is refused, a valid one is posted and the presentation opens. */
    @Test
    public void openLinkAskingIdentification() {
        AppHost host = new AppHost(server);
        host.openUri("https://soltenor.com/view/lnkq1identfy");
        // This link needs identification, so the router shows the identification form before
        // anything opens.
        assertTrue(routerFragment(host) instanceof ViewerIdentificationFragment);

        host.type("viewer_id_name", "Dana Viewer");
        host.type("viewer_id_email", "dana-at-example");
        host.tap(host.findById("viewer_id_send_button"));
        // An invalid email keeps the form on screen and posts nothing, which the next line checks
        // against the exact request line.
        assertEquals(ShareLinkRouterActivity.class, host.current().getClass());
        assertFalse(server.requests().contains("POST /api/v1/insights/viewers/lnkq1identfy/"));

        host.type("viewer_id_email", "dana@example.com");
        host.tap(host.findById("viewer_id_send_button"));
        // The post goes out over the network, so the test waits until the server has recorded it
        // before checking the viewer.
        waitFor(host, () -> server.requests().contains("POST /api/v1/insights/viewers/lnkq1identfy/"));
        assertTrue(server.requests().contains("POST /api/v1/insights/viewers/lnkq1identfy/"));
        assertEquals(REVIEW, viewerParameters(host).getSoltenorDescription().getOid());
    }

    // ------------------------------------------------------------------ links into the app

    /** A presentation link (/p/oid) opens the presentation after the auth refresh. */
    @Test
    public void oidLinkOpensPresentation() {
        AppHost host = signedIn("alice", "alice-pass");
        host.openUri("https://soltenor.com/p/" + REVIEW + "/");
        CanvasCallParameters parameters = viewerParameters(host);
        assertEquals(REVIEW, parameters.getSoltenorDescription().getOid());
        // A presentation link is launched with the link source, unlike the shortcut and
        // notification launches below.
        assertEquals(LaunchParameters.Source.FROM_SOLTENOR_LINK, parameters.getLaunchParameters().getSource());
    }

    /** A comment link of a signed-in user opens the presentation with that comment thread. */
    @Test
    public void commentLinkOpensThread() {
        AppHost host = signedIn("alice", "alice-pass");
        host.openUri("https://www.soltenor.com/p/" + REVIEW + "/obj-2/open_comment_thread");
        CanvasCallParameters parameters = viewerParameters(host);
        assertEquals(REVIEW, parameters.getSoltenorDescription().getOid());
        assertTrue(parameters.getCommentParameters().isOpenCommentThread());
        // The path segment after the oid becomes the comment object id, and the trailing marker
        // turns on the comment thread.
        assertEquals("obj-2", parameters.getCommentParameters().getCommentZObjectId());
    }

    /** A comment link with no path, the oid and the marker in its query, opens the presentation with the comment threads. */
    @Test
    public void commentLinkWithoutPathOpensPresentation() {
        AppHost host = signedIn("alice", "alice-pass");
        host.openUri("https://taps.io/?oid=" + REVIEW + "&open_comment_thread");
        CanvasCallParameters parameters = viewerParameters(host);
        assertEquals(REVIEW, parameters.getSoltenorDescription().getOid());
        // Here the marker is a query key with no value, and the oid comes from the query.
        assertTrue(parameters.getCommentParameters().isOpenCommentThread());
    }

    /** A launcher shortcut opens its presentation as a shortcut launch. */
    @Test
    public void shortcutOpensPresentation() throws Exception {
        AppHost host = signedIn("alice", "alice-pass");
        // The shortcut intent is built by the router's own factory, so the test goes through the
        // same route a launcher shortcut takes.
        host.open(LinkRouterActivity.Companion.createIntentForAppShortcut(AppHost.app(), description(REVIEW)));
        CanvasCallParameters parameters = viewerParameters(host);
        assertEquals(REVIEW, parameters.getSoltenorDescription().getOid());
        assertEquals(LaunchParameters.Source.FROM_APP_SHORTCUT, parameters.getLaunchParameters().getSource());
    }

    /**
     * First install with the remote parameter on a variant: the job is scheduled from the default
     * parameters (48 h), shows the notification when the system runs it, and its action opens the
     * presentation through the router and dismisses the notification.
     */
    @Test
    public void onboardingNotificationShowsAndOpens() throws Exception {
        // The app has started (a fresh install); no screen is needed for the job.
        AppHost host = new AppHost(server);
        // The remote parameter as a fetch would answer it: the app's defaults with the test on a variant.
        Map<String, Object> remote = new HashMap<>(RemoteConfig.Parameter.Companion.asMap());
        // Only the onboarding entry differs from the app's defaults; every other parameter keeps
        // its default value.
        remote.put(RemoteConfig.Parameter.ON_BOARDING_NOTIFICATION.getKey(), "variant_a");
        // Installing the map as defaults takes the place of a fetch. This is asynchronous, so
        // eligibility is polled below.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        // Reads the presenter from the application's private field by reflection; this throws
        // NoSuchFieldException if the field is renamed.
        Field field = AppHost.app().getClass().getDeclaredField("onBoardingNotificationPresenter");
        field.setAccessible(true);
        OnBoardingNotificationPresenter presenter = (OnBoardingNotificationPresenter) field.get(AppHost.app());
        long settled = System.currentTimeMillis() + 10000;
        // Pumps the host in 50 ms steps for at most 10 s until the defaults have taken effect.
        while (!presenter.isEligibleForNotification() && System.currentTimeMillis() < settled) {
            host.pump(50);
        }
        assertTrue("a first install on a variant is eligible", presenter.isEligibleForNotification());
        // Schedules the job that the assertions below look up by its tag.
        presenter.checkAndScheduleNotification();

        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag("OnBoardingNotificationJob");
        // Exactly one request under the tag, so scheduling did not add a duplicate.
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        // 48 h is 48 × 3,600,000 = 172,800,000 ms, the delay taken from the default parameters.
        assertEquals(TimeUnit.HOURS.toMillis(48), request.getStartMs());

        // What the job service does when the system runs the job.
        JobProxy.Common common = new JobProxy.Common(AppHost.app(), new JobCat("LinksTest"), request.getJobId());
        // Looks up the pending request for the scheduled job id; null would mean the job was not
        // stored.
        JobRequest pending = common.getPendingRequest(true, false);
        assertNotNull(pending);
        // Runs the job on the spot, as the job service would when the system starts it.
        common.executeJobRequest(pending, null);

        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification waits for its picture (Picasso batches its answers): let time pass.
        long deadline = System.currentTimeMillis() + 10000;
        // Idles the main looper 100 ms at a time and sleeps 20 ms of real time, so work on other
        // threads can deliver the picture.
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // One notification only, so the job showed it once.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);

        // Opens the saved intent of the first action's PendingIntent through the host, as a tap on
        // that action would.
        host.open(shadowOf(notification.actions[0].actionIntent).getSavedIntent());
        CanvasCallParameters parameters = viewerParameters(host);
        assertEquals(LaunchParameters.Source.FROM_ONBOARDING_NOTIFICATION, parameters.getLaunchParameters().getSource());
        // Once the action has opened the presentation, the notification is gone.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    // ------------------------------------------------------------------ rules

    private static Intent view(String uri) {
        // A VIEW intent whose data is the parsed string, the shape the router receives.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** The link forms Extractor reads an oid or a view-link key from. */
    @Test
    public void extractorLinkForms() {
        // Accepted forms: /p/ and /m/ paths, the oid followed by a title, and an oid query on the
        // presentation host, the tap-link host or a bare host.
        assertEquals("abcdefghijkl", Extractor.oidFromStartingUri(view("https://soltenor.com/p/abcdefghijkl/")));
        assertEquals("abcdefghijkl", Extractor.oidFromStartingUri(view("https://soltenor.com/m/abcdefghijkl")));
        assertEquals("abcdefghijkl", Extractor.oidFromStartingUri(view("https://soltenor.com/abcdefghijkl/my-title/")));
        assertEquals("abcdefghijkl", Extractor.oidFromStartingUri(view("https://soltenor.com/open_on_android?oid=abcdefghijkl")));
        assertEquals("abcdefghijkl", Extractor.oidFromStartingUri(view("https://taps.io/xyz?oid=abcdefghijkl")));
        assertEquals("abcdefghijkl", Extractor.oidFromStartingUri(view("https://soltenor.com?oid=abcdefghijkl")));
        // A live path gives its room segment through the same method.
        assertEquals("room1", Extractor.oidFromStartingUri(view("https://soltenor.com/live/room1")));
        // A path that carries no oid, and an intent with no data at all, both give null.
        assertNull(Extractor.oidFromStartingUri(view("https://soltenor.com/settings/profile")));
        assertNull(Extractor.oidFromStartingUri(new Intent(Intent.ACTION_VIEW)));

        // The auth key is read only from the tap-link host; the same query on a presentation link
        // gives null.
        assertEquals("key1", Extractor.authKeyFromTapstreamIntent(view("https://taps.io/xyz?auth_key=key1")));
        assertNull(Extractor.authKeyFromTapstreamIntent(view("https://soltenor.com/p/abcdefghijkl/?auth_key=key1")));
        String data = "{\"hits\":[{\"custom_parameters\":{\"oid\":\"old\"}},"
                + "{\"custom_parameters\":{\"oid\":\"abcdefghijkl\",\"auth_key\":\"key2\"}}]}";
        // With two hits the second hit's values are returned, not the first hit's oid of "old".
        assertEquals("abcdefghijkl", Extractor.oidFromTapstreamData(data));
        assertEquals("key2", Extractor.authKeyFromTapstreamData(data));
        assertNull(Extractor.oidFromTapstreamData(null));
        // Null data and an empty hit list both give null.
        assertNull(Extractor.oidFromTapstreamData("{\"hits\":[]}"));
    }

    /** The link list is served from the cache for 10 seconds after a fetch, then fetched again. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void linkListCachedForTenSeconds() {
        // Counts list calls, so the test can tell a server fetch from a cache hit.
        CountingLinkService service = new CountingLinkService();
        // A RAM-only cache at version 1 with the app's list serializer. The raw cast bridges the
        // serializer's declared type to the cache's element type.
        DualCache<List<RevocableShareLinkInfo>> cache = new Builder<List<RevocableShareLinkInfo>>("links-test", 1)
                .useSerializerInRam(100000, (CacheSerializer) new ShareLinkListSerializer(NetModule.Companion.getMoshi()))
                .noDisk()
                .build();
        // A one-element array, so the anonymous subclass reads a clock the test can move; it
        // starts at 1000 s in nanoseconds.
        final long[] now = {TimeUnit.SECONDS.toNanos(1000)};
        ShareLinkModel model = new ShareLinkModel(service, cache, "1001", REVIEW, null) {
            @Override
            protected long getCurrentNanoTime() {
                return now[0];
            }
        };
        List<List<RevocableShareLinkInfo>> answers = new ArrayList<>();
        // Collects each list handed back; any failure fails the test at once.
        NetworkCallback<List<RevocableShareLinkInfo>> callback = new NetworkCallback<List<RevocableShareLinkInfo>>() {
            @Override
            public void onSuccess(List<RevocableShareLinkInfo> response) {
                answers.add(response);
            }

            @Override
            public void onFailure(Throwable e) {
                throw new AssertionError(e);
            }
        };

        // Trace: a fetch at 1000 s, so one request; at 1009 s, 9 s later, the cache answers and
        // the count stays 1; at 1011 s, 11 s after the fetch, it fetches again and the count is 2.
        // Every call answers, giving three lists.
        model.getAll(callback);
        now[0] += TimeUnit.SECONDS.toNanos(9);
        model.getAll(callback);
        assertEquals(1, service.listRequests);
        now[0] += TimeUnit.SECONDS.toNanos(2);
        model.getAll(callback);
        assertEquals(2, service.listRequests);
        assertEquals(3, answers.size());
        // The service returned two links but the answer holds one, so the revoked link was
        // dropped.
        assertEquals("only active links are kept", 1, answers.get(0).size());
        // The second answer came from the cache and still holds the active link.
        assertEquals("lnkq1active0", answers.get(1).get(0).getLinkId());
    }

    /** A link service answering the list at once: one active and one revoked link. */
    private static final class CountingLinkService implements SoltenorLinkService {
        int listRequests;

        @Override
        public Call<List<RevocableShareLinkInfo>> getRevocableShareLinkList(String soltenorOid) {
            // Counts every list call and answers through a call that already has its result, so
            // the model's callback runs before getAll returns.
            listRequests++;
            List<RevocableShareLinkInfo> list = new ArrayList<>();
            list.add(info("lnkq1active0", false));
            list.add(info("lnkq1revoked", true));
            return new Answered<>(list);
        }

        private static RevocableShareLinkInfo info(String id, boolean revoked) {
            // The revoked flag is also passed negated to Permission, and the id fills two fields.
            return new RevocableShareLinkInfo(REVIEW, revoked, id, true, "1001", null, null,
                    "2024-05-11T10:00:00", new com.soltenor.android.network.share.Permission(!revoked), id, false);
        }

        @Override
        public Call<RevocableShareLinkInfo> getRevocableShareLinkInfoByToken(String token) {
            // The list path under test must not call this or the methods below; any such call
            // fails the test with this exception.
            throw new UnsupportedOperationException();
        }

        @Override
        public Call<RevocableShareLinkInfo> getRevocableShareLinkInfoByTokenWithSharerName(String token) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Call<RevocableShareLinkInfo> generateRevocableShareLink(RevocableShareRequestBody body) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Call<RevocableShareLinkInfo> updateRevocableShareLink(String linkId, RevocableShareUpdateRequestBody body) {
            throw new UnsupportedOperationException();
        }
    }

    /** A call that has its answer already. */
    private static final class Answered<T> implements Call<T> {
        private final T body;

        Answered(T body) {
            this.body = body;
        }

        @Override
        public Response<T> execute() {
            return Response.success(body);
        }

        @Override
        public void enqueue(Callback<T> callback) {
            // Delivers the success on the calling thread before enqueue returns, with no executor
            // in between.
            callback.onResponse(this, Response.success(body));
        }

        @Override
        public boolean isExecuted() {
            // Reports true every time, even before execute or enqueue is called.
            return true;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Call<T> clone() {
            // A new call with the same body, so a cloned call answers the same way.
            return new Answered<>(body);
        }

        @Override
        public Request request() {
            // A placeholder local request, built only because the interface requires one.
            return new Request.Builder().url("http://127.0.0.1/").build();
        }

        @Override
        public Timeout timeout() {
            // No timeout applies, since nothing waits on I/O.
            return Timeout.NONE;
        }
    }
}
