/*
 * Jackson-bound step of a storyboard: images, camera, step and action indexes, a type, a video
 * service and a URL, with unknown keys ignored. isVideo checks the type alone. The YouTube and
 * Vimeo checks also need a matching videoService.
 */
package com.soltenor.android.base.network.request.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoryboardStep {
    /**
     * Compared case-sensitively against videoService, so "YouTube" does not match.
     */
    public static final String VIMEO_VEDIO = "vimeo";
    public static final String YOUTUBE_VEDIO = "youtube";

    private List<StoryboardImage> images;
    private Camera camera;
    /**
     * Only these two fields are renamed, to step_index and action_index; the rest bind by name
     * through their setters.
     */
    @JsonProperty("step_index") private int stepIndex;
    @JsonProperty("action_index") private int actionIndex;
    private String type;
    private String videoService;
    private String url;

    public String getVideoService() {
        return videoService;
    }

    public void setVideoService(String videoService) {
        this.videoService = videoService;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<StoryboardImage> getImages() {
        return images;
    }

    public void setImages(List<StoryboardImage> images) {
        this.images = images;
    }

    public boolean isVideo() {
        // Putting the literal first makes a null type give false rather than throw.
        return "video".equals(getType());
    }

    public boolean isYoutubeVideo() {
        // Type "video" with service "youtube" gives true; type "image" with service "youtube", or
        // type "video" with a null service, gives false.
        return isVideo() && YOUTUBE_VEDIO.equals(videoService);
    }

    public boolean isVimeoVideo() {
        // Needs type "video" and service exactly "vimeo"; a step can satisfy at most one of this
        // and isYoutubeVideo.
        return isVideo() && VIMEO_VEDIO.equals(videoService);
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public int getActionIndex() {
        return actionIndex;
    }

    public void setActionIndex(int actionIndex) {
        this.actionIndex = actionIndex;
    }
}
