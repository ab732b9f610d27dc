/*
 * Wires one SessionStore, FileLogWriter and LogUploader into two event senders, LogSender and
 * DevLogSender, which also share one session-expiry check built here. Each sender runs that check
 * per event. It replaces the stored session id with a random UUID after a gap of over 30 minutes,
 * stamps the current time, and on renewal tracks a bare event through LogSender. Setting or
 * clearing the user id goes through both senders' property objects, and both write to the shared
 * store.
 */
package com.soltenor.analytics.android.glassbox;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import session.SessionStore;
import upload.LogUploadScheduler;
import filelog.FileLogWriter;
import glassbox.LogUploader;

public class AnalyticsManager {
    private SessionStore sessionStore;
    private FileLogWriter fileLogWriter;
    private LogUploadScheduler logUploadScheduler;
    private LogUploader remoteLogSender;
    private LogSender logSender;
    private DevLogSender devLogSender;

    public AnalyticsManager(Context context, String appId) {
        sessionStore = new SessionStore(context);
        fileLogWriter = new FileLogWriter(context);
        logUploadScheduler = new LogUploadScheduler();
        remoteLogSender = new LogUploader();
        // The check reads sessionStore and logSender when it runs, not when built, so it can be
        // created before logSender is assigned.
        SessionExpiryCheck sessionExpiryCheck = createSessionExpiryCheck();

        logSender = new LogSender(context, appId, fileLogWriter, sessionStore, remoteLogSender);
        logSender.setSessionCheck(sessionExpiryCheck);

        devLogSender = new DevLogSender(context, appId, fileLogWriter, sessionStore, remoteLogSender);
        devLogSender.setSessionCheck(sessionExpiryCheck);
    }

    private SessionExpiryCheck createSessionExpiryCheck() {
        return new SessionExpiryCheck() {

            private String newSessionId() {
                return UUID.randomUUID().toString();
            }

            // A session expires after 30 minutes without events.
            @Override
            public boolean shouldRenewSession(String event) {

                // Example: last event stamped at 10:00 and an event at 10:31 give a 31-minute
                // delta, so a new id is stored. At exactly 10:30 the strict comparison keeps the
                // old session.
                boolean expired = false;
                long storedTimestamp = sessionStore.getLastEventTime();
                long timeDeltaMillis = System.currentTimeMillis() - storedTimestamp;

                if (timeDeltaMillis > TimeUnit.MINUTES.toMillis(30)) {
                    sessionStore.setSessionId(newSessionId());
                    expired = true;
                }

                // Stamped on every call, renewed or not, so the 30-minute window runs from the
                // latest checked event.
                sessionStore.setLastEventTime(System.currentTimeMillis());
                // A new session starts with a bare event.
                if (expired) {
                    getLogSender().trackBareEventOne();
                }
                return expired;
            }
        };
    }

    /**
     * Static, so it needs no manager; each call builds its own scheduler.
     */
    public static void scheduleLogUploads(Context context) {
        LogUploadScheduler logUploadScheduler = new LogUploadScheduler();
        logUploadScheduler.schedule(context);
    }


    /**
     * Both property objects write -1 to the same store, so either sender then reads the user id as
     * -1.
     */
    public void clearUser() {
        ((SessionProperties) logSender.getUserInfo()).clearUserId();
        ((DevSessionProperties) devLogSender.getUserInfo()).clearUserId();
    }

    public DevLogSender getDevLogSender() {
        return devLogSender;
    }

    public LogSender getLogSender() {
        return logSender;
    }


    public void setTrackingEnabled(boolean enabled) {
        sessionStore.setTrackingEnabled(enabled);
    }


    public void setUserId(int userId) {
        ((SessionProperties) logSender.getUserInfo()).setUserId(userId);
        ((DevSessionProperties) devLogSender.getUserInfo()).setUserId(userId);
    }

    protected interface SessionExpiryCheck {
        boolean shouldRenewSession(String eventName);
    }

}
