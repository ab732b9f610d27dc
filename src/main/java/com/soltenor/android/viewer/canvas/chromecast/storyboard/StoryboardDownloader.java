/*
 * Fetches the storyboard JSON for an id through the request manager and reports the outcome to
 * registered listeners. Each request gets its own StoryboardJsonListener, which calls back into
 * the downloader. A "wait" status posts a new request two seconds later, and this repeats for as
 * long as the server keeps answering "wait". A "success" status becomes a map from step/action
 * file-name keys to image URLs, handed to every listener. A null result or a request failure sends
 * onDownloadFailed, and any other status sends no callback at all.
 */
package com.soltenor.android.viewer.canvas.chromecast.storyboard;

import android.os.Handler;

import com.octo.android.robospice.a_2;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.c;
import com.soltenor.android.base.network.request.StoryboardJsonRequest;
import com.soltenor.android.base.network.request.model.Storyboard;
import com.soltenor.android.base.network.request.model.StoryboardStep;
import com.soltenor.android.logging.UserLogging;

import java.util.HashMap;
import java.util.HashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoryboardDownloader {

    static final Logger LOG = LoggerFactory.getLogger(StoryboardDownloader.class);
    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this class,
     * and delayed retries run on that thread.
     */
    private static final Handler handler = new Handler();
    private final a_2 spiceManager;

    /**
     * Being a set, it holds each listener at most once, so a listener added twice is still called
     * only once per event.
     */
    private HashSet<StoryboardDownloadListener> downloadListeners = new HashSet<>();

    public StoryboardDownloader(a_2 spiceManager) {
        this.spiceManager = spiceManager;
    }

    public void addDownloadListener(StoryboardDownloadListener downloadListener) {
        if (!downloadListeners.contains(downloadListener)) {
            downloadListeners.add(downloadListener);
        }
    }

    public void removeDownloadListener(StoryboardDownloadListener downloadListener) {
        if (downloadListeners.contains(downloadListener)) {
            downloadListeners.remove(downloadListener);
        }
    }

    public void downloadStoryboard(final String soltenorOid) {
        c<Storyboard> listener = new StoryboardJsonListener(soltenorOid);

        StoryboardJsonRequest storyboardRequest = new StoryboardJsonRequest(soltenorOid, UserLogging.getResourcePerfLogger());
        spiceManager.execute(storyboardRequest, listener);
    }

    final void jsonDownloadFailed() {
        for (StoryboardDownloadListener downloadListener : downloadListeners) {
            downloadListener.onDownloadFailed();
        }
    }

    /**
     * The retry goes through downloadStoryboard, so it issues a completely new request with a
     * fresh listener; nothing counts or limits the attempts.
     */
    final void retryDownloadJson(final String soltenorOid) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadStoryboard(soltenorOid);
            }
        }, 2000);
    }

    /**
     * Keys come from StoryboardStorageHelper.getFileName(stepIndex, actionIndex), so two steps
     * that produce the same key overwrite each other and the later step wins. All listeners
     * receive the same map instance.
     */
    final void jsonDownloadSucceeded(Storyboard storyboard) {
        HashMap<String, String> map = new HashMap<>();

        for (StoryboardStep bean : storyboard.getStoryboardSteps()) {
            String url = getUrl(bean);
            String key = StoryboardStorageHelper.getFileName(bean.getStepIndex(), bean.getActionIndex());

            map.put(key, url);
        }

        for (StoryboardDownloadListener downloadListener : downloadListeners) {
            downloadListener.onStoryboardImageDownloaded(map);
        }
    }

    private String getUrl(StoryboardStep bean) {
        // A step with no images maps to an empty string instead of being left out, so each step
        // still gets a key.
        return bean.getImages().size() > 0 ? bean.getImages().get(0).getUrl() : "";
    }

    public interface StoryboardDownloadListener {
        public void onStoryboardImageDownloaded(HashMap<String, String> stepImages);
        public void onDownloadFailed();
    }

    /**
     * Inner (non-static) class, so its callbacks reach the enclosing downloader's listeners and
     * retry logic.
     */
    class StoryboardJsonListener implements c<Storyboard> {
        private final String soltenorOid;

        StoryboardJsonListener(String soltenorOid) {
            this.soltenorOid = soltenorOid;
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            // Listeners are notified before the error is logged.
            jsonDownloadFailed();
            LOG.error("Failed to download storyboard json", spiceException);
        }

        @Override
        public void onRequestSuccess(Storyboard storyboard) {
            if (storyboard == null) {
                jsonDownloadFailed();
            } else {
                // Only "wait" and "success" are acted on; any other status leaves listeners
                // without a callback.
                if (storyboard.getStatus().equals("wait")) {
                    retryDownloadJson(soltenorOid);
                } else if (storyboard.getStatus().equals("success")){
                    jsonDownloadSucceeded(storyboard);
                }
            }
        }
    }

}
