/*
 * A navigation drawer that forces its measure specs to EXACTLY, highlights the active main screen
 * and forwards button taps to the hosting SoltenorMainActivity. The field views are bound by
 * ButterKnife in onFinishInflate, so methods that touch them depend on inflation having finished.
 * Choosing a different screen only closes the drawer and raises a static flag; onDrawerClosed
 * later posts displayNextScreen to the view's handler and returns both menu switchers to their
 * first child. FeatureSwitch calls variablesChanged to refresh the feedback button's visibility.
 */
package com.soltenor.android.viewer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.utility.FeatureSwitch;

public class ExactMeasureDrawerLayout extends DrawerLayout implements FeatureSwitch.FeatureSwitchUpdateListener {

	@InjectView(R.id.drawer_prezis_button_image)
	ImageView prezisButtonImage;
	@InjectView(R.id.drawer_prezis_button_text)
	TextView prezisButtonText;
	@InjectView(R.id.drawer_explore_button_image)
	ImageView exploreButtonImage;
	@InjectView(R.id.drawer_explore_button_text)
	TextView exploreButtonText;
	@InjectView(R.id.drawer_user_email)
	TextView userEmail;
	@InjectView(R.id.drawer_user_fullname)
	TextView userFullName;
	@InjectView(R.id.drawer_feedback_button)
	LinearLayout feedbackButton;
	@InjectView(R.id.drawer_menu_switcher)
	ViewSwitcher drawerSwitcher;
	@InjectView(R.id.drawer_user_menu_button_image_switcher)
	ViewSwitcher userButtonMenuImageSwitcher;

	SoltenorMainActivity soltenorMainActivity;


	/**
	 * Static, so every instance of this layout shares the flag; the screen buttons raise it and
	 * onDrawerClosed consumes it once.
	 */
	private static volatile boolean isScreenChangeNeeded = false;
	private Runnable pendingDisplayNextScreen;


	public ExactMeasureDrawerLayout(Context context) {
		super(context);
		init(context);
	}

