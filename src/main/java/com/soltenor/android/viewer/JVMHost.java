/*
 * Implements the platform hooks the Foundation core calls: creating media players by type code,
 * and opening URLs in a shared WebView. The host must pass in the video player interface, the
 * visibility listener and the WebView through the setters first. If the video player interface is
 * missing, createMediaPlayer logs an error and returns null for video types. If the WebView is
 * missing, openURL logs and does nothing. An opened page fades in and is hidden again by the back
 * key.
 */
package com.soltenor.android.viewer;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;

import com.soltenor.android.core.Foundation;
import com.soltenor.android.core.MediaPlayerInterface;

public class JVMHost implements Foundation.PlatformInterface {
	private final Context mContext;
	private Animation mFadeIn;
	private WebView mWeb;
	private VideoViewVisibilityChangeListener mVideoListener;
	private VideoPlayerInterface mVideoPlayerInterface;

	public JVMHost(Context context) {
		mContext = context;
	}

	private Animation createFadeInAnimation() {
		Animation anim = new AlphaAnimation(0, 1);
		anim.setInterpolator(new LinearInterpolator());
		// A 180 ms linear fade. openURL builds it the first time and then reuses it.
		anim.setDuration(180);
		return anim;
	}

	@Override
    public MediaPlayerInterface createMediaPlayer(int playerType) {
        // 0, 1 and 2 are video player types, 3 is audio
        if (playerType == 0 ||
                playerType == 1 ||
                playerType == 2) {

            if(mVideoPlayerInterface == null){
                Log.e("JVMHost", "createMediaPlayer was called when mVideoPlayerInterface is null.");
                return null;
            }

            // The type code is passed on unchanged, together with the listener set through
            // setVideoListener, which may still be null.
            return new SoltenorVideoPlayer(mVideoPlayerInterface, playerType, mVideoListener);
        } else if (playerType == 3) {
			return new AudioPlayer();
		}
		// Any code other than 0–3 gives null.
		return null;
	}

	@Override
	public void openURL(final String url) {
        if(mWeb == null){
            Log.e("JVMHost", "openURL was called when webview is null.");
            return;
        }
        if(mFadeIn == null){
            mFadeIn = createFadeInAnimation();
        }
        // The back-key listener is attached before the page is shown, so the back key can close
        // it.
        mWeb.setOnKeyListener(closeWebViewOnBackKey);
        // post queues the load, animation and visibility change on the WebView's UI thread, so
        // openURL itself can be called from another thread.
        mWeb.post(new Runnable(){
            @Override
            public void run() {
                mWeb.loadUrl(url);
                mWeb.startAnimation(mFadeIn);
                mWeb.setVisibility(View.VISIBLE);
            }
        });
	}

	public void setVideoListener(VideoViewVisibilityChangeListener videoListener){
        this.mVideoListener = videoListener;
    }

    public void setVideoPlayer(VideoPlayerInterface videoPlayerInterface){
	    this.mVideoPlayerInterface = videoPlayerInterface;
    }

	public void setWebView(WebView web) {
		this.mWeb = web;
	}

	private View.OnKeyListener closeWebViewOnBackKey = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
			// Keys from any other view, or any key once the WebView field is null, are not
			// handled.
			if (view != mWeb || mWeb == null) {
				return false;
			}

			// Only the back key-down closes the page. The listener removes itself, hides the view
			// and loads about:blank to drop the old page. Every other key returns false and passes
			// on.
			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
				mWeb.setOnKeyListener(null);
				mWeb.setVisibility(View.GONE);
				mWeb.loadUrl("about:blank");
				return true;
			}

			return false;
		}
	};

	/**
	 * Numeric log levels from 0 (DEBUG) to 3 (ERROR).
	 */
	private class LogLevel{
		public static final int DEBUG = 0;
		public static final int INFO = 1;
		public static final int WARN = 2;
		public static final int ERROR = 3;
	}
}
