package session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics session state, kept in the app's shared preferences so every sender and upload
 * job of the process reads the same values: session id, times of the last event and upload, user
 * id and the tracking flags.
 */
public class SessionStore {
    private static final String PREFERENCES_NAME = "glassbox_session";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_LAST_EVENT_TIME = "last_event_time";
    private static final String KEY_LAST_UPLOAD_TIME = "last_upload_time";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TRACKING_ENABLED = "tracking_enabled";
    private static final String KEY_REMOTE_LOGGING_ENABLED = "remote_logging_enabled";

    private final SharedPreferences preferences;

    public SessionStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getSessionId() {
        return preferences.getString(KEY_SESSION_ID, "");
    }

    public void setSessionId(String sessionId) {
        preferences.edit().putString(KEY_SESSION_ID, sessionId).apply();
    }

    public long getLastEventTime() {
        return preferences.getLong(KEY_LAST_EVENT_TIME, 0L);
    }

    public void setLastEventTime(long time) {
        preferences.edit().putLong(KEY_LAST_EVENT_TIME, time).apply();
    }

    public long getLastUploadTime() {
        return preferences.getLong(KEY_LAST_UPLOAD_TIME, 0L);
    }

    public void setLastUploadTime(long time) {
        preferences.edit().putLong(KEY_LAST_UPLOAD_TIME, time).apply();
    }

    public int getUserId(int defaultValue) {
        return preferences.getInt(KEY_USER_ID, defaultValue);
    }

    public void setUserId(int userId) {
        preferences.edit().putInt(KEY_USER_ID, userId).apply();
    }

    public boolean isTrackingEnabled() {
        return preferences.getBoolean(KEY_TRACKING_ENABLED, false);
    }

    public void setTrackingEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_TRACKING_ENABLED, enabled).apply();
    }

    /**
     * Events are logged (beyond logcat) while tracking is enabled.
     */
    public boolean isLoggingEnabled() {
        return isTrackingEnabled();
    }

    /**
     * When false, logged events go to the log file that the upload jobs send.
     */
    public boolean isRemoteLoggingEnabled() {
        return preferences.getBoolean(KEY_REMOTE_LOGGING_ENABLED, false);
    }
}
