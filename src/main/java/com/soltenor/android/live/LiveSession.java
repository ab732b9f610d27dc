package com.soltenor.android.live;

import android.os.Handler;
import android.os.Looper;

import com.soltenor.android.live.navigation.LiveNavigator;
import com.soltenor.android.live.navigation.NativeNavigator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class manages an existing LiveSession.
 */
public class LiveSession {
    public interface ConnectionCallback {
        void onConnected();
        void onConnecting();
        void onDisconnected();
        /**
         * reason is one of the CONNECTION_ERROR_* constants.
         */
        void onFailedToConnect(@ConnectionError int reason);
        void onReconnecting();
    }

    // Error codes
    public static final int CONNECTION_ERROR_UNKNOWN_ERROR = -1;
    public static final int CONNECTION_ERROR_ACCESS_CODE_REQUIRED = 0;
    public static final int CONNECTION_ERROR_ACCESS_CODE_INVALID = 1;
    public static final int CONNECTION_ERROR_SESSION_NOT_FOUND = 2;
    public static final int CONNECTION_ERROR_NETWORK_ERROR = 3;

    /**
     * With SOURCE retention the annotation exists only for source checks and is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectionError {}

    public interface PresentationEventListener {
        void onPresentationEnded();
        void onPresenterDying();
        void onPresenterReturned();
    }

    /**
     * Set after the first successful load so later sessions skip System.loadLibrary.
     */
    public static boolean isLibraryLoaded;

    /**
     * Handle of the native session. 0 means none or already released: public methods then do
     * nothing and getters return "".
     */
    private long cPtr;
    private Handler handler = new Handler(Looper.getMainLooper()); // We use this handler to dispatch messages to the main UI thread.

    private ConnectionCallback connectionCallback;
    private PresentationEventListener presentationListener;

    /**
     * Creates a new LiveSession with the given session key and using the given HTTP and navigation interfaces.
     * @param sessionKey The session key used to identify the session that this LiveSession manages.
     * @param httpClient HttpClient interface used to create requests to the backend.
     * @param navigator Navigation interface to navigate to a position on the canvas.
     */
    public LiveSession(String sessionKey, HttpClient httpClient, LiveNavigator navigator) {
        // Uses PusherLiveClient as the default realtime client.
        this(sessionKey, new PusherLiveClient(), httpClient, navigator);
    }

