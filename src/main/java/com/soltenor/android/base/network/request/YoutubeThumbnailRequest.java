/*
 * Downloads the thumbnail image of a YouTube video into a local file. The video id is taken from
 * the video URL with a regular expression and put into an image URL template chosen by the
 * requested resolution. That URL is then fetched with a GET request. The connection is closed
 * whether or not the download throws.
 */
package com.soltenor.android.base.network.request;

import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.IHttpRequest;

import java.io.IOException;

public class YoutubeThumbnailRequest extends ThumbnailRequest {
    // Captures the video id from the usual YouTube URL forms
    public static final String YOUTUBE_ID_REGEXP = "^https?://.*(?:youtu.be/|youtube.com/|vi?/|u/\\w/|embed/|\\?vi?=)([^#&?]*).*$";
    public YoutubeThumbnailRequest(String videoUrl, String localPath, Resolution resolution, ResourcePerformanceLogger performanceLogger) {
        super(videoUrl, localPath, resolution, performanceLogger);
    }

    @Override
    public Boolean loadDataFromNetwork() throws IOException {
        String requestUrl = String.format(getThumbnailUrl(), extractVideoId(url));

        StandardHttpRequest request = new StandardHttpRequest(performanceLogger);
        try {
            request.requestFile(requestUrl, IHttpRequest.HttpRequestMethod.GET, null, null, filePath, 0);
        } finally {
            request.closeConnection();
        }

        // True is reached only when requestFile returned normally; failures are reported by
        // exception, never by false.
        return true;
    }

    @Override
    protected String getThumbnailUrl() {
        final String imageUrl;
        // LOW maps to sddefault and MEDIUM to mqdefault; HIGH and any other value fall through to
        // maxresdefault.
        switch (res) {
            case LOW:
                imageUrl = "https://img.youtube.com/vi/%s/sddefault.jpg";
                break;
            case MEDIUM:
                imageUrl = "https://img.youtube.com/vi/%s/mqdefault.jpg";
                break;
            case HIGH:
            default:
                imageUrl = "https://img.youtube.com/vi/%s/maxresdefault.jpg";
                break;
        }
        return imageUrl;
    }

    static String extractVideoId(String videoUrl) {
        return extractId(YOUTUBE_ID_REGEXP, videoUrl);
    }
}
