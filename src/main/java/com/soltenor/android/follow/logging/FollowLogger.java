/*
 * Sends collaboration analytics through UserLogging: remote-flow events, error messages with
 * optional stack traces, and timer values. Each event is a list of key/value pairs, with
 * lower-cased enum names used as category, table and values. Timers live in a static map keyed by
 * TimerType. startTimer and stopTimer look one up, and its report goes to the shared TimeLogger,
 * which logs a timing row. The bandwidth timer samples the bytes this process has sent, once a
 * minute on the main looper, until it is stopped.
 */
package com.soltenor.android.follow.logging;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Pair;

import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.logging.SoltenorOwnership;
import com.soltenor.android.logging.SoltenorPrivacy;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.UserLogging.UserType;
import com.soltenor.android.utils.Timer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FollowLogger {

    /**
     * Must stay declared before TIMERS. Static fields initialise in order and createTimers passes
     * this value to every timer, so reordering would give them a null logger.
     */
    private static final TimeLogger TIME_LOGGER = new TimeLogger();
    private static final Map<TimerType, LoggingTimer> TIMERS = createTimers();

    public enum AppObject {
        SOLTENOR_CARD_JOIN_BUTTON,
        OPTIONS_JOIN_BUTTON,
        OPTIONS_SHARE_BUTTON,
        OPTIONS_REMOTE_PRESENTATION_BUTTON,
        REMOTE_PRESENTATION_INVITE_BUTTON,
        REMOTE_PRESENTATION_START_PRESENTATION_BUTTON,
        REMOTE_PRESENTATION_COLLAB_LIST_INVITE_BUTTON,
        PARTICIPANT_LIST_INVITE_BUTTON,
        PARTICIPANT_LIST_STOP_PRESENTATION_BUTTON,
        PARTICIPANT_LIST_START_PRESENTATION_BUTTON,
        PARTICIPANT_LIST_JOIN_PRESENTATION_BUTTON,
        PARTICIPANT_LIST_HAND_OVER_BUTTON,
        REMOTE_START_NOTIFICATION_JOIN_BUTTON,
        REMOTE_START_NOTIFICATION_NOT_NOW_BUTTON,
        PARTICIPANT_LINK_JOIN
    }

    public enum Action {
        HAND_OVER, INVITE, JOIN, NO_JOIN, OPEN, SHARE, START_REMOTE, STOP_REMOTE,
    }

    public enum TimerType {
        JOIN, ROOM_INFO, NETWORK_TRANSMITTED_KBYTES
    }

    /**
     * Shared by all later remote-flow events until it is replaced. It starts empty so the pair
     * value is never null.
     */
    private static String remoteSessionId = "";

    public static void setRemoteSessionId(String remoteSessionId) {
        FollowLogger.remoteSessionId = remoteSessionId;
    }

    enum Category {
        COLLABORATION, COLLABORATION_PERFORMANCE
    }

    enum Table {
       REMOTE_FLOW, TIMING, ERROR
    }

    public static void logRemoteFlow(AppObject object, Trigger trigger, Action action, SoltenorDescription soltenor) {
        final List<Pair<String, String>> data = new ArrayList<Pair<String, String>>();
        data.add(new Pair<String, String>("object", object.name().toLowerCase(Locale.ROOT)));
        data.add(new Pair<String, String>(trigger.getKey(), trigger.name().toLowerCase(Locale.ROOT)));
        data.add(new Pair<String, String>("_action", action.name().toLowerCase(Locale.ROOT)));
        String oid = soltenor.getOid();
        // A null oid is sent as an empty string.
        data.add(new Pair<String, String>("soltenor_oid", oid != null ? oid : ""));
        SoltenorOwnership ownership = SoltenorOwnership.get(soltenor);
        data.add(new Pair<String, String>(ownership.getKey(), ownership.name().toLowerCase(Locale.ROOT)));
        SoltenorPrivacy privacy = SoltenorPrivacy.get(soltenor);
        data.add(new Pair<String, String>(privacy.getKey(), privacy.name().toLowerCase(Locale.ROOT)));
        data.add(new Pair<String, String>("network_status", UserLogging.getNetworkAvailable()));
        data.add(new Pair<String, String>(REMOTE_SESSION_ID, remoteSessionId));
        UserLogging.log(UserType.NORMAL.name().toLowerCase(Locale.ROOT), getName(Category.COLLABORATION),
                getName(Table.REMOTE_FLOW), data);
    }

    /**
     * This is a compile-time constant, so its uses above this declaration still see its value.
     */
    private static final String REMOTE_SESSION_ID = "remote_session_id";

    public static void error(String message) {
        error(message, null);
    }

    /**
     * With a null throwable only the message pair is sent. Otherwise the full stack trace is
     * printed into a string and added as "exception". The user type is an empty string here,
     * unlike in the other events.
     */
    public static void error(String message, Throwable throwable) {
        final List<Pair<String, String>> data = new ArrayList<Pair<String, String>>();
        data.add(new Pair<String, String>("message", message));

        if (throwable != null) {
            final StringWriter writer = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            printWriter.close();
            data.add(new Pair<String, String>("exception", writer.toString()));
        }
        UserLogging.log("", getName(Category.COLLABORATION),
                getName(Table.ERROR), data);
    }

    private static Map<TimerType, LoggingTimer> createTimers() {
        final Map<TimerType, LoggingTimer> result = new HashMap<TimerType, LoggingTimer>();
        putTimer(result, TimerType.JOIN);
        putTimer(result, TimerType.ROOM_INFO);
        // JOIN and ROOM_INFO get plain timers and this one gets a bandwidth sampler. The map
        // therefore holds every TimerType, and the lookups below never return null.
        result.put(TimerType.NETWORK_TRANSMITTED_KBYTES, new BandwidthPerMinute(TimerType.NETWORK_TRANSMITTED_KBYTES.name(), TIME_LOGGER));
        return result;
    }

    private static void putTimer(Map<TimerType, LoggingTimer> result, TimerType timerType) {
        result.put(timerType, new LoggingTimer(timerType.name(), TIME_LOGGER));
    }

    public static void startTimer(TimerType timer) {
        TIMERS.get(timer).start();
    }

    public static void stopTimer(TimerType timer) {
        TIMERS.get(timer).stopAndReport();
    }

    /**
     * For example, Table.REMOTE_FLOW becomes "remote_flow". Locale.ROOT keeps the result the same
     * in locales with unusual case rules, such as Turkish.
     */
    static String getName(Enum e) {
        return e.name().toLowerCase(Locale.ROOT);
    }

    static class TimeLogger implements LoggingTimer.Logger {
        @Override
        public void log(String name, long msec) {
            // Timing rows carry the remote session key, but always with an empty value rather than
            // remoteSessionId.
            final List<Pair<String, String>> data = Arrays.asList(
                    new Pair<String, String>("timer", name),
                    new Pair<String, String>("value", String.valueOf(msec)),
                    new Pair<String, String>(REMOTE_SESSION_ID, "")
            );
            UserLogging.log(UserType.NORMAL.name().toLowerCase(Locale.ROOT), getName(Category.COLLABORATION_PERFORMANCE),
                    getName(Table.TIMING), data);
        }
    };

    static class LoggingTimer {

        public interface Logger {
            void log(String name, long value);
        }

        private final String name;
        private final Timer timer;
        private final Logger logger;

        public LoggingTimer(String s, Logger logger) {
            this.name = s;
            this.logger = logger;
            timer = new Timer();
        }

        public void start() {
            timer.start();
        }

        public void stopAndReport() {
            // Logs, under this timer's name, whatever Timer.reset returns.
            logger.log(name, timer.reset());
        }

        /**
         * Lets subclasses report a value they computed themselves under this timer's name.
         */
        protected void log(long value) {
            logger.log(name, value);
        }

    };

    static class BandwidthPerMinute extends LoggingTimer {

        private static final int LOG_INTERVAL_MS = 60000;

        Handler bandwidthHandler;
        long currentNetworkTxBytes;
        /**
         * Stays false until the first run of bandwidthReporter, which only records a baseline;
         * later runs report before sampling.
         */
        boolean started = false;

        Runnable bandwidthReporter = new Runnable() {
            @Override
            public void run() {
                if (started) {
                    report();
                } else {
                    started = true;
                }
                // The baseline is refreshed after reporting, so each report covers only the last
                // interval.
                currentNetworkTxBytes = TrafficStats.getUidTxBytes(Process.myUid());
                // Reschedules itself every minute until stopAndReport removes the callback.
                bandwidthHandler.postDelayed(bandwidthReporter, LOG_INTERVAL_MS);
            }
        };

        public BandwidthPerMinute(String s, Logger logger) {
            super(s, logger);
        }

        @Override
        public void start() {
            // Resetting started makes the first run a baseline sample with no report. The Handler
            // is created once and reused by later starts.
            started = false;
            if (bandwidthHandler == null) {
                bandwidthHandler = new Handler(Looper.getMainLooper());
            }
            bandwidthReporter.run();
        }

        @Override
        public void stopAndReport() {
            // Reports the partial interval since the last sample, then cancels the next scheduled
            // run.
            report();
            if (bandwidthHandler != null) {
                bandwidthHandler.removeCallbacks(bandwidthReporter);
            }
        }

        // Logs the kilobytes sent since the last sample, scaled to one minute
        final void report() {
            long byteCount = TrafficStats.getUidTxBytes(Process.myUid());
            // Dividing by the interval and multiplying by 60000 cancel out, so the value is just
            // bytes / 1024. For example, 2,048,000 bytes since the baseline gives 2048000 / 60000
            // * 60000 / 1024 = 2000. The cast truncates toward zero.
            long bps = (long)(1.0 * (byteCount - currentNetworkTxBytes) / LOG_INTERVAL_MS * 60000 / 1024.0);
            log(bps);
        }
    }
}
