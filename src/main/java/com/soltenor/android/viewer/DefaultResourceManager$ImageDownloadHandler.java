/*
 * Completion handler for one file download started by DefaultResourceManager. On success it
 * reports HTTP 200 with the file path to the native callbacks. On failure it sorts the cause into
 * a status label, shows the manager's one-time resource failure snackbar for network-type causes,
 * logs, and reports HTTP 500 with no path. Both outcomes skip the callback while the manager's
 * canvas activity is stopping; a null canvasActivity never blocks it.
 */
package com.soltenor.android.viewer;

import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.c;
import com.soltenor.android.viewer.bindings.JVMHost$NativeRequest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;

final class DefaultResourceManager$ImageDownloadHandler implements c<Boolean> {

    final DefaultResourceManager resourceManager;
    JVMHost$NativeRequest callbacks;
    String filepath;

    public DefaultResourceManager$ImageDownloadHandler(DefaultResourceManager resourceManager, JVMHost$NativeRequest callbacks,
                                String filepath) {
        this.resourceManager = resourceManager;
        this.callbacks = callbacks;
        this.filepath = filepath;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        String status = "Other exception";

        // FileNotFoundException is a subclass of IOException, so it must be tested inside this
        // branch. Otherwise it would take the generic IOException path and show the snackbar.
        if (spiceException.getCause() instanceof IOException) {
            status = "Other Network exception";

            // Missing files are logged without the snackbar, and the callback is still invoked
            if (spiceException.getCause() instanceof FileNotFoundException) {
                DefaultResourceManager.LOG.error("request failed: {}", spiceException);
                // This early path skips the snackbar and the status log below but still applies
                // the same stopping check before answering 500.
                if (!(resourceManager.canvasActivity != null && resourceManager.canvasActivity.isStopping())) {
                    callbacks.response(HttpURLConnection.HTTP_INTERNAL_ERROR, "TODO: Implement", null);
                }
                return;
            }
            resourceManager.showResourcesFailureMessage();
        } else if (spiceException.getCause() instanceof RequestCancelledException) {
            // Cancellation is logged and answered like other failures but shows no snackbar.
            status = "Cancelled";
        } else if (spiceException.getCause() instanceof NoNetworkException) {
            status = "Network exception";
            resourceManager.showResourcesFailureMessage();
        }

        // Any cause not matched above keeps the "Other exception" label and shows no snackbar.
        DefaultResourceManager.LOG.error("request failed:" + status + " {}", spiceException);

        if (resourceManager.canvasActivity != null && resourceManager.canvasActivity.isStopping()) {
            DefaultResourceManager.LOG.info("not invoking callback because canvas activity is stopping");
        } else {
            callbacks.response(HttpURLConnection.HTTP_INTERNAL_ERROR, "TODO: Implement", null);
        }
    }

    @Override
    public void onRequestSuccess(Boolean aBoolean) {
        DefaultResourceManager.LOG.info("request success {}", filepath);
        if (resourceManager.canvasActivity != null && resourceManager.canvasActivity.isStopping()) {
            DefaultResourceManager.LOG.info("not invoking callback for {} because canvas activity is stopping", filepath);
        } else {
            String status = "TODO: Implement";
            callbacks.response(HttpURLConnection.HTTP_OK, status, filepath);
        }
    }
}
