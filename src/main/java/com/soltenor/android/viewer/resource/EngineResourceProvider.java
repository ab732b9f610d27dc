/*
 * Serves the engine's HTTP requests and file downloads through a ResourceProvider and reports each
 * outcome back on the JVMHost.NativeRequest it arrived with. request and download each log the
 * URL, then hand the provider a listener whose callbacks call responseSuccess or responseFailure.
 * Failures also reach the optional SoltenorResourceLoadingListener. When the canvas stops, onStop
 * sets a flag that suppresses every later reply to the engine and cancels OkHttp calls tagged
 * "resource_request". The flag is an AtomicBoolean so a set in onStop is seen by callbacks on any
 * thread.
 */
package com.soltenor.android.viewer.resource;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.logging.analytics.SoltenorAssetLoadLogger;
import com.soltenor.android.network.ExceptionWithResponseCode;
import com.soltenor.android.viewer.bindings.JVMHost;
import com.soltenor.android.viewer.canvas.CanvasLifeCycleHelper;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.apache.commons.lang3.StringUtils;

public class EngineResourceProvider implements JVMHost.RequestInterface, CanvasLifeCycleHelper.OnCanvasStopListener {

    /**
     * Sent as the message on success and as the body on failure.
     */
    private static final String EMPTY_RESPONSE = "";
    /**
     * Matched case-insensitively against the extracted host by isYoutubeLink.
     */
    public static final String YOUTUBE_THUMBNAIL_URL = "img.youtube.com";

    private OkHttpClient okHttpClient;
    private ResourceProvider resourceProvider;
    SoltenorResourceLoadingListener resourceLoadingListener;
    private SoltenorAssetLoadLogger soltenorAssetLoadLogger;

    /**
     * Starts false; nothing clears it after onStop, so replies stay suppressed for the life of
     * this instance.
     */
    @VisibleForTesting
    AtomicBoolean isEngineStopped = new AtomicBoolean(false);

    public EngineResourceProvider(OkHttpClient okHttpClient, ResourceProvider resourceProvider) {
        this.okHttpClient = okHttpClient;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public void request(final String url, final String method, Map<String, String> header, Map<String, String> params, final JVMHost.NativeRequest nativeRequest) {
        log(url);

        final ResourceProvider.RequestLoadedListener requestLoadedListener = new ResourceProvider.RequestLoadedListener() {
            @Override
            public void onSuccess(String response) {
                responseSuccess(nativeRequest, response);
            }

            @Override
            public void onFailed(Throwable ex) {
                responseFailure(nativeRequest, ex);
                if (resourceLoadingListener != null) {
                    resourceLoadingListener.onEngineRequestFailed(url);
                }
            }
        };

        // Only GET and POST, in any letter case, are dispatched; any other method, null included,
        // returns without calling the provider, so the engine gets no reply.
        if (isGetMethod(method)) {
            resourceProvider.get(url, header, params, requestLoadedListener);
        } else if (isPostMethod(method)) {
            resourceProvider.post(url, header, params, requestLoadedListener);
        }
    }

    private boolean isGetMethod(String method) {
        return "get".equalsIgnoreCase(method);
    }

    private boolean isPostMethod(String method) {
        return "post".equalsIgnoreCase(method);
    }

    @Override
    public void download(final String url, String method, Map<String, String> headers, Map<String, String> params, final String targetFilePath, final JVMHost.NativeRequest nativeRequest) {
        log(url);
        // On success the engine receives targetFilePath as the body, not the resource string given
        // to onSuccess.
        resourceProvider.downloadResource(url, headers, params, targetFilePath, new ResourceProvider.ResourceLoadedListener() {
            @Override
            public void onSuccess(String resource, long resourceLength) {
                responseSuccess(nativeRequest, targetFilePath);
            }

            @Override
            public void onFailed(Throwable ex) {
                responseFailure(nativeRequest, ex);
                // The engine is answered either way; only the listener notice is skipped for
                // YouTube thumbnail hosts.
                if (resourceLoadingListener != null && !isYoutubeLink(url)) {
                    resourceLoadingListener.onEngineDownloadRequestFailed(url, ex, targetFilePath);
                }
            }
        }
        );
    }

    private void log(String url) {
        if (soltenorAssetLoadLogger != null) {
            soltenorAssetLoadLogger.logRequest(url);
        }
    }

    @VisibleForTesting
    boolean isFileExist(String localFilePath) {
        final File file = new File(localFilePath);
        return file.exists();
    }


    @VisibleForTesting
    void responseFailure(JVMHost.NativeRequest nativeRequest, @NonNull Throwable ex) {
        // Example: an ExceptionWithResponseCode with code 404 yields response(404, message, "");
        // any other exception yields 500.
        if (!isEngineStopped.get()) {
            if (ex instanceof ExceptionWithResponseCode) {
                nativeRequest.response(((ExceptionWithResponseCode) ex).getCode(), ex.getMessage(), EMPTY_RESPONSE);
            } else {
                nativeRequest.response(HttpURLConnection.HTTP_INTERNAL_ERROR, ex.getMessage(), EMPTY_RESPONSE);
            }
        }
    }

    @VisibleForTesting
    void responseSuccess(JVMHost.NativeRequest nativeRequest, String response) {
        if (!isEngineStopped.get()) {
            nativeRequest.response(HttpURLConnection.HTTP_OK, EMPTY_RESPONSE, response);
        }
    }

    @VisibleForTesting
    void response(JVMHost.NativeRequest nativeRequest, int responseCode, String response) {
        if (!isEngineStopped.get()) {
            nativeRequest.response(responseCode, EMPTY_RESPONSE, response);
        }
    }

    @Override
    public void onStop() {
        // The flag is set before cancelling, so any failure callback that a cancellation triggers
        // finds it set and sends nothing.
        isEngineStopped.set(true);
        cancelRequests("resource_request");
    }

    private void cancelRequests(String tag) {
        // Queued and running calls are scanned separately, since each list holds different calls;
        // calls with a null tag never match.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    @VisibleForTesting
    boolean isYoutubeLink(String url) {
        String host = extractHost(url);
        return StringUtils.containsIgnoreCase(host, YOUTUBE_THUMBNAIL_URL);
    }

    // Returns the URL up to the first slash following the first dot, or an empty string if there is none.
    private String extractHost(String url) {
        String host = "";

        int indexOfDot = url.indexOf('.');
        int indexOfslash = url.indexOf('/', indexOfDot);

        // Without a dot, indexOf('/', -1) searches from the start, so the cut falls at the first
        // slash; a leading slash or no slash gives "".
        if (indexOfslash > 0) {
            host = url.substring(0, indexOfslash);
        }
        return host;
    }

    /**
     * Callbacks read this field when a failure arrives, so replacing it affects requests already
     * in flight.
     */
    public void setResourceLoadingListener(SoltenorResourceLoadingListener resourceLoadingListener) {
        this.resourceLoadingListener = resourceLoadingListener;
    }

    public void setSoltenorAssetLoadLogger(SoltenorAssetLoadLogger soltenorAssetLoadLogger) {
        this.soltenorAssetLoadLogger = soltenorAssetLoadLogger;
    }

    /**
     * Notified even after onStop, since the stop flag only guards replies to the engine.
     */
    public interface SoltenorResourceLoadingListener {
        void onEngineRequestFailed(String url);
        void onEngineDownloadRequestFailed(String url, Throwable ex, String targetFilePath);
    }
}
