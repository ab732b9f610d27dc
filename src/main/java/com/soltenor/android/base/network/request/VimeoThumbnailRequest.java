/*
 * Two-step fetch: reads the video's JSON metadata from the Vimeo API using the id found in url,
 * picks the thumbnail URL for the chosen resolution, then streams that image into filePath.
 * Returns true once the download finishes; failures surface as IOException. getVimeoApi can be
 * overridden to use another endpoint with one %s for the id.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.IHttpRequest;

import java.io.IOException;

/**
 * Obtain the thumbnail from Vimeo. Supports offloading resolution parameter to {@link ThumbnailRequest}.
 */
public class VimeoThumbnailRequest extends ThumbnailRequest {

    public static final String VIMEO_JSON_API = "https://vimeo.com/api/v2/video/%s.json";
    public static final String VIMEO_ID_REGEXP = "(?:https?://)?(?:www.)?(?:player.)?vimeo.com/(?:[a-z]*/)*([0-9]{6,11})[?]?.*";

    private ObjectMapper mapper = new ObjectMapper();

    public VimeoThumbnailRequest(String url, String filePath, ThumbnailRequest$Resolution resolution, ResourcePerformanceLogger performanceLogger) {
        super(url, filePath, resolution, performanceLogger);
    }

    @Override
    public Boolean loadDataFromNetwork() throws IOException {
        byte[] result = get(String.format(getVimeoApi(), extractVideoId(this.url)));
        JsonNode tree = mapper.readTree(new String(result, "UTF-8"));
        String url;
        // findValue searches the whole tree and takes the first matching field at any depth. HIGH
        // falls to default and gets the large thumbnail.
        switch (res) {
            case MEDIUM:
                url = tree.findValue("thumbnail_medium").textValue();
                break;
            case LOW:
                url = tree.findValue("thumbnail_small").textValue();
                break;
            default:
                url = tree.findValue("thumbnail_large").textValue();
                break;
        }
        // A separate StandardHttpRequest is used so the image streams straight to disk instead of
        // being held in memory, and it is disconnected even when the download throws.
        StandardHttpRequest request = new StandardHttpRequest(performanceLogger);
        try {
            request.requestFile(url, IHttpRequest.HttpRequestMethod.GET, null, null, filePath, 0);
        } finally {
            request.closeConnection();
        }
        return true;
    }

    static String extractVideoId(String url) {
        return extractId(VIMEO_ID_REGEXP, url);
    }

    protected String getVimeoApi() {
        return VIMEO_JSON_API;
    }
}
