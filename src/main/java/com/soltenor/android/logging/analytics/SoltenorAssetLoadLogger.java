/*
 * Sorts the URLs requested during one load into embedded video thumbnails, hosted videos and
 * images, and sends one analytics event per kind the first time that kind appears. The three flags
 * last for the instance's life, so one instance serves one load. soltenorAssetsLoaded reads the
 * same flags and sends a plain load event only when none was set, so it must be called after that
 * load's logRequest calls.
 */
package com.soltenor.android.logging.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Logs at most one analytics event per asset kind for one soltenor load. The isNext flag is passed
 * through unchanged to every event.
 */
public class SoltenorAssetLoadLogger {
    private static final String VIMEO_THUMBNAIL_URL = "vimeo.com";

    private boolean isImageLogged;
    private boolean isHostedVideoLogged;
    private boolean isEmbeddedVideoLogged;
    private boolean isNext;

    public SoltenorAssetLoadLogger(boolean isNext) {
        this.isNext = isNext;
    }

    public void logRequest(String requestUrl) {
        // Kinds are tried in this order, and an already-logged kind falls through to the next
        // test: the first .jpg from img.youtube.com logs embedded video, and a second one logs
        // image.
        if (isEmbeddedVideoRequest(requestUrl) && !isEmbeddedVideoLogged) {
            isEmbeddedVideoLogged = true;
            SoltenorAnalyticsFacade.logSoltenorLoadWithEmbeddedVideo(isNext);
        } else if (isHostedVideoRequest(requestUrl) && !isHostedVideoLogged) {
            isHostedVideoLogged = true;
            SoltenorAnalyticsFacade.logSoltenorLoadWithHostedVideo(isNext);
        } else if (isImageRequest(requestUrl) && !isImageLogged) {
            isImageLogged = true;
            SoltenorAnalyticsFacade.logSoltenorLoadWithImage(isNext);
        }
    }

    public void soltenorAssetsLoaded() {
        if (!isImageLogged && !isHostedVideoLogged && !isEmbeddedVideoLogged) {
            SoltenorAnalyticsFacade.logSoltenorLoad(isNext);
        }
    }

    private boolean isImageRequest(String requestUrl) {
        return stringNotNullAnd(requestUrl, endsWith(requestUrl, ".png", ".jpg", ".jpeg", ".bmp"));
    }

    private boolean isHostedVideoRequest(String requestUrl) {
        return stringNotNullAnd(requestUrl, endsWith(requestUrl,".mp4") );
    }

    private boolean isEmbeddedVideoRequest(String requestUrl) {
        return stringNotNullAnd(requestUrl, requestUrl.contains("img.youtube.com") || requestUrl.contains(VIMEO_THUMBNAIL_URL));
    }

    private boolean stringNotNullAnd(@Nullable String string, boolean value) {
        return string != null && value;
    }

    /**
     * Case-sensitive, and stops at the first matching suffix, so a name ending in .JPG is not
     * counted as an image.
     */
    private boolean endsWith(@NonNull String string, String... postfixes) {
        boolean endsWith = false;
        for (String postfix : postfixes) {
            if (string.endsWith(postfix)) {
                endsWith = true;
                break;
            }
        }
        return endsWith;
    }
}
