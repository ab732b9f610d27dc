/*
 * Builds collaboration records and sends them through UserLogging. A Builder collects key/value
 * pairs for one remote-flow event, timers report durations and upload volume to a timing table,
 * and error() records failures. Enum values are written as lowercase names. The remote session id
 * and user id live in static fields, and both should be set before building: a Builder copies the
 * session id when it is constructed and reads the user id when a description is added. The
 * Chromecast helpers pair each remote-flow record with an analytics event.
 */
package com.soltenor.android.follow.logging;

import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.AnalyticsEvent;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorOwnership;
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy;
import com.soltenor.android.utils.Timer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollaborationLogger {

    private static final String REMOTE_SESSION_ID = "remote_session_id";
    private static final String CHROME_CAST_DEVICE_ID = "cc_device_id";
    private static final String CAST_SESSION_LENGHT = "casting_length";

    private static String userId;
    /**
     * This field is declared before TIMERS because static fields initialize in order. createTimers
     * passes TIME_LOGGER to each timer, so swapping the lines would hand them null.
     */
    private static final TimeLogger TIME_LOGGER = new TimeLogger();
    /**
     * Holds one timer for each of the two TimerType values, so startTimer and stopTimer always
     * find an entry.
     */
    private static final Map<TimerType, LoggingTimer> TIMERS = createTimers();

    /**
     * Stays empty until setRemoteSessionId runs. Each Builder copies whatever value is current
     * when it is constructed.
     */
    private static String remoteSessionId = "";

    /**
     * Adds the oid, privacy, ownership and schema version taken from the description, which may be
     * null.
     */
    public static Builder builder(AppObject appObject, Trigger trigger, Action action, SoltenorDescription soltenorDescription) {
        return new Builder(appObject, trigger, action).soltenorDescription(soltenorDescription);
    }

    private static Map<TimerType, LoggingTimer> createTimers() {
        Map<TimerType, LoggingTimer> timers = new HashMap<>();
        putTimer(timers, TimerType.JOIN);
        // The transmitted-bytes type gets a bandwidth timer that reports every minute, not a plain
        // elapsed-time timer.
        timers.put(TimerType.NETWORK_TRANSMITTED_KBYTES, new BandwidthPerMinute(TimerType.NETWORK_TRANSMITTED_KBYTES.name(), TIME_LOGGER));
        return timers;
    }

    public static void error(String message) {
        error(message, null);
    }

    /**
     * Lower-cases using UserLogging's logging locale rather than the device default; for example,
     * START_REMOTE becomes start_remote.
     */
    private static String getNameLowerCase(Enum enumValue) {
        return enumValue.name().toLowerCase(UserLogging.INSTANCE.getLOGGING_LOCALE());
    }

    public static void logChromeCastAvailable(SoltenorDescription soltenorDescription) {
        // Device discovery is recorded as a machine-triggered event and is also sent as an
        // analytics event.
        CollaborationLogger.builder(AppObject.CHROMECAST_DEVICES, Trigger.MACHINE, CollaborationLogger.Action.DISCOVER, soltenorDescription).log();
        SoltenorAnalyticsFacade.INSTANCE.logEvent(AnalyticsEvent.CHROMECAST_AVAILABLE);
    }

    public static void logChromeCastIconClicked(SoltenorDescription soltenorDescription) {
        CollaborationLogger.builder(AppObject.CHROMECAST_LIST, Trigger.TAP, Action.DISPLAY, soltenorDescription).log();
    }

    public static void logChromeCastSessionEnded(SoltenorDescription soltenorDescription, String castDeviceId, int sessionLengthInSeconds) {
        CollaborationLogger.builder(CollaborationLogger.AppObject.CHROMECAST, Trigger.USER, CollaborationLogger.Action.STOP, soltenorDescription)
                .castDeviceId(castDeviceId)
                .castSessionLength(sessionLengthInSeconds).log();

        // The analytics event carries the session length under the same key that the record uses.
        Bundle params = new Bundle();
        params.putInt(CAST_SESSION_LENGHT,sessionLengthInSeconds);
        SoltenorAnalyticsFacade.INSTANCE.logEvent(AnalyticsEvent.CHROMECAST_FINISHED, params);
    }

    public static void logChromeCastSessionStarted(SoltenorDescription soltenorDescription, String castDeviceId) {
        CollaborationLogger.builder(CollaborationLogger.AppObject.CHROMECAST, Trigger.USER, CollaborationLogger.Action.START, soltenorDescription)
                .castDeviceId(castDeviceId)
                .log();

        SoltenorAnalyticsFacade.INSTANCE.logEvent(AnalyticsEvent.CHROMECAST_STARTED);
    }

    private static void putTimer(Map<TimerType, LoggingTimer> timers, TimerType timerType) {
        timers.put(timerType, new LoggingTimer(timerType.name(), TIME_LOGGER));
    }

    public static void setRemoteSessionId(String sessionId) {
        remoteSessionId = sessionId;
    }

    public static void setUserId(String newUserId) {
        userId = newUserId;
    }

    /**
     * Call this before stopTimer for the same type. For the bandwidth timer, stopping also cancels
     * the repeating minute report.
     */
    public static void startTimer(TimerType timerType) {
        TIMERS.get(timerType).start();
    }

    public static void stopTimer(TimerType timerType) {
        TIMERS.get(timerType).stopAndReport();
    }

    public static Builder builder(AppObject appObject, Trigger trigger, Action action, String oid) {
        return new Builder(appObject, trigger, action).oid(oid);
    }

    /**
     * The stack trace is rendered into a string through a PrintWriter over a StringWriter and
     * stored under exception. With a null throwable, only the message field is written. The user
     * type is empty.
     */
    public static void error(String message, Throwable throwable) {
        List<Pair<String, ?>> extraFields = new ArrayList<>();
        extraFields.add(new Pair<String, Object>("message", message));
        if (throwable != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            printWriter.close();
            extraFields.add(new Pair<String, Object>("exception", stringWriter.toString()));
        }
        UserLogging.INSTANCE.log("", getNameLowerCase(Category.COLLABORATION), getNameLowerCase(Table.ERROR), extraFields);
    }

    public static Builder builder(AppObject appObject, Trigger trigger, Action action) {
        return new Builder(appObject, trigger, action);
    }

    /**
     * Fields stay in insertion order. Calling log() again sends the same accumulated list again.
     */
    public static class Builder {
        List<Pair<String, ?>> extraFields;

        public Builder(AppObject appObject, Trigger trigger, Action action) {
            // The first four pairs are always object, the trigger's own key, _action and
            // remote_session_id, in that order.
            this.extraFields = new ArrayList<>();
            extraFields.add(new Pair<String, Object>("object", CollaborationLogger.getNameLowerCase(appObject)));
            extraFields.add(new Pair<String, Object>(trigger.getKey(), CollaborationLogger.getNameLowerCase(trigger)));
            extraFields.add(new Pair<String, Object>("_action", CollaborationLogger.getNameLowerCase(action)));
            extraFields.add(new Pair<String, Object>(REMOTE_SESSION_ID, remoteSessionId));
        }

        public Builder castDeviceId(String castDeviceId) {
            extraFields.add(new Pair<String, Object>(CHROME_CAST_DEVICE_ID, castDeviceId));
            return this;
        }

        public Builder castSessionLength(int castSessionLength) {
            extraFields.add(new Pair<String, Object>(CAST_SESSION_LENGHT, castSessionLength));
            return this;
        }

        public void log() {
            // Sent to the remote_flow table of the collaboration category with an empty user type.
            UserLogging.INSTANCE.log("", getNameLowerCase(Category.COLLABORATION), getNameLowerCase(Table.REMOTE_FLOW), extraFields);
        }

        /**
         * Fields are kept in a list, not a map, so calling both oid and soltenorDescription adds
         * soltenor_oid twice.
         */
        public Builder oid(String oid) {
            extraFields.add(new Pair<String, Object>("soltenor_oid", oid));
            return this;
        }

        public Builder soltenorDescription(@Nullable SoltenorDescription soltenorDescription) {
            // A null description or a null oid logs an empty string. A null description also logs
            // schema_version as JSONObject.NULL and ownership as none.
            String oid = soltenorDescription != null && soltenorDescription.getOid() != null ? soltenorDescription.getOid() : "";
            extraFields.add(new Pair<String, Object>("soltenor_oid", oid));
            SoltenorPrivacy privacy = SoltenorPrivacy.Companion.get(soltenorDescription);
            extraFields.add(new Pair<String, Object>("soltenor_privacy", getNameLowerCase(privacy)));
            // Ownership is computed against the static userId, so setUserId must run first for
            // this value to reflect the current user.
            SoltenorOwnership ownership = soltenorDescription != null ? soltenorDescription.getSoltenorOwnership(userId) : SoltenorOwnership.NONE;
            extraFields.add(new Pair<String, Object>("soltenor_ownership", getNameLowerCase(ownership)));
            Object schemaVersion = soltenorDescription != null ? soltenorDescription.getSchemaVersion() : JSONObject.NULL;
            extraFields.add(new Pair<String, Object>("schema_version", schemaVersion));
            return this;
        }
    }

    /**
     * Reports the kilobytes this app's uid has transmitted: once a minute while running and once
     * more on stop. Each tick snapshots the TrafficStats counter, and ticks run on the main
     * looper.
     */
    private static class BandwidthPerMinute extends LoggingTimer {
        private static final int LOG_INTERVAL_MS = 60 * 1000;
        long currentNetworkTxBytes;
        Handler bandwidthHandler;
        boolean started = false;


        BandwidthPerMinute(String name, Logger logger) {
            super(name, logger);
        }

        void report() {
            long nowTxBytes = TrafficStats.getUidTxBytes(android.os.Process.myUid());
            double bytesInLastMinute = nowTxBytes - currentNetworkTxBytes;
            // The interval factors cancel, so this equals the bytes sent since the last snapshot.
            // For example, 3,145,728 bytes logs 3072 kbytes, and the long cast drops any fraction.
            double bytesAsNormalizedToMinute = (bytesInLastMinute / LOG_INTERVAL_MS) * (60 * 1000);
            double kbytes = bytesAsNormalizedToMinute / 1024;
            log((long) (kbytes));
        }

        @Override
        public void start() {
            // Reset so that the immediate run below only takes a baseline snapshot instead of
            // reporting against an old or zero baseline.
            started = false;
            if (bandwidthHandler == null) {
                // Created once and reused. It uses the main looper, so the calling thread needs no
                // looper of its own.
                bandwidthHandler = new Handler(Looper.getMainLooper());
            }
            bandwidthReporter.run();
        }

        Runnable bandwidthReporter = new Runnable() {
            @Override
            public void run() {
                if (started) {
                    report();
                } else {
                    started = true;
                }
                // The baseline is refreshed after each report, so every report covers only the
                // bytes since the previous tick.
                currentNetworkTxBytes = TrafficStats.getUidTxBytes(android.os.Process.myUid());
                bandwidthHandler.postDelayed(bandwidthReporter, LOG_INTERVAL_MS);
            }
        };

        @Override
        public void stopAndReport() {
            // Logs the partial interval since the last snapshot, then removes the repeating
            // callback.
            report();
            if (bandwidthHandler != null) {
                bandwidthHandler.removeCallbacks(bandwidthReporter);
            }
        }

    }

    /**
     * Pairs a name with a Timer and passes each value to the shared Logger under that name.
     */
    private static class LoggingTimer {
        private final String name;
        private final Logger logger;
        private final Timer timer;

        LoggingTimer(String name, Logger logger) {
            this.name = name;
            this.logger = logger;
            timer = new Timer();
        }

        protected void log(long millis) {
            logger.log(name, millis);
        }

        public void start() {
            timer.start();
        }

        public void stopAndReport() {
            // The value logged is whatever Timer.reset returns.
            logger.log(name, timer.reset());
        }

        interface Logger {
            void log(String timer, long millis);
        }
    }

    /**
     * Writes each timer value to the timing table of collaboration_performance with user type
     * normal. The value is stored as a string, and remote_session_id is left blank rather than set
     * to the current session.
     */
    private static class TimeLogger implements LoggingTimer.Logger {
        @Override
        public void log(String timer, long millis) {
            List<Pair<String, ?>> extraFields = new ArrayList<>();
            extraFields.add(new Pair<String, Object>("timer", timer));
            extraFields.add(new Pair<String, Object>("value", String.valueOf(millis)));
            extraFields.add(new Pair<String, Object>(REMOTE_SESSION_ID, ""));
            UserLogging.INSTANCE.log(getNameLowerCase(UserLogging.UserType.NORMAL), getNameLowerCase(Category.COLLABORATION_PERFORMANCE),
                    getNameLowerCase(Table.TIMING), extraFields);
        }
    }

    public enum Action {
        BACK,
        CONFIRM,
        DISCOVER,
        DISMISS,
        CLICKER,
        DISPLAY,
        HAND_OVER,
        INVITE,
        JOIN,
        NO_JOIN,
        LEAVE,
        OPEN,
        SHARE,
        START_REMOTE,
        STOP_REMOTE,
        START,
        STOP,
        ENTER,
        CANCEL
    }

    public enum AppObject {
        SOLTENOR_CARD_OPTIONS_BUTTON,
        OPTIONS_DIALOG,
        OPTIONS_SHARE_BUTTON,
        OPTIONS_USE_AS_CLICKER_BUTTON,
        OPTIONS_REMOTE_PRESENTATION_BUTTON,
        REMOTE_PRESENTATION_SCREEN,
        REMOTE_PRESENTATION_INVITE_BUTTON,
        REMOTE_PRESENTATION_START_PRESENTATION_BUTTON,
        REMOTE_PRESENTATION_COLLAB_LIST_INVITE_BUTTON,
        PARTICIPANT_LIST,
        PARTICIPANT_LIST_INVITE_BUTTON,
        PARTICIPANT_LIST_STOP_PRESENTATION_BUTTON,
        PARTICIPANT_LIST_START_PRESENTATION_BUTTON,
        PARTICIPANT_LIST_JOIN_PRESENTATION_BUTTON,
        PARTICIPANT_LIST_PARTICIPANT_MENU_BUTTON,
        PARTICIPANT_LIST_HAND_OVER_BUTTON,
        REMOTE_SESSION,
        REMOTE_START_NOTIFICATION_JOIN_BUTTON,
        REMOTE_START_NOTIFICATION_NOT_NOW_BUTTON,
        PARTICIPANT_LINK_JOIN,
        CLICKER_INFO_DIALOG,
        CLICKER_NOTIFICATION_SNACKBAR,
        CHROMECAST_DEVICES,
        CHROMECAST_LIST,
        CHROMECAST,
        PASSWORD,
        LIVE_PRESENTATION_JOIN_SCREEN,
        LIVE_PRESENTATION_ACCESS_CODE_INPUT,
        LIVE_PRESENTATION_WAITING_MESSAGE,
    }

    public enum TimerType {
        JOIN,
        NETWORK_TRANSMITTED_KBYTES
    }

    private enum Category {
        COLLABORATION,
        COLLABORATION_PERFORMANCE
    }

    private enum Table {
        REMOTE_FLOW, TIMING, ERROR
    }
}
