/*
 * Starts the app against the replacement server, signs in through the browser login, opens a
 * presentation with the app's own CanvasLauncher and drives the viewer by tapping views while
 * simulated time passes. The server is shared by the class's tests; each test builds its own
 * AppHost, and the runner clears the libraries' process-wide instances between tests. Results are
 * read from the viewer's Navigator, its fragments and views, and from the server's log of
 * requests, which holds lines of the form "METHOD path". Two tests call the token and XML helpers
 * directly, without the app running.
 */
package com.soltenor.android.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenor.android.canvas.comment.CommentsFragment;
import com.soltenor.android.canvas.launcher.CanvasLauncher;
import com.soltenor.android.canvas.launcher.ImageParameters;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity;
import com.soltenor.android.canvas.views.EndScreenFragment;
import com.soltenor.android.network.ApplicationJsonAdapterFactory;
import com.soltenor.android.network.preziopen.xml.Compression;
import com.soltenor.android.network.preziopen.xml.SoltenorXmlResponse;
import com.soltenor.android.network.preziopen.xml.SoltenorXmlResponseConverter;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.StorageReadToken;
import com.soltenor.android.network.prezilist.description.StorageTokenHelper;
import com.soltenor.android.start.AppHost;
import com.soltenor.android.start.ProvidersTestRunner;
import com.soltenor.android.start.Settings;
import com.squareup.moshi.Moshi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import stubs.server.ReplacementServer;

/**
 * Opening and presenting a presentation: from the start, signed in, the app's own
 * launcher opens a presentation of the replacement server in the viewer over the engine stand-in.
 */
@RunWith(ProvidersTestRunner.class)
public class ViewerTest {
    /**
     * Presentation ids that the replacement server serves; description reads each one from it, and
     * the tests check request paths built from them.
     */
    private static final String PITCH = "pq2024review";
    private static final String CORE = "co2024overvw";
    /**
     * Passed as the revocable link id when opening from a link, which makes the viewer send view
     * events.
     */
    private static final String VIEW_LINK = "lnkq1active0";
    /** Its third step holds a video. */
    private static final String WITH_VIDEO = "pr2024roadmp";

    /**
     * Started once before the class's first test and shut down after its last; every AppHost of
     * the class talks to it.
     */
    static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start();
        // Must follow start, since the server's URL is only known then; the system properties it
        // sets are what the app reads when each test launches it.
        Settings.pointAt(server);
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** Starts the app and signs alice in, as a user would. */
    private static AppHost signedIn() {
        AppHost host = new AppHost(server);
        // The launch comes first because it is what hands the login page to the browser that
        // browserLogin submits.
        host.launch();
        host.browserLogin("alice", "alice-pass");
        return host;
    }

    /** The presentation as the app reads it from the server (its own JSON adapters). */
    private static SoltenorDescription description(String oid) throws IOException {
        // Parsing with the app's own adapter factory gives the same SoltenorDescription the app
        // would build from the server's JSON, so the launcher receives realistic input.
        Moshi moshi = new Moshi.Builder().add(ApplicationJsonAdapterFactory.Companion.getINSTANCE()).build();
        return moshi.adapter(SoltenorDescription.class).fromJson(server.presentation(oid).toString());
    }

