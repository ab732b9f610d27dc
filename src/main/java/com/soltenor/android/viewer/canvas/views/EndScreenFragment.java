/*
 * Shows the end-of-soltenor overlay with a title and author line, a share button, restart and
 * explore actions, and either a login button or a soltenor list button. newInstance packs the
 * description and login state into the arguments. onCreateView inflates and binds the layout,
 * reads those arguments and configures the views, and a spring then fades the overlay in from
 * transparent. Each button click is forwarded to the EndScreenListener given to
 * setEndScreenListener; with no listener set, clicks do nothing. onDestroyView stops the spring
 * and clears the bound views.
 */
package com.soltenor.android.viewer.canvas.views;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.soltenor.android.R;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy;
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType;
import com.soltenor.android.utility.DateUtils;
import com.soltenor.android.utility.SoltenorDateFormat;

import java.util.Date;

public class EndScreenFragment extends Fragment {
	public static final String TAG = "EndScreenFragment";
	public static final String SPACE = " ";
	/**
	 * SOLTENOR_LIST_BUTTON and LOGIN_BUTTON are child indexes for the ViewSwitcher, so the switcher's
	 * children must stay in this order: login at 0, soltenor list at 1.
	 */
	public static final int SOLTENOR_LIST_BUTTON = 1;
	public static final int LOGIN_BUTTON = 0;
	public static final String ARG_SOLTENOR_DESCRIPTION = "ARG_SOLTENOR_DESCRIPTION";
	public static final String ARG_IS_LOGGED_IN = "ARG_IS_LOGGED_IN";
	/**
	 * Tension and friction of the spring that drives the overlay's alpha, in the units
	 * SpringConfig takes.
	 */
	private static final int SPRING_FADE_IN_TENSION = 700;
	private static final int SPRING_FADE_IN_FRICTION = 60;

	@Nullable
	@Bind(R.id.soltenor_title) TextView title;
	@Nullable
	@Bind(R.id.soltenor_subtitle) TextView subTitle;
	@Bind(R.id.action_share) Button actionShare;
	@Bind(R.id.end_screen) ViewGroup endScreen;
	@Bind(R.id.switcher_login_soltenor_list) ViewSwitcher switcher;

	private Spring spring;
	private SpringConfig fastCurve;
	private EndScreenListener endScreenListener;
	private SoltenorDescription description;
	private boolean isLoggedIn;

	/**
	 * The values travel in the arguments Bundle, so they survive when the system recreates the
	 * fragment.
	 */
	public static EndScreenFragment newInstance(SoltenorDescription description, boolean isLoggedIn) {
		Bundle args = new Bundle();
		args.putParcelable(ARG_SOLTENOR_DESCRIPTION, description);
		args.putBoolean(ARG_IS_LOGGED_IN, isLoggedIn);
		EndScreenFragment fragment = new EndScreenFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_canvas_end_screen, container, false);
		// Binding must come first, because every later step in this method reads the bound views.
		ButterKnife.bind(this, view);