	public ExactMeasureDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ExactMeasureDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The layout editor's context is not a SoltenorMainActivity, so the cast below would fail
		// there. At runtime this view must be inflated inside a SoltenorMainActivity.
		if (!isInEditMode()) {
			soltenorMainActivity = (SoltenorMainActivity)context;
			createSmoothDrawerClosing();
			FeatureSwitch.addListener(this);
		}
	}

	private void createSmoothDrawerClosing() {

		// Built once per instance, so each screen change posts the same Runnable; the activity,
		// not this drawer, decides which screen displayNextScreen shows.
		pendingDisplayNextScreen = new Runnable() {
			@Override
			public void run() {
				soltenorMainActivity.displayNextScreen();
			}
		};
	}


	private void updateSelectedScreen() {

		// Resetting both buttons first leaves at most one highlighted; when neither the list nor
		// the explore screen is active, both stay in their normal look.
		clearAllButtons();

		if (soltenorMainActivity.isSoltenorListScreenActive()) {
			prezisButtonText.setTextColor(getResources().getColor(R.color.drawer_button_selected));
			prezisButtonImage.setImageResource(R.drawable.drawer_nav_button_prezis_icon_selected);
		} else if (soltenorMainActivity.isExploreScreenActive()) {
			exploreButtonText.setTextColor(getResources().getColor(R.color.drawer_button_selected));
			exploreButtonImage.setImageResource(R.drawable.drawer_nav_button_explore_icon_selected);
		}
	}

	private void clearAllButtons() {
		prezisButtonText.setTextColor(getResources().getColor(R.color.drawer_button));
		exploreButtonText.setTextColor(getResources().getColor(R.color.drawer_button));

		prezisButtonImage.setImageResource(R.drawable.drawer_nav_button_prezis_icon_normal);
		exploreButtonImage.setImageResource(R.drawable.drawer_nav_button_explore_icon_normal);
	}


	@OnClick(R.id.drawer_user_menu_button)
	void userButtonClicked(View v) {
		userButtonMenuImageSwitcher.showNext();

		// Decided from the menu shown before the switch below: leaving settings shows the button
		boolean isSettingsVisible = drawerSwitcher.getCurrentView().getId() == R.id.drawer_settings_menu;

		// Example: if settings is showing, the switch below brings up the other menu and the
		// button follows the feature switch; if settings is about to appear, the button is hidden.
		feedbackButton.setVisibility(isSettingsVisible
				? (FeatureSwitch.getFeedbackVisible() ? VISIBLE : GONE)
				: GONE);

		// showNext moves to the following child and wraps after the last one.
		drawerSwitcher.showNext();
	}


	@OnClick(R.id.drawer_prezis_button)
	void prezisButtonClicked(View v) {
		UserLogging.logToSidebarTable(AppObject.SIDEBAR_SOLTENOR_LIST, Trigger.BUTTON, Action.OPEN);
		closeDrawer(Gravity.START);
		// The flag is raised only for a screen change, so tapping the active screen just closes
		// the drawer.
		if (!soltenorMainActivity.isSoltenorListScreenActive()) {
			isScreenChangeNeeded = true;
		}
	}

	@OnClick(R.id.drawer_explore_button)
	void exploreButtonClicked(View v) {
		UserLogging.logToSidebarTable(AppObject.SIDEBAR_EXPLORE, Trigger.BUTTON, Action.OPEN);
		closeDrawer(Gravity.START);
		if (!soltenorMainActivity.isExploreScreenActive()) {
			isScreenChangeNeeded = true;
		}
	}

    @OnClick(R.id.drawer_logout_button)
    void logoutButtonClicked(View v) {
        UserLogging.logToSidebarTable(AppObject.SIDEBAR, Trigger.BUTTON, Action.LOGOUT);
		soltenorMainActivity.onClickLogout();
	}

	@OnClick(R.id.drawer_feedback_button)
	void feedbackButtonClicked(View v) {
		UserLogging.logToSidebarTable(AppObject.SIDEBAR_FEEDBACK, Trigger.BUTTON, Action.OPEN);

		// The subject and body come from string resources; the body formats in brand, model and
		// product joined by newlines.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@app.example"));
		intent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.feedback_subject));
		String info = Build.BRAND + "\n" + Build.MODEL + "\n" + Build.PRODUCT;
		intent.putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.feedback_text, info));

		// The chooser lets the user pick which installed app handles the mailto intent.
		soltenorMainActivity.startActivity(Intent.createChooser(intent, getContext().getString(R.string.feedback_send_desc)));
	}

	@OnClick(R.id.drawer_about_button)
	void aboutButtonClicked(View v) {
        UserLogging.logToSidebarTable(AppObject.SIDEBAR_ABOUT, Trigger.BUTTON, Action.OPEN);
        Screen soltenorMainActivity = this.soltenorMainActivity;
		// Unlike the list and explore buttons, the about screen is shown immediately rather than
		// deferred to onDrawerClosed.
		closeDrawer(Gravity.START);
		soltenorMainActivity.displayScreen("ABOUT_SCREEN");
	}


	private boolean isSettingsMenuChosen() {
		// The null check lets this run before ButterKnife has bound the switcher.
		return drawerSwitcher != null && drawerSwitcher.getCurrentView().getId() == R.id.drawer_settings_menu;
	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Injection must precede the next two lines, because both read fields that it assigns.
		ButterKnife.inject(this);
		feedbackButton.setVisibility(FeatureSwitch.getFeedbackVisible() ? VISIBLE : GONE);
		updateSelectedScreen();
	}

	private void updateFeedbackButtonViability() {
		// While the settings menu is showing the button is always hidden; otherwise the feature
		// switch decides.
		if (feedbackButton != null && isSettingsMenuChosen()) {
			feedbackButton.setVisibility(GONE);
		} else {
			feedbackButton.setVisibility(FeatureSwitch.getFeedbackVisible() ? VISIBLE : GONE);
		}
	}

	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		// Keeps the size the parent offered but replaces its mode with EXACTLY, so AT_MOST 1080
		// becomes EXACTLY 1080, and UNSPECIFIED 0 becomes EXACTLY 0. DrawerLayout rejects specs
		// that are not EXACTLY.
		int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
		int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
		super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
	}

	public void setDrawerLocked(boolean isLocked) {
		if (isLocked) {
			// LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and stops the user from swiping it
			// open.
			setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		} else {
			setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}
	}

	public void setUserDetails(String email, String fullName) {
		userEmail.setText(email);
		userFullName.setText(fullName);
	}

	private void resetDrawerState() {
		// Returns both switchers to their first child, so the next opening starts on the first
		// menu with its matching icon.
		userButtonMenuImageSwitcher.setDisplayedChild(0);
		drawerSwitcher.setDisplayedChild(0);
	}

	public void onDrawerClosed() {
		UserLogging.logToSidebarTable(AppObject.SIDEBAR, Trigger.BUTTON, Action.CLOSE);
		if (isScreenChangeNeeded && pendingDisplayNextScreen != null) {
			// Clearing the flag before posting keeps a later close from repeating the screen
			// change; posting runs displayNextScreen after this callback returns.
			isScreenChangeNeeded = false;
			getHandler().post(pendingDisplayNextScreen);
		}

		resetDrawerState();
		updateSelectedScreen();
	}

	public void onDrawerOpened() {
        UserLogging.logToSidebarTable(AppObject.SIDEBAR, Trigger.BUTTON, Action.OPEN);
		updateSelectedScreen();
	}

	public void onDrawerSlide() {
		// Refreshes the highlight while the drawer is being dragged, before it settles open or
		// closed.
		updateSelectedScreen();
	}

	@Override
	public void variablesChanged() {
		updateFeedbackButtonViability();
	}
}