    /** Lets time pass on the main looper (frames, delayed messages) while the app's threads run. */
    private static void advance(AppHost host, long millis) {
        // Time moves in 50 ms slices: the main looper idles 50 ms, then the app's threads get 50
        // ms, so work passed back and forth between them can finish inside the span; 300 ms gives
        // six slices, and a span of zero or less runs only the final pump.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            host.pump(50);
        }
        host.pump();
    }

    /** Opens the presentation the way a list card does and waits until the engine reports it loaded. */
    private static Activity open(AppHost host, String oid, CanvasLauncher launcher) {
        launcher.launch();
        // Up to 40 checks of 250 ms each, so the viewer has ten seconds of simulated time to
        // finish loading.
        for (int i = 0; i < 40; i++) {
            advance(host, 250);
            Activity current = host.current();
            // A TransparentActivity on top is passed over; only another FragmentActivity is taken
            // as the viewer.
            if (current instanceof FragmentActivity && !(current instanceof TransparentActivity)) {
                FragmentActivity viewer = (FragmentActivity) current;
                // The loading overlay removes itself once the engine has opened the presentation.
                boolean loading = viewer.getSupportFragmentManager().findFragmentByTag(CanvasLoadingFragment.TAG) != null;
                // The viewer counts as open only when the loading fragment is gone and a Navigator
                // exists and reports ready.
                if (!loading && navigator(viewer) != null && navigator(viewer).isReady()) {
                    return viewer;
                }
            }
        }
        // fail throws, so the return below is never reached and only satisfies the compiler.
        fail("the presentation " + oid + " did not open: " + host.screen());
        return null;
    }

    private static Navigator navigator(Activity viewer) {
        // Each viewer type exposes its Navigator through its own component; any other activity
        // yields null, which open treats as not ready.
        if (viewer instanceof BaseSoltenorViewerActivity) {
            return ((BaseSoltenorViewerActivity) viewer).getComponent().navigator();
        }
        if (viewer instanceof CoreSoltenorViewerActivity) {
            return ((CoreSoltenorViewerActivity) viewer).getComponent().navigator();
        }
        return null;
    }

    private static ImageParameters card() {
        // Card geometry in portrait orientation, passed to animateThumbnail so the launch goes
        // through the thumbnail transition.
        return new ImageParameters(16, 200, 320, 180, Configuration.ORIENTATION_PORTRAIT);
    }

    @Test
    public void opensPitchFromTheListCardThroughTheThumbnailTransition() throws Exception {
        AppHost host = signedIn();
        Activity viewer = open(host, PITCH, new CanvasLauncher(host.current(), description(PITCH),
                LaunchParameters.Source.FROM_SOLTENOR_LIST).animateThumbnail(card()));

        assertTrue(viewer instanceof NextSoltenorViewerActivity);
        // Opening needs both the read token and the presentation's XML from storage.
        assertTrue(server.requests().contains("GET /api/v4/presentation/" + PITCH + "/token/read_presentation/"));
        assertTrue(server.requests().contains("GET /storage/xml/" + PITCH + "/"));
    }

    @Test
    public void opensCorePresentationInTheCoreViewer() throws Exception {
        AppHost host = signedIn();
        Activity viewer = open(host, CORE, new CanvasLauncher(host.current(), description(CORE),
                LaunchParameters.Source.FROM_SOLTENOR_LIST));

        assertTrue(viewer instanceof CoreSoltenorViewerActivity);
        assertTrue(server.requests().contains("GET /storage/xml/" + CORE + "/"));
    }

    @Test
    public void nextAndPreviousMoveTheStepThroughTheEngine() throws Exception {
        AppHost host = signedIn();
        Activity viewer = open(host, PITCH, new CanvasLauncher(host.current(), description(PITCH),
                LaunchParameters.Source.FROM_SOLTENOR_LIST));
        Navigator navigator = navigator(viewer);
        // Steps count from 0, and each tap on next or previous, followed by 300 ms, moves the step
        // by one.
        assertEquals(0, navigator.getCurrentStep());

        host.tap(host.findById("next"));
        advance(host, 300);
        assertEquals(1, navigator.getCurrentStep());
        host.tap(host.findById("next"));
        advance(host, 300);
        assertEquals(2, navigator.getCurrentStep());

        host.tap(host.findById("previous"));
        advance(host, 300);
        assertEquals(1, navigator.getCurrentStep());
    }

    @Test
    public void tappingATickOfTheSeekBarGoesToThatStep() throws Exception {
        AppHost host = signedIn();
        Activity viewer = open(host, PITCH, new CanvasLauncher(host.current(), description(PITCH),
                LaunchParameters.Source.FROM_SOLTENOR_LIST));
        Navigator navigator = navigator(viewer);
        ViewGroup seekBar = (ViewGroup) host.findById("path_progress");
        assertTrue(seekBar.isShown() && seekBar.getAlpha() > 0);
        View bar = seekBar.getChildAt(0);
        // The middle tick is only step 1 if there are exactly three seekable steps, so that count
        // is checked first.
        assertEquals(3, navigator.getSeekableStepsCount());

        // Three steps give three ticks spread over the bar: the middle one is step 1.
        touch(viewer, bar, bar.getWidth() / 2f);
        advance(host, 300);
        assertEquals(1, navigator.getCurrentSeekableStepIndex());
    }

    /** A finger goes down and up at x on the view, delivered to the activity's window as the screen does. */
    private static void touch(Activity viewer, View view, float x) {
        int[] origin = new int[2];
        // The location in the window is used because the event goes to the activity's window, not
        // to the view itself.
        view.getLocationInWindow(origin);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one timestamp and are placed at x from the view's left edge,
            // halfway down its height; for a bar 300 px wide, x is 150.
            MotionEvent event = MotionEvent.obtain(now, now, action, origin[0] + x, origin[1] + view.getHeight() / 2f, 0);
            viewer.dispatchTouchEvent(event);
            // MotionEvent.obtain draws from a pool, so each event is recycled once it has been
            // dispatched.
            event.recycle();
        }
    }

    @Test
    public void endScreenOffersRestartAndTheList() throws Exception {
        AppHost host = signedIn();
        FragmentActivity viewer = (FragmentActivity) open(host, PITCH, new CanvasLauncher(host.current(),
                description(PITCH), LaunchParameters.Source.FROM_SOLTENOR_LIST));
        Navigator navigator = navigator(viewer);
        toTheEnd(host, navigator);
        assertNotNull(viewer.getSupportFragmentManager().findFragmentByTag(EndScreenFragment.TAG));

        host.tap(host.findById("action_restart"));
        advance(host, 300);
        // Restart removes the end screen and returns the navigator to step 0.
        assertEquals(null, viewer.getSupportFragmentManager().findFragmentByTag(EndScreenFragment.TAG));
        assertEquals(0, navigator.getCurrentStep());

        toTheEnd(host, navigator);
        host.tap(host.findById("action_soltenor_list"));
        advance(host, 300);
        assertEquals("com.soltenor.android.viewer.list.SoltenorListActivity", host.current().getClass().getName());
    }

    /** Steps to the last step, then once more, which shows the end screen. */
    private static void toTheEnd(AppHost host, Navigator navigator) {
        // At most ten taps, so a presentation that never reaches its end fails on the assertion
        // below instead of looping forever.
        for (int i = 0; i < 10 && !navigator.isAtTheEnd(); i++) {
            host.tap(host.findById("next"));
            advance(host, 300);
        }
        assertTrue(navigator.isAtTheEnd());
        // The one tap past the last step is what brings up the end screen.
        host.tap(host.findById("next"));
        advance(host, 300);
    }

    @Test
    public void commentsListAndTakeANewOne() throws Exception {
        AppHost host = signedIn();
        FragmentActivity viewer = (FragmentActivity) open(host, PITCH, new CanvasLauncher(host.current(),
                description(PITCH), LaunchParameters.Source.FROM_SOLTENOR_LIST));
        // Extra time for the comments request, which is only checked after the viewer has opened.
        advance(host, 500);
        assertTrue(server.requests().contains("GET /api/v1/comment/" + PITCH + "/"));
        assertNotNull(viewer.getSupportFragmentManager().findFragmentByTag(CommentsFragment.TAG));

        RecyclerView threads = (RecyclerView) host.findById("comment_thread_list");
        assertTrue(threads.getAdapter().getItemCount() > 0);
        // The RecyclerView has no child views until it is measured and laid out: 480 px wide
        // exactly and at most 800 px tall, then laid out at its measured height, so getChildAt(0)
        // becomes the first thread.
        threads.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        threads.layout(0, 0, 480, threads.getMeasuredHeight());
        host.tap(threads.getChildAt(0));
        advance(host, 300);

        View add = host.findById("add_comment_button");
        // An empty text keeps the add button disabled.
        host.type("add_comment_text", "");
        assertFalse(add.isEnabled());

        // Only requests made after this point are searched, so the earlier comment fetch cannot
        // satisfy the check; startsWith allows more to follow the path.
        int before = server.requests().size();
        host.type("add_comment_text", "Looks good");
        assertTrue(add.isEnabled());
        host.tap(add);
        advance(host, 500);
        assertTrue(server.requests().subList(before, server.requests().size()).stream()
                .anyMatch(r -> r.startsWith("POST /api/v1/comment/" + PITCH + "/")));
        // A posted comment clears the input field.
        assertEquals("", ((EditText) host.findById("add_comment_text")).getText().toString());
    }

    @Test
    public void viewEventsOfAViewLinkReachTheServer() throws Exception {
        AppHost host = signedIn();
        // Counted before opening, so that only events from this opening raise the count; the loop
        // below polls for up to 20 × 250 ms.
        int before = server.viewEventCount();
        open(host, PITCH, new CanvasLauncher(host.current(), description(PITCH),
                LaunchParameters.Source.FROM_SOLTENOR_LINK).setRevocableLinkId(VIEW_LINK));
        for (int i = 0; i < 20 && server.viewEventCount() == before; i++) {
            advance(host, 250);
        }
        assertTrue(server.viewEventCount() > before);
    }

    @Test
    public void readTokenExpiresAfterAnHourAndWithoutATimeStamp() {
        // Timestamps are in seconds since the epoch: 30 minutes old is still valid, two hours old
        // is expired, ten minutes ahead counts as expired, and a token with no ts field counts as
        // expired too.
        long now = System.currentTimeMillis() / 1000;
        assertFalse(StorageTokenHelper.INSTANCE.isExpired(token(now - 30 * 60)));
        assertTrue(StorageTokenHelper.INSTANCE.isExpired(token(now - 2 * 60 * 60)));
        assertTrue(StorageTokenHelper.INSTANCE.isExpired(token(now + 10 * 60)));
        assertTrue(StorageTokenHelper.INSTANCE.isExpired(new StorageReadToken("MAC id=\"a\"", "GET", null, "u")));
    }

    private static StorageReadToken token(long seconds) {
        return new StorageReadToken("MAC id=\"a\", ts=\"" + seconds + "\", nonce=\"n\"", "GET", null, "u");
    }

    @Test
    public void xmlBodyIsARevisionThenZlibData() throws Exception {
        String xml = "<presentation kind=\"pitch\"/>";
        byte[] zipped = Compression.INSTANCE.deflate(xml);
        // The body is a four-byte big-endian revision followed by the zlib data; 258 is written as
        // the bytes 0, 0, 1, 2.
        byte[] body = ByteBuffer.allocate(4 + zipped.length).putInt(258).put(zipped).array();

        SoltenorXmlResponse response = new SoltenorXmlResponseConverter()
                .convert(ResponseBody.create(body, MediaType.get("application/octet-stream")));
        assertEquals(258, response.getRevision());
        assertEquals(xml, response.getContent());

        try {
            // This body starts with the same four bytes, so the revision reads fine and only the
            // data after it, which is not zlib, makes the converter fail.
            new SoltenorXmlResponseConverter().convert(ResponseBody.create(new byte[] {0, 0, 1, 2, 9, 9},
                    MediaType.get("application/octet-stream")));
            // fail throws an AssertionError, which the catch below does not swallow, so a
            // converter that accepts the body fails the test.
            fail("a body that is not zlib data was read");
        } catch (IOException expected) {
            // reaches Retrofit as a failed call
        }
    }

    @Test
    public void aVideoStepShowsTheVideoOverlayAndLeavingItHidesIt() throws Exception {
        AppHost host = signedIn();
        open(host, WITH_VIDEO, new CanvasLauncher(host.current(), description(WITH_VIDEO),
                LaunchParameters.Source.FROM_SOLTENOR_LIST));
        View video = host.findById("soltenor_viewer_video_view");
        // On the first step the video view is hidden.
        assertEquals(View.GONE, video.getVisibility());

        host.tap(host.findById("next"));
        advance(host, 300);
        // Two taps reach the third step; the loop then waits up to 20 × 250 ms for the video's
        // media request.
        host.tap(host.findById("next"));
        for (int i = 0; i < 20 && !server.requests().contains("GET /media/" + WITH_VIDEO + "/demo.mp4"); i++) {
            advance(host, 250);
        }
        assertEquals(View.VISIBLE, video.getVisibility());
        assertTrue(server.requests().contains("GET /media/" + WITH_VIDEO + "/demo.mp4"));

        host.tap(host.findById("previous"));
        advance(host, 300);
        // Stepping back off the video step hides the overlay again.
        assertEquals(View.GONE, video.getVisibility());
    }
}
