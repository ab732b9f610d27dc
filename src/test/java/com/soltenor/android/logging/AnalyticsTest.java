/*
 * Checks the app's analytics event pipeline from tracking to upload, the thirty-minute session
 * rule of the log sender, the event name that Firebase receives at app start, and the usage
 * tracker's session count. Objects are taken from the running application by reflection through
 * injected, so the tests act on the same instances that start-up wired together. Upload checks
 * poll the replacement server's recorded log uploads while idling the main looper. Session
 * boundaries are forced by rewriting the stored last-event or last-activity times into the past
 * instead of waiting.
 */
package com.soltenor.android.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltenor.analytics.android.glassbox.AnalyticsManager;
import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.analytics.android.glassboxcore.job.DailyLogUploadJob;
import com.soltenor.android.start.AppHost;
import com.soltenor.android.start.ProvidersTestRunner;
import com.soltenor.android.start.Settings;
import com.soltenor.android.usage.ActivitySession;
import com.soltenor.android.usage.AppActivity;
import com.soltenor.android.usage.AppActivityTracker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import filelog.FileLogWriter;
import session.SessionStore;
import stubs.server.ReplacementServer;
import upload.LogUploadScheduler;

/**
 * The GlassBox event pipeline as the application builds it, the session rule it rests on, and the
 * usage tracker's session split.
 */
@RunWith(ProvidersTestRunner.class)
public class AnalyticsTest {
    /**
     * Created once in startServer and shared by all tests in the class.
     */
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

    /** A field that the graph injected into the application (ViewerApplication). */
    private static Object injected(String name) throws Exception {
        // Looks only at the application's own class, not its superclasses, so a field declared
        // higher up would throw NoSuchFieldException.
        Field field = AppHost.app().getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(AppHost.app());
    }

    @Test
    public void trackedEventReachesTheUploadOnTheAnalyticsHost() throws Exception {
        WorkManager workManager = WorkManager.getInstance(AppHost.app());
        // Start-up scheduled both uploads.
        assertFalse(workManager.getWorkInfosForUniqueWork(LogUploadScheduler.DAILY_LOG_UPLOAD_WORK).get().isEmpty());
        assertFalse(workManager.getWorkInfosForUniqueWork(LogUploadScheduler.WEEKLY_LOG_UPLOAD_WORK).get().isEmpty());

        // Tracking on, as start-up sets it for staff users.
        AnalyticsManager glassBox = (AnalyticsManager) injected("glassBox");
        glassBox.setTrackingEnabled(true);
        glassBox.setUserId(42);
        // Writes one event into the log file that the upload job reads.
        glassBox.getLogSender().sendOpenAppEvent();

        // The daily job, run once now.
        workManager.enqueue(OneTimeWorkRequest.from(DailyLogUploadJob.class));
        String upload = awaitUpload("OpenAppMobileAndroid");
        // The body starts with "[", so the events go up as a JSON array.
        assertTrue(upload, upload.startsWith("["));
        assertTrue(upload, upload.contains("\"user_id\":42"));
        assertTrue(upload, upload.contains("\"platform\""));
        // Uploaded events leave the log file.
        assertTrue(new FileLogWriter(AppHost.app()).takeLines().isEmpty());
    }

    @Test
    public void sessionIsRenewedAfterThirtyMinutesWithoutEvents() throws Exception {
        AnalyticsManager glassBox = (AnalyticsManager) injected("glassBox");
        glassBox.setTrackingEnabled(true);
        LogSender logSender = glassBox.getLogSender();
        SessionStore store = new SessionStore(AppHost.app());
        FileLogWriter log = new FileLogWriter(AppHost.app());

        logSender.sendOpenAppEvent();
        // Sending the event sets a session id in the store.
        String first = store.getSessionId();
        assertFalse(first.isEmpty());
        // Drains the file, so the counts below see only lines written after this point.
        log.takeLines();

        // The last event 29 minutes ago: the session goes on.
        store.setLastEventTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(29));
        logSender.sendOpenAppEvent();
        assertEquals(first, store.getSessionId());
        assertEquals(1, log.takeLines().size());

        // 31 minutes ago: a new session, which starts with its bare event.
        store.setLastEventTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31));
        logSender.sendOpenAppEvent();
        assertNotEquals(first, store.getSessionId());
        List<String> lines = log.takeLines();
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).contains("BareEventOne"));
        assertTrue(lines.get(1), lines.get(1).contains("OpenAppMobileAndroid"));
    }

    @Test
    @Config(shadows = AnalyticsTest.FirebaseEvents.class, instrumentedPackages = "com.google.firebase.analytics")
    public void appStartLogsTheOpenEventToFirebaseUnderItsEventName() {
        // The list is static and outlives each test, so it is cleared first; otherwise an earlier
        // launch could satisfy the check.
        FirebaseEvents.names.clear();
        // Opening the app from the launcher: Firebase gets the event's own name, not its constant's.
        new AppHost(server).launch();
        assertTrue(FirebaseEvents.names.toString(), FirebaseEvents.names.contains("open_app_device"));
    }

    /** Firebase Analytics' side: records the event names the app logs. */
    @Implements(FirebaseAnalytics.class)
    public static class FirebaseEvents {
        /**
         * A copy-on-write list lets logEvent add names from any thread while the test reads or
         * prints the list, without a ConcurrentModificationException.
         */
        static final List<String> names = new CopyOnWriteArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle bundle) {
            names.add(name);
        }
    }

    @Test
    public void activityTrackerStartsANewSessionAfterTheInactivityLimit() throws Exception {
        AppActivityTracker tracker = (AppActivityTracker) injected("activityTracker");
        // setup drives create, start and resume, so the tracker counts its first session.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, tracker.getActivityRecord().getNumberOfSessions());

        // Back after 29 minutes: the same session.
        controller.pause();
        lastActivity(tracker, 29);
        controller.resume();
        assertEquals(1, tracker.getActivityRecord().getNumberOfSessions());

        // Back after 31 minutes, over remote config's default limit of 1800 seconds: a new one.
        controller.pause();
        lastActivity(tracker, 31);
        controller.resume();
        assertEquals(2, tracker.getActivityRecord().getNumberOfSessions());
        controller.pause();
    }

    /** Moves the current session's last activity back by the given minutes. */
    private static void lastActivity(AppActivityTracker tracker, long minutesAgo) {
        AppActivity record = tracker.getActivityRecord();
        ActivitySession session = record.getCurrentSession();
        tracker.setActivityRecord(new AppActivity(
                new ActivitySession(session.getActiveTimeSeconds(), System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesAgo)),
                record.getMaximumActiveTimeSeconds(), record.getNumberOfSessions(), record.getAccumulatedActiveTimeSeconds()));
    }

    /**
     * Polls every 50 ms for up to 20 seconds and returns the first recorded upload body that
     * contains the text. Idling the main looper between checks lets queued main-thread work run.
     * When time runs out it throws an AssertionError that lists every upload seen.
     */
    private static String awaitUpload(String text) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (System.nanoTime() < end) {
            for (String body : server.logUploads()) {
                if (body.contains(text)) {
                    return body;
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        throw new AssertionError("no upload with " + text + " in " + server.logUploads());
    }
}