		// The arguments are read before the text and share setup, since both of those use
		// description.
		isLoggedIn = getArguments().getBoolean(ARG_IS_LOGGED_IN);
		description = getArguments().getParcelable(ARG_SOLTENOR_DESCRIPTION);
		disableCanvasInteractions();
		setupTextViewsIfDisplayed();
		// When logged in, the switcher shows child 1, the soltenor list button; when logged out it
		// shows child 0, the login button.
		switcher.setDisplayedChild(isLoggedIn ? SOLTENOR_LIST_BUTTON : LOGIN_BUTTON);
		initFadeInAnimation();
		setupShareButtonState();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The spring is destroyed before unbinding, so it stops sending alpha updates to views
		// that are being torn down.
		spring.destroy();
		ButterKnife.unbind(this);
	}

	/**
	 * A private soltenor that is not a pitch leaves share disabled at 0.3 alpha; a public or pitch
	 * soltenor keeps it enabled at full alpha. With a null description the button keeps its layout
	 * state.
	 */
	private void setupShareButtonState() {
		if (description != null) {
			// Sharing is allowed for pitch prezis and for any soltenor that is not private.
			boolean isShareEnabled = SoltenorSchemaType.isPitchSoltenor(description) ||
					description.getPrivacy() != SoltenorPrivacy.PRIVATE;
			actionShare.setEnabled(isShareEnabled);
			actionShare.setAlpha(isShareEnabled ? 1f : 0.3f);
		}
	}

	private void initFadeInAnimation() {
		fastCurve = new SpringConfig(SPRING_FADE_IN_TENSION, SPRING_FADE_IN_FRICTION);
		// The spring starts at 0 and is sent toward 1 below. Each update writes the current value
		// into the overlay's alpha, so the overlay fades in from invisible.
		spring = SpringSystem
				.create()
				.createSpring()
				.setCurrentValue(0.0)
				.setSpringConfig(fastCurve);

		// Alpha is zeroed before the spring moves, so the overlay doesn't flash fully opaque
		// before the first update.
		endScreen.setAlpha(0f);
		spring.addListener(new SimpleSpringListener() {
			@Override
			public void onSpringUpdate(Spring spring) {
				super.onSpringUpdate(spring);
				// An update that arrives after unbind has nulled the field is ignored.
				if (endScreen != null) {
					endScreen.setAlpha((float) spring.getCurrentValue());
				}
			}
		});
		spring.setEndValue(1);
	}

	public void setEndScreenListener(EndScreenListener endScreenListener) {
		this.endScreenListener = endScreenListener;
	}

	private void setupTextViewsIfDisplayed() {
		if (title != null) {
			// This only runs when the layout has a title view. subTitle is then used without a
			// check, so the two views are expected together.
			Typeface boldFont = Typeface.createFromAsset(getActivity().getAssets(), "typeface/Roboto-Medium.ttf");
			title.setTypeface(boldFont);
			title.setText(description.getTitle());
			// The subtitle is built as the "by" string, a space, the owner's public display name,
			// a space, then the elapsed-time text.
			String by = this.getString(R.string.by) + SPACE + description.getOwner().getPublicDisplayName();
			String soltenorElapsedTime = getSoltenorElapsedTime();
			subTitle.setText(by + SPACE + soltenorElapsedTime);
		}
	}

	// Used to prevent interactions with the canvas while the end screen is displayed
	private void disableCanvasInteractions() {
		endScreen.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch on the overlay, so no touch reaches the
				// canvas behind it.
				return true;
			}
		});
	}

	private String getSoltenorElapsedTime() {
		Date currentDate = new Date();
		// The elapsed time is measured from the soltenor's last modification to now.
		return DateUtils.getElapsedTime(new SoltenorDateFormat(getResources()), currentDate, description.getModifiedAtDate());
	}

	/**
	 * Each click handler calls the listener only when one is set. Explore also passes on the login
	 * state read from the arguments.
	 */
	@OnClick(R.id.action_share)
	void shareButtonClicked() {
		if (endScreenListener != null) {
			endScreenListener.onShareButtonClicked();
		}
	}

	@OnClick(R.id.action_restart)
	void restartButtonClicked() {
		if (endScreenListener != null) {
			endScreenListener.onRestartButtonClicked();
		}
	}

	@OnClick(R.id.action_login)
	void loginButtonClicked() {
		if (endScreenListener != null) {
			endScreenListener.onLoginButtonClicked();
		}
	}

	@OnClick(R.id.action_explore)
	void exploreButtonClicked() {
		if (endScreenListener != null) {
			endScreenListener.onExploreButtonClicked(isLoggedIn);
		}
	}

	@OnClick(R.id.action_soltenor_list)
	void soltenorListButtonClicked() {
		if (endScreenListener != null) {
			endScreenListener.onSoltenorListButtonClicked();
		}
	}

	public interface EndScreenListener {
		void onShareButtonClicked();
		void onRestartButtonClicked();
		void onLoginButtonClicked();
		void onExploreButtonClicked(boolean isLoggedIn);
		void onSoltenorListButtonClicked();
	}
}
