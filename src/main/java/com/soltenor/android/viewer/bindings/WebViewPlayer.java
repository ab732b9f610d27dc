/*
 * Fills an HTML template from a raw resource for the configured video type, with the type's script
 * and the HTML-escaped data, and loads it into the given WebView. load, stop, show and hide do
 * their WebView work inside Runnables passed to post, so they return before it happens. The other
 * playback controls do nothing or return fixed values (false, -1, true). A full-size overlay with
 * a centred spinner covers the WebView until the page finishes loading. show fades the view in
 * over 180 ms and hide hides it at once; both report the change to the optional listener.
 */
package com.soltenor.android.viewer.bindings;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.soltenor.android.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/// Plays raw, YouTube and Vimeo videos in a WebView through HTML embed pages
public final class WebViewPlayer implements MediaPlayerInterface {
    /**
     * Used as the template when the HTML resource can't be read. It has no placeholders, so
     * MessageFormat returns it unchanged.
     */
    private static final String EMBED_ERROR_HTML = "<html><body>Could not load the video</body></html>";
    public static final String ENCODING = "UTF-8";
    public final static String MIME_TYPE = "text/html";

    /**
     * Built once by the static initializer and only read after that; a type missing from it makes
     * load return false.
     */
    private static final Map<Integer, EmbedResources> EMBED_CODES;

    // Video types: 0 = YouTube, 1 = Vimeo, 2 = raw video
    private static Map<Integer, EmbedResources> createEmbedCodeMap() {
        Map<Integer, EmbedResources> map = new HashMap<>();
        map.put(0, new EmbedResources(R.raw.embed_youtube, R.raw.youtube_autoplay));
        map.put(1, new EmbedResources(R.raw.embed_vimeo, R.raw.vimeo_autoplay));
        map.put(2, new EmbedResources(R.raw.embed_video, R.raw.video_autoplay));
        return map;
    }

    static {
        EMBED_CODES = createEmbedCodeMap();
    }

    /**
     * Set once in the constructor. It selects the template pair in load and which WebView load
     * call is used.
     */
    private int mType;
    private WebView mView;
    private final Animation mFadeIn;
    private VideoWebViewStatusHandler mVideoListener;

    public WebViewPlayer(WebView view, int type, VideoWebViewStatusHandler listener) {
        mView = view;
        mType = type;
        mVideoListener = listener;

        // One linear 0-to-1 alpha animation over 180 ms, reused by every show call.
        mFadeIn = new AlphaAnimation(0, 1);
        mFadeIn.setInterpolator(new LinearInterpolator());
        mFadeIn.setDuration(180);
    }

    @Override
    public void release() {
    }

    @Override
    public boolean load(String data) {
        // For example, type 3 has no entry, so load returns false and never touches the view.
        if (!EMBED_CODES.containsKey(mType)) {
            return false;
        }
        // The template is the MessageFormat pattern: {0} receives the script resource ("" if
        // unreadable) and {1} receives the escaped data. Any literal braces or single quotes in
        // the template are read by MessageFormat as syntax.
        final String embedCode = MessageFormat.format(
                getRawString(mView.getResources(), EMBED_CODES.get(mType).htmlResourceId, EMBED_ERROR_HTML),
                getRawString(mView.getResources(), EMBED_CODES.get(mType).jsResourceId, ""),
                TextUtils.htmlEncode(data));

        // Runs later on the view's thread, so the true returned below only means the page was
        // queued, not that it loaded.
        mView.post(new Runnable() {
            @Override
            public void run() {

                // The spinner sits centred in a full-size RelativeLayout added as a child of the
                // WebView. That layer stays until onPageFinished removes it.
                final ProgressBar progressBar = new ProgressBar(mView.getContext());
                final RelativeLayout layout = new RelativeLayout(mView.getContext());
                final RelativeLayout.LayoutParams progressBarLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                progressBarLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                progressBar.setLayoutParams(progressBarLayout);
                layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                layout.addView(progressBar);
                mView.addView(layout);

                mView.getSettings().setJavaScriptEnabled(true);
                // setMediaPlaybackRequiresUserGesture exists from API 17, hence the > 16 check
                // before lifting the gesture requirement for autoplay.
                if (Build.VERSION.SDK_INT > 16) {
                    mView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                }

                // Replaces any client already set on the view. Its only job is to remove the
                // spinner layer once loading finishes.
                mView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        view.removeView(layout);
                    }
                });

                if (mType == 2) {
                    mView.loadDataWithBaseURL("file://", embedCode, MIME_TYPE, ENCODING, null);
                } else if (mType == 1) {
                    // Vimeo embeds are loaded with the Vimeo player as base URL
                    mView.loadDataWithBaseURL("https://player.vimeo.com/", embedCode, MIME_TYPE, ENCODING, null);
                } else {
                    mView.loadData(embedCode, MIME_TYPE, ENCODING);
                }
            }
        });
        return true;
    }

    @Override
    public void play() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
        // Playback is stopped by loading a blank page in place of the embed page.
        mView.post(new Runnable() {
            @Override
            public void run() {
                mView.loadUrl("about:blank");
            }
        });
    }

    @Override
    public boolean seekTo(int msec) {
        // Seeking is not supported; false reports that the call had no effect.
        return false;
    }

    @Override
    public int getDuration() {
        // -1 stands for an unknown duration; getCurrentPosition uses the same value for position.
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        return -1;
    }

    public boolean hasEnded() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public boolean setVolume(float volume) {
        return false;
    }

    @Override
    public boolean setLooping(boolean loop) {
        return false;
    }

    @Override
    public void show() {
        mView.post(new Runnable() {
            @Override
            public void run() {
                // The fade starts before the view becomes visible, so it shows from the first
                // frame.
                mView.startAnimation(mFadeIn);
                mView.setVisibility(View.VISIBLE);

                // The listener may be null. It is called on the view's thread after the visibility
                // change.
                if (mVideoListener != null) {
                    mVideoListener.onVideoWebViewIsVisible();
                }
            }
        });
    }

    @Override
    public void hide() {
        mView.post(new Runnable() {
            @Override
            public void run() {
                // GONE also removes the view from layout, with no fade-out.
                mView.setVisibility(View.GONE);

                if (mVideoListener != null) {
                    mVideoListener.onVideoWebViewIsInvisible();
                }
            }
        });
    }

    public boolean isVisible() {
        return false;
    }

    /**
     * Returns def only when reading throws IOException. An unknown id makes openRawResource throw
     * the unchecked Resources.NotFoundException, which this method does not catch.
     */
    private static String getRawString(Resources res, int id, String def) {
        String output = null;
        try {
            output = getRawString(res, id);
        } catch (IOException e) {
            // Intentionally ignored
        }
        return output != null ? output : def;
    }

    private static String getRawString(Resources res, int id) throws IOException {
        return readString(res.openRawResource(id));
    }

    /**
     * Adds "\n" after every line, so any line endings become "\n" and non-empty output ends with
     * one. The finally block closes the reader, and with it the resource stream, even when a read
     * fails.
     */
    private static String readString(InputStream is) throws IOException {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        try {
            final StringBuilder output = new StringBuilder();
            String line;
            while((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
            return output.toString();
        } finally {
            reader.close();
        }
    }

    /**
     * Raw resource ids for one video type's HTML template and the script inserted into it.
     */
    private static class EmbedResources {
        final int htmlResourceId;
        final int jsResourceId;

        EmbedResources(int htmlResourceId, int jsResourceId) {
            this.htmlResourceId = htmlResourceId;
            this.jsResourceId = jsResourceId;
        }
    }
}
