package com.soltenor.android.viewer;

import android.content.Context;
import android.util.Pair;
import android.webkit.WebView;

import com.soltenor.android.core.Engine;
import com.soltenor.android.core.Foundation;
import com.soltenor.android.core.IHttpServiceBackend;
import com.soltenor.android.core.PlatformInterfaces;
import com.soltenor.android.core.RunLoop;

import java.io.IOException;
import java.util.List;

/**
 * This class wraps the native library interface and handles the global initialization and usage of
 * the soltenor viewer.
 */
public final class SoltenorViewerLib {

    /**
     * Process-wide state set by configure and shared by every viewer.
     */
    private static JVMHost host;
    private static DeveloperLog devLogger;
    private static StructuredLog structuredLogger;
    private static RunLoop runLoop;

    /**
     * Configures and initializes the library system components only
     *
     * You must call [configure] before creating any viewer.
     *
     * @param appContext Application context
     * @param fileSystemArgs Arguments for the file system initialization
     * @param httpServiceBackend host http service
     * @param appVersion Version of the host application
     * @param appFullName Full name of the host application
     * @param libraryName Name of the native library to load
     * @throws IllegalArgumentException If httpServiceBackend is null.
     */
    public static void configure(final Context appContext,
                                 final Foundation.FileSystemInitArguments fileSystemArgs,
                                 IHttpServiceBackend httpServiceBackend,
                                 String appVersion,
                                 String appFullName,
                                 final String libraryName) {
        if (httpServiceBackend == null) {
            throw new IllegalArgumentException("No http service provided");
        }

        // Only the application context is kept, so the host never holds an activity that was
        // passed in.
        final Context finalContext = appContext.getApplicationContext();

        // The native library must be loaded before any native call, including the registration
        // just below.
        System.loadLibrary(libraryName);

        // Lets native code call sendLog. If this is skipped, structured log messages from native
        // never reach structuredLogger.
        nativeRegisterSendLog();

        // The host is created first because Foundation.init receives it.
        // Foundation.isInitialized() is what the other entry points check.
        host = new JVMHost(finalContext);
        Foundation.init(finalContext, host, fileSystemArgs);

        // The http backend is installed before the engine is started with Engine.init.
        PlatformInterfaces.setHttpServiceBackend(httpServiceBackend);

        // Kept in a static field so the run loop stays reachable for the life of the process.
        runLoop = new RunLoop();
        Engine.init(runLoop, appVersion, appFullName);
    }

    /**
     * Creates a viewer.
     *
     * You must call [configure] before using this or you will get an IllegalStateException.
     *
     * @param logger          Logger used during the lifetime of the library, this can be replaced later with [setLogger]
     * @param videoPlayerImpl The video player implementation used by the viewer,
     *                        this can be replaced later with [setVideoPlayer]
     * @param webView         The webview that the viewer will use,
     *                        this can be replaced later with [setWebView]
     * @return a SoltenorViewer object handle to control the viewer.
     * @throws IllegalStateException If [configure] was not previously called
     */
    public static SoltenorViewer createViewer(WebView webView, VideoPlayerInterface videoPlayerImpl, StructuredLog logger) {
        // Each call replaces structuredLogger and the host's video player and web view. These are
        // shared, so the last created viewer's values apply to all viewers.
        if (!Foundation.isInitialized()) {
            throw new IllegalStateException("[configure] was not called, before calling [createViewer]");
        }

        SoltenorViewerLib.structuredLogger = logger;
        host.setVideoPlayer(videoPlayerImpl);
        host.setWebView(webView);

        // No native resources exist yet; the caller must call initialize() and later destroy().
        return new SoltenorViewer();
    }

    /**
     * Parses the supplied soltenor.
     *
     * You must call [configure] before using this or you will get an IllegalStateException.
     *
     * @param path Path to the soltenor.
     * @return SoltenorDocument for the parsed soltenor.
     * @throws IOException If the soltenor could not be parsed
     */
    public static SoltenorDocument parseDocument(String path) throws IOException {
        if (!Foundation.isInitialized()) {
            throw new IllegalStateException("[parseSoltenorDocument] was not called, before calling [createViewer]");
        }

        // Requires configure to have run, like createViewer.
        return new SoltenorDocument(path);
    }

    /**
     * Called from the native library to pass through a dev log message.
     * @param severity      Severity of the message.
     * @param messageType   What kind of message this is.
     * @param message       The message to log.
     */
    private static void sendDevLog(int severity, String messageType, String message) {
        // With no dev logger set, native dev messages are dropped.
        if (devLogger != null) {
            devLogger.log(severity, messageType, message);
        }
    }

    /**
     * Called from the native library to pass through a stats log message.
     * @param category      The type of the message to log.
     * @param name          The name of the message to log.
     * @param parameters    The dynamic parameters to attach to the message.
     */
    private static void sendLog(String category, String name, List<Pair<String, ?>> parameters) {
        // Called from native after nativeRegisterSendLog. Messages are dropped while no structured
        // logger is set.
        if (structuredLogger != null) {
            structuredLogger.logRuntime(category, name, parameters);
        }
    }

    /**
     * Sets the developer logging preference.
     * @param logger The logger that will be used to store the messages, null to disable
     * @throws IllegalStateException If [configure] was not previously called
     */
    public static void setDevLogger(DeveloperLog logger) {
        if (!Foundation.isInitialized()) {
            throw new IllegalStateException("[configure] was not called, before calling [setDevLogger]");
        }
        // Passing null is allowed; native is still connected, and sendDevLog then drops every
        // message.
        SoltenorViewerLib.devLogger = logger;
        nativeConnectDevLogger();
    }

    /**
     * Sets the logging preference.
     * @throws IllegalStateException If [configure] was not previously called
     */
    public static void setLogger(StructuredLog logger) {
        if (!Foundation.isInitialized()) {
            throw new IllegalStateException("[configure] was not called, before calling [setLogger]");
        }
        SoltenorViewerLib.structuredLogger = logger;
    }

    /**
     * Sets a video listener that will receive the callbacks for video opening
     * @throws IllegalStateException If [configure] was not previously called
     */
    public static void setVideoListener(VideoViewVisibilityChangeListener videoViewVisibilityChangeListener) {
        if (!Foundation.isInitialized()) {
            throw new IllegalStateException(
                    "[configure] was not called, before calling [setVideoListener]");
        }
        // Replaces the listener on the shared host, so it affects all viewers.
        host.setVideoListener(videoViewVisibilityChangeListener);
    }

    /**
     * Sets a video player that will be used as the backend.
     * @param videoPlayerImpl The video player implementation
     * @throws IllegalStateException If [configure] was not previously called
     */
    public static void setVideoPlayer(VideoPlayerInterface videoPlayerImpl) {
        if (!Foundation.isInitialized()) {
            throw new IllegalStateException("[configure] was not called, before calling [setVideoPlayer]");
        }
        // Overrides the player given to createViewer, for all viewers.
        host.setVideoPlayer(videoPlayerImpl);
    }

    /**
     * Sets a web view that will be used by the viewer
     * @param webView  Preconfigured webview
     * @throws IllegalStateException If [configure] was not previously called
     */
    public static void setWebView(WebView webView) {
        if (!Foundation.isInitialized()) {
            throw new IllegalStateException("[configure] was not called, before calling [setWebView]");
        }
        // Overrides the web view given to createViewer, for all viewers.
        host.setWebView(webView);
    }

    private static native void nativeRegisterSendLog();
    private static native void nativeConnectDevLogger();
}
