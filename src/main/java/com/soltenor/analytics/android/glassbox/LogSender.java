/*
 * Main-schema sender whose tracker base hands each formatted event to send. Send writes the event
 * to logcat and, when the shared store has logging enabled, uploads it or appends it to the log
 * file. Event acceptance is delegated to the shared session check, which must be set through
 * setSessionCheck before any event is tracked.
 */
package com.soltenor.analytics.android.glassbox;

import android.content.Context;
import android.util.Log;

import com.soltenor.analytics.android.generated.AnalyticsEventTracker;

import session.SessionStore;
import filelog.FileLogWriter;
import glassbox.LogUploader;

public class LogSender extends AnalyticsEventTracker {

    public static final String TAG = "g";
    private FileLogWriter fileLogWriter;
    private LogUploader remoteLogSender;
    private SessionStore sessionStore;
    private AnalyticsManager.SessionExpiryCheck sessionCheck;
    private LogListener logListener;

    LogSender(Context context, String app, FileLogWriter fileLogWriter, SessionStore sessionStore, LogUploader remoteLogSender) {
        super(new AndroidPlatformInfo(context, app), new SessionProperties());

        this.fileLogWriter = fileLogWriter;
        this.sessionStore = sessionStore;
        this.remoteLogSender = remoteLogSender;

        // The properties object is built inside the super call, so the shared store can only be
        // attached now.
        SessionProperties sessionProperties = (SessionProperties) getUserInfo();
        sessionProperties.setSessionStore(sessionStore);

    }

    public void setSessionCheck(AnalyticsManager.SessionExpiryCheck sessionCheck) {
        this.sessionCheck = sessionCheck;
    }


    @Override
    protected void send(String eventContext, String eventName) {

        Log.i(TAG, eventContext);

        boolean loggingEnabled = sessionStore.isLoggingEnabled();
        if (loggingEnabled) {
            // Remote upload takes the place of the file write.
            if (sessionStore.isRemoteLoggingEnabled()) {
                remoteLogSender.sendLongLine(eventContext);
            } else {
                fileLogWriter.write(eventContext);
            }
        }

        // The listener is notified even when logging is off.
        if (logListener != null) logListener.onLog(eventName);
    }

    @Override
    protected boolean isSupportedType(String eventName) {
        return sessionCheck.shouldRenewSession(eventName);
    }


    public interface LogListener {
        void onLog(String eventName);
    }
}
