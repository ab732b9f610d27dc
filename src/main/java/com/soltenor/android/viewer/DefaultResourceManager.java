/*
 * Serves the native layer's request and download calls. Plain requests are forwarded to
 * NativeHttpService. A download is answered at once with HTTP 200 when the target file already
 * exists; otherwise it runs as a RawDataRequest on the spiceManager, and an ImageDownloadHandler
 * reports the result. The optional canvas activity is where the failure snackbar appears, and the
 * handler reads it to suppress callbacks while that activity is stopping.
 */
package com.soltenor.android.viewer;

import android.support.design.widget.Snackbar;

import com.octo.android.robospice.a_2;
import com.soltenor.android.base.network.request.RawDataRequest;
import com.soltenor.android.base.storage.AppStorage;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.viewer.bindings.JVMHost$NativeRequest;
import com.soltenor.android.viewer.bindings.JVMHost$RequestInterface;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultResourceManager implements JVMHost$RequestInterface {
    static final Logger LOG = LoggerFactory.getLogger(DefaultResourceManager.class);

    private final a_2 spiceManager;
    private final NativeHttpService nativeHttpService;
    /**
     * Makes the failure snackbar one-shot for the lifetime of this manager.
     */
    private AtomicBoolean resourceFailureOccurred = new AtomicBoolean();

    final CanvasActivity canvasActivity;

    public DefaultResourceManager(a_2 spiceManager) {
        // Without an activity, no snackbar is ever shown and callbacks are never suppressed.
        this(spiceManager, null);
    }

    public DefaultResourceManager(a_2 spiceManager, CanvasActivity canvasActivity) {
        this.spiceManager = spiceManager;
        this.nativeHttpService = new NativeHttpService(this.spiceManager);
        this.canvasActivity = canvasActivity;
    }

    @Override
    public void request(String url, String method, Map<String, String> headers, Map<String, String> postValues, JVMHost$NativeRequest callback) {
        nativeHttpService.request(url, method, headers, postValues, callback);
    }

    @Override
    public void download(final String url, String extension, Map<String, String> headers, Map<String, String> postValues, final String filepath, final JVMHost$NativeRequest callback) {
        // An existing file is reported synchronously on the calling thread, with no network
        // request.
        if (!AppStorage.isFileExists(filepath)) {
            final RawDataRequest request = new RawDataRequest(url, filepath, UserLogging.getResourcePerfLogger());
            spiceManager.execute(request, new DefaultResourceManager$ImageDownloadHandler(this, callback, filepath));
        } else {
            String status = "TODO: Implement";
            callback.response(HttpURLConnection.HTTP_OK, status, filepath);
        }
    }

    String getExtension(String fileName) {
        // Takes the text after the last dot: "a.b.png" gives "png", "name" gives "", and "file."
        // gives "".
        return fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.') + 1) : "";
    }

    final void showResourcesFailureMessage() {
        // The flag is only claimed when an activity exists, so failures before an activity is set
        // do not use up the one-time message.
        if (canvasActivity != null && resourceFailureOccurred.compareAndSet(false, true)) {
            SoltenorSnackbarManager.showError(canvasActivity.findViewById(R.id
                    .canvas_container), R.string.resource_failures, Snackbar.LENGTH_INDEFINITE);
        }
    }

}
