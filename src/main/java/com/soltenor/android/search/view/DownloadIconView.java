/*
 * Shows a download indicator in one of three states by inflating a layout into this frame and
 * switching which child views are visible. Each constructor inflates and binds the four children,
 * setState picks a visibility set for the requested state, and setProgress feeds the progress bar
 * that is shown during IN_PROGRESS.
 */
package com.soltenor.android.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;

public class DownloadIconView extends FrameLayout {

	@BindView(R.id.download_icon)
	View downloadIcon;

	@BindView(R.id.downloaded_icon)
	AppCompatImageView downloadedIcon;

	@BindView(R.id.cancel_icon)
	View cancelIcon;

	@BindView(R.id.progress)
	ProgressBar progress;
    /**
     * Starts as NOT_DOWNLOADED, so a first setState(NOT_DOWNLOADED) changes nothing and the
     * visibilities set in the layout stay in effect.
     */
    private State currentState = State.NOT_DOWNLOADED;

    public DownloadIconView(@NonNull Context context) {
		super(context);
		init();
	}

	public DownloadIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DownloadIconView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_download, this);
		// Inflating with this view as root attaches the children and returns this view, so the
		// fields are looked up inside this frame.
		ButterKnife.bind(this, view);
	}

	private void setVisibility(int downloadedVisibility, int downloadVisibility, int progressVisibility) {
		downloadedIcon.setVisibility(downloadedVisibility);
		downloadIcon.setVisibility(downloadVisibility);
		progress.setVisibility(progressVisibility);
		// The cancel icon follows the progress bar, so the two are shown and hidden together.
		cancelIcon.setVisibility(progressVisibility);
	}

	public enum State {
		NOT_DOWNLOADED, DOWNLOADED, IN_PROGRESS
	}

	public void setProgress(int value) {
		progress.setProgress(value);
	}

	public void setState(State state) {
        // A repeated call with the same state skips the visibility work; a null state throws a
        // NullPointerException when the switch reads it.
        if(currentState != state) {
            switch (state) {
                case DOWNLOADED:
                    setVisibility(VISIBLE, GONE, GONE);
                    break;
                case NOT_DOWNLOADED:
                    setVisibility(GONE, VISIBLE, GONE);
                    break;
                case IN_PROGRESS:
                    setVisibility(GONE, GONE, VISIBLE);
                    break;
            }

            currentState = state;
        }
	}
}
