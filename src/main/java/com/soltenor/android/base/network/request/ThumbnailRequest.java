/*
 * Holds the source url, target file path and resolution that subclasses use to fetch one thumbnail
 * into a file. It also has helpers that pick a URL template by resolution and pull an id out of a
 * URL with a regular expression.
 */
package com.soltenor.android.base.network.request;

import com.soltenor.android.base.logging.ResourcePerformanceLogger;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetch a thumbnail from the tile's associated service. Supports image resolution.
 */
public class ThumbnailRequest extends RoboSpiceServiceRequest<Boolean> {

    protected String url;
    protected String filePath;
    protected ThumbnailRequest$Resolution res;
    protected ResourcePerformanceLogger performanceLogger;

    public ThumbnailRequest(String url, String filePath, ThumbnailRequest$Resolution resolution, ResourcePerformanceLogger performanceLogger) {
        super(Boolean.class, performanceLogger);
        this.url = url;
        this.filePath = filePath;
        this.res = resolution;
        this.performanceLogger = performanceLogger;
    }

    @Override
    public Boolean loadDataFromNetwork() throws IOException {
        return false;
    }

    protected String getThumbnailUrl() {
        String tmp;
        // HIGH falls to default and gets the largest template; each template has one %s for the
        // id.
        switch (res) {
            case MEDIUM:
                tmp = "https://img.youtube.com/vi/%s/mqdefault.jpg";
                break;
            case LOW:
                tmp = "https://img.youtube.com/vi/%s/sddefault.jpg";
                break;
            default:
                tmp = "https://img.youtube.com/vi/%s/maxresdefault.jpg";
                break;
        }
        return tmp;
    }

    protected static String extractId(String regexp, String url) {
        String videoId = null;
        // Compiled on every call and matched case-insensitively. find searches anywhere in url,
        // and group 1 of the first match is returned, or null if nothing matches, so the regexp
        // needs a capture group.
        Matcher m = Pattern.compile(regexp, Pattern.CASE_INSENSITIVE).matcher(url);
        if (m.find())
            videoId = m.group(1);
        return videoId;
    }
}
