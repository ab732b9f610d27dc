/*
 * Image button whose opacity follows touch: full opacity on press, an animated fade to transparent
 * on release or cancel. Touches in the bottom strip set by setBottomMargin are rejected before any
 * handling. Light onboarding callbacks take over the fading, and while onboarding runs, touches
 * still reach the button but leave its opacity alone.
 */
package com.soltenor.android.viewer.canvas.navigation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

import com.soltenor.android.viewer.canvas.onboarding.LightOnBoardingContainer;

public class LandscapeNavigationButton extends ImageButton
		implements LightOnBoardingContainer.OnBoardingStatusListener {
	/**
	 * Set by the onboarding callbacks; while true, touches do not change alpha.
	 */
	private boolean onBoardingInProgress;
	private int bottomMargin;

	public LandscapeNavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public LandscapeNavigationButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LandscapeNavigationButton(Context context) {
		super(context);
	}

	private ViewPropertyAnimator fadeOutAnimation;

	/**
	 * Rejected touches return false without reaching ImageButton handling, so they produce no
	 * click; accepted ones always go to super, even when disabled or during onboarding.
	 */
	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		if (!isValidEvent(event)) {
			return false;
		} else {
			if (isEnabled() && !onBoardingInProgress) {
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						fadeIn();
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						fadeOutWithAnimation();
						break;
					default:
						break;
				}
			}
			return super.onTouchEvent(event);
		}
	}

	/**
	 * Cancels any running fade so a quick second press is not faded out by the previous release.
	 */
	private void fadeIn() {
		if (fadeOutAnimation != null) {
			fadeOutAnimation.cancel();
		}
		setAlpha(1f);
	}

	private void fadeOutWithAnimation() {
		fadeOutWithAnimation(0, getResources().getInteger(android.R.integer.config_longAnimTime));
	}

	private void fadeOutWithAnimation(long delay, long duration) {
		fadeOutAnimation = animate().alpha(0f).setStartDelay(delay).setDuration(duration)
				.setInterpolator(new DecelerateInterpolator(2f));
		fadeOutAnimation.start();
	}

	@Override
	public void onLightOnBoardingStarted() {
		onBoardingInProgress = true;
		fadeIn();
	}

	@Override
	public void onLightOnBoardingSecondPhase() {
		onBoardingInProgress = false;
		// CHECKSTYLE IGNORE THIS LINE: MagicNumber
		fadeOutWithAnimation(1000, getResources().getInteger(android.R.integer.config_longAnimTime) * 2);
	}

	@Override
	public void onLightOnBoardingStopped() {
		onBoardingInProgress = false;
		fadeOutWithAnimation();
	}

	@Override
	public void onLightOnBoardingFinished() {
		// no-op
	}

	/**
	 * A touch is valid only above the bottom margin: with height 200 and margin 40, y must be
	 * below 160.
	 */
	public boolean isValidEvent(MotionEvent event) {
		return event.getY() < getHeight() - bottomMargin;
	}

	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
	}
}