    /**
     * Called by the JNI code when a successful connection has been established and there is no reconnection attempt.
     */
    @SuppressWarnings("unused")
    private void connected() {
        // The listener is checked on the calling thread, but the callback runs later on the main
        // thread through the handler. The same pattern is used by every JNI callback below.
        if (connectionCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConnectionCallback callback = connectionCallback;
                    if (callback != null) callback.onConnected();
                }
            });
        }
    }

    /**
     * Called by the JNI code when connecting with the backend.
     */
    @SuppressWarnings("unused")
    private void connecting() {
        if (connectionCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConnectionCallback callback = connectionCallback;
                    if (callback != null) callback.onConnecting();
                }
            });
        }
    }

    /**
     * Called by the JNI code when there is no connection with the backend.
     */
    @SuppressWarnings("unused")
    private void disconnected() {
        if (connectionCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConnectionCallback callback = connectionCallback;
                    if (callback != null) callback.onDisconnected();
                }
            });
        }
    }

    /**
     * Called by the JNI code if the LiveSession couldn't connect with the backend.
     */
    @SuppressWarnings("unused")
    private void failedToConnect(@ConnectionError final int errorCode) {
        if (connectionCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConnectionCallback callback = connectionCallback;
                    if (callback != null) callback.onFailedToConnect(errorCode);
                }
            });
        }
    }

    /**
     * Must run before any native method of this class is called. The constructor calls it first
     * for that reason.
     */
    private static void loadLibrary() {
        if (!isLibraryLoaded) {
            System.loadLibrary("native-live-android");
            isLibraryLoaded = true;
        }
    }

    /**
     * Called by the JNI code when the presentation being followed has ended.
     */
    @SuppressWarnings("unused")
    private void presentationEnded() {
        if (presentationListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PresentationEventListener listener = presentationListener;
                    if (listener != null) listener.onPresentationEnded();
                }
            });
        }
    }

    /**
     * Called by the JNI code when the the current presenter is no longer leading the presentation.
     */
    @SuppressWarnings("unused")
    private void presenterDying() {
        if (presentationListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PresentationEventListener listener = presentationListener;
                    if (listener != null) listener.onPresenterDying();
                }
            });
        }
    }

    /**
     * Called by the JNI code when the presenter is returned back to the presentation.
     */
    @SuppressWarnings("unused")
    private void presenterReturned() {
        if (presentationListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PresentationEventListener listener = presentationListener;
                    if (listener != null) listener.onPresenterReturned();
                }
            });
        }
    }

    /**
     * Called by the JNI code when the backend connection is lost and the LiveSession is trying to automatically
     * reconnect.
     */
    @SuppressWarnings("unused")
    private void reconnecting() {
        if (connectionCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConnectionCallback callback = connectionCallback;
                    if (callback != null) callback.onReconnecting();
                }
            });
        }
    }

    public void connect(String soltenorCode) {
        // Does nothing after release.
        if (cPtr != 0) {
            nativeConnect(cPtr, soltenorCode);
        }
    }

    /**
     * Disconnect from the backend.
     */
    public void disconnect() {
        if (cPtr != 0) {
            nativeDisconnect(cPtr);
        }
    }

    public String getChannelId() {
        // Returns "" rather than null once the session is released.
        return cPtr != 0 ? nativeGetChannelId(cPtr) : "";
    }

    public String getSoltenorOid() {
        return cPtr != 0 ? nativeGetSoltenorOid(cPtr) : "";
    }

    public String getToken() {
        return cPtr != 0 ? nativeGetToken(cPtr) : "";
    }

    /**
     * Returns with the user id for this LiveSession.
     * @return User id.
     */
    public String getUserId() {
        return cPtr != 0 ? nativeGetUserId(cPtr) : "";
    }

    /**
     * Releases any native resources allocated for this LiveSession. LiveSession must not be used after release is
     * called.
     */
    public void release() {
        // Runs only once: the second call finds cPtr at 0 and does nothing.
        if (cPtr != 0) {
            // Disconnect must come before nativeReleaseSession because it still needs a valid
            // cPtr.
            disconnect();
            nativeReleaseSession(cPtr);
            // Zeroed right after the native release so no later call passes a freed handle.
            cPtr = 0;

            // Drops callbacks already posted but not yet run, so listeners hear nothing after
            // release.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sets the ConnectionCallback to notify about LiveSession connection state changes.
     * @param callback The callback to notify.
     */
    public void setConnectionListener(ConnectionCallback callback) {
        // May be changed at any time. null stops connection notifications that have not yet been
        // posted.
        connectionCallback = callback;
    }

    public void setPresentationEventListener(PresentationEventListener listener) {
        presentationListener = listener;
    }

    public void startFollow() {
        if (cPtr != 0) {
            nativeStartToFollow(cPtr);
        }
    }

    /**
     * Loads the native library, then creates the native session. The wrappers start with a handle
     * of 0 and forward nothing until bindNativeImpl sets one.
     */
    public LiveSession(String sessionKey,
                       LiveClient liveClient,
                       HttpClient httpClient,
                       LiveNavigator navigator) {
        loadLibrary();
        cPtr = nativeCreateSession(
                sessionKey,
                new NativeLiveClient(liveClient),
                new NativeHttpClient(httpClient),
                new NativeNavigator(navigator));
    }

    /**
     * Every native method takes the handle explicitly, and callers check that it is non-zero
     * first.
     */
    private native void nativeConnect(long cPtr, String soltenorCode);

    private native long nativeCreateSession(
            String sessionKey,
            NativeLiveClient liveClient,
            NativeHttpClient httpClient,
            LiveNavigator navigator);

    private native void nativeDisconnect(long cPtr);

    private native String nativeGetChannelId(long cPtr);

    private native String nativeGetSoltenorOid(long cPtr);

    private native String nativeGetToken(long cPtr);

    private native String nativeGetUserId(long cPtr);

    private native void nativeReleaseSession(long cPtr);
    private native void nativeStartToFollow(long ptr);
}
