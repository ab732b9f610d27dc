/*
 * Runs the welcome flow: a pager of intro pages followed by a login page, with skip and explore
 * buttons, a background that cross-fades per page while swiping, and a loading overlay driven by
 * login events. onCreateView binds views and installs the adapter, a parallax transformer and a
 * scroll handler. onActivityCreated then injects the preference helper and event object and picks
 * the start page from the stored first-run flag and the arguments. Page index 3 is the login page
 * throughout, and the same index selects the entries of colorResourceBG.
 */
package com.soltenor.android.viewer.welcome;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.facebook.rebound.SpringUtil;
import com.soltenor.android.R;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.uielements.widget.IndexButtonLayout;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.WelcomeViewPager;
import com.soltenor.android.viewer.welcome.event.LoginFinishedEvent;
import com.soltenor.android.viewer.welcome.event.LoginStartedEvent;

import de.greenrobot.event.c;

import javax.inject.Inject;

public class WelcomeFragment extends Fragment {

    /**
     * Index of the login page; it is also the last index of colorResourceBG, so the login page
     * uses white.
     */
    private static final int LOGIN_SCREEN_POSITION = 3;
    /**
     * Number of intro pages given to the adapter; page WELCOME_SCREEN_COUNT-1 is the last one
     * before login.
     */
    private static final int WELCOME_SCREEN_COUNT = 3;
    private static final String OPEN_LOGIN_FRAGMENT = "OPEN_LOGIN_FRAGMENT";
    public static final String TAG = "WELCOME_FRAGMENT";
    @Bind(R.id.viewpager) WelcomeViewPager pager;
    @Bind(R.id.welcome_navigation_circles) IndexButtonLayout indexButtonLayout;
    @Bind(R.id.skip_button) Button skipButton;
    @Bind(R.id.welcome_parent_frame) ViewGroup containerView;
    @Bind(R.id.explore_button_container) LinearLayout exploreLayout;
    @Bind(R.id.loading_container) RelativeLayout loadingScreen;
    @Bind(R.id.login_loading_text) TextView loginLoadingText;

    @Inject
    AppPreferenceHelper appPreferenceHelper;

    @Inject
    c eventBus;

    /**
     * One color per page index 0..3; the order must stay in step with LOGIN_SCREEN_POSITION.
     */
    private int[] colorResourceBG = {R.color.welcome_bg_1, R.color.welcome_bg_2, R.color.welcome_bg_3, R.color.white};


    public static WelcomeFragment newInstance() {
        return  new WelcomeFragment();
    }

    /**
     * The flag set here makes isLoginPageArgument true, so the pager opens on the login page
     * regardless of the first-run preference.
     */
    public static WelcomeFragment newInstanceWithLoginSelected() {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        args.putBoolean(OPEN_LOGIN_FRAGMENT,true);
        fragment.setArguments(args);
        return  fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        ButterKnife.bind(this, view);
        pager.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager(), WELCOME_SCREEN_COUNT));
        pager.setPageTransformer(false, createParallaxTransformer());
        pager.addOnPageChangeListener(new ViewPagerScrollHandler());
        return view;
    }

    @NonNull
    private ViewPager.PageTransformer createParallaxTransformer() {
        return new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Only pages that stored their background view in the tag get parallax; any other
                // page is left unchanged.
                if (!(page.getTag() instanceof View)) {
                    return;
                }
                View backgroundView = (View) page.getTag();
                // Only the visible and adjacent pages move. For example, position -0.5 with a 40
                // px padding shifts the background 20 px right, against the page's leftward
                // motion.
                if (position >= -1 && position <= 1) {
                    backgroundView.setTranslationX(-position * getResources().getDimensionPixelSize(R.dimen.welcome_ill_padding));
                }
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((WelcomeActivity) getActivity()).getComponent().inject(this);
        // The flag is read before the next line clears it, so the intro pages show only on the
        // first creation and every later one starts on the login page.
        boolean isWelcomeScreenShouldBeShown = appPreferenceHelper.isWelcomeScreenShouldBeShown(getContext());
        boolean isLoginPage = isLoginPageArgument();
        appPreferenceHelper.setWelcomeShouldBeShown(getContext(),false);
        // For example, a first launch without arguments gives 0, while a first launch with the
        // login argument, or any later launch, gives 3.
        int startPosition = isWelcomeScreenShouldBeShown && !isLoginPage? 0 : LOGIN_SCREEN_POSITION;
        pager.setCurrentItem(startPosition,true);
        pager.setVisibility(View.VISIBLE);
        // Controls and background are set directly for the start page, so they are right before
        // any scroll callback arrives.
        updateNavigationButtonsState(startPosition);
        setBackgroundColor(startPosition);
    }

    private boolean isLoginPageArgument() {
        // Missing arguments, as with newInstance, count as false.
        return getArguments() != null ? getArguments().getBoolean(OPEN_LOGIN_FRAGMENT) : false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.a(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.b(this);
    }

    public void onEvent(LoginStartedEvent event) {
        // type 2 is the Facebook login
        if (event.getType() == 2) {
            showLoginLoading(R.string.facebook_login_loading);
        } else {
            showLoginLoading(R.string.login_loading);
        }
    }

    public void onEvent(LoginFinishedEvent event) {
        // Only a failed login hides the overlay; on success it stays up and keeps blocking input.
        // isAdded skips events that arrive while the fragment is detached.
        if (isAdded() && !event.isSuccessful()) {
            hideLoginLoading();
        }
    }

    private void showLoginLoading(int messageResId) {
        // Swiping is turned off while the overlay is up, so the page cannot change beneath it.
        enablePagerNavigation(false);
        loadingScreen.setVisibility(View.VISIBLE);
        loginLoadingText.setText(messageResId);
    }

    private void hideLoginLoading() {
        enablePagerNavigation(true);
        loadingScreen.setVisibility(View.GONE);
    }

    private void enablePagerNavigation(boolean enable) {
        // The swipe setting changes only when this instance was added under TAG and is attached;
        // otherwise the call does nothing.
        if (TAG.equals(getTag()) && isAdded()) {
            pager.setSwipeable(enable);
        }
    }

    /**
     * Returning true consumes every touch on the overlay, so views beneath it get no input while
     * loading.
     */
    @OnTouch(R.id.loading_container) boolean onLoadingScreenTouched() {
        return true;
    }

    @OnClick(R.id.skip_button) void onSkipButtonClicked() {
        // The log records the page being skipped from, before setCurrentItem changes it.
        UserLogging.logToWelcomeScreenTable(AppObject.WELCOME_SCREEN, Trigger.BUTTON, Action.SKIP,pager.getCurrentItem());
        pager.setCurrentItem(LOGIN_SCREEN_POSITION,true);
    }

    @OnClick(R.id.login_explore_button) void exploreSoltenorButtonClicked() {
        UserLogging.logToLoginDialogTable(AppObject.EXPLORE_PREZIS,Trigger.BUTTON,Action.OPEN,"","");
        Intent startActivity = new Intent(getActivity(), SingleFragmentActivity.class);
        startActivity.putExtra("FRAGMENT_TAG","EXPLORE_LIST_SCREEN");
        startActivity(startActivity);
    }

    private void setBackgroundColor(int position) {
        // Indexes colorResourceBG directly, so position must be in 0..3.
        containerView.setBackgroundResource(colorResourceBG[position]);
    }

    private void updateNavigationButtonsState(int position) {
        // The login page hides the skip and index controls and shows the explore buttons; intro
        // pages do the reverse and move the index marker to the current position.
        if (LOGIN_SCREEN_POSITION == position) {
            skipButton.setVisibility(View.GONE);
            indexButtonLayout.setVisibility(View.GONE);
            exploreLayout.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.VISIBLE);
            indexButtonLayout.setVisibility(View.VISIBLE);
            exploreLayout.setVisibility(View.GONE);
            indexButtonLayout.setSelectedIndex(position);
        }
    }

    private class ViewPagerScrollHandler extends ViewPager.SimpleOnPageChangeListener {

        private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        /**
         * Colors are resolved once here, so each scroll frame only interpolates ints.
         */
        private int[] colorValues = new int[colorResourceBG.length];

        public ViewPagerScrollHandler() {
            for (int i = 0; i < colorResourceBG.length; i++) {
                colorValues[i] = getColor(colorResourceBG[i]);
            }
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // For example, position 1 with offset 0.25 blends a quarter of the way from page 1's
            // color to page 2's, and position 3 or more uses the login color. The bound position <
            // 3 keeps position+1 inside the four colors.
            if (position < LOGIN_SCREEN_POSITION && position < colorValues.length) {
                containerView.setBackgroundColor((Integer) argbEvaluator.evaluate(positionOffset, colorValues[position], colorValues[position + 1]));
            } else {
                containerView.setBackgroundColor(colorValues[colorValues.length - 1]);
            }
            // The controls fade only while scrolling from the last intro page toward the login
            // page.
            if (position == WELCOME_SCREEN_COUNT-1) {
                hideNavigationWithAnimation(positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            UserLogging.logToWelcomeScreenTable(AppObject.WELCOME_SCREEN, Trigger.SWIPE, Action.NEXT_SCREEN, position);
            updateNavigationButtonsState(position);
        }

        private void hideNavigationWithAnimation(float positionOffset) {
            // Maps offset 0..1 onto 1..0. For example, offset 0.4 gives the skip and index
            // controls alpha 0.6 and the explore buttons alpha 0.4, cross-fading the two sets.
            double value = SpringUtil.mapValueFromRangeToRange(positionOffset, 0d, 1d, 1d, 0d);
            skipButton.setAlpha((float) value);
            indexButtonLayout.setAlpha((float) value);
            exploreLayout.setAlpha(positionOffset);
        }

        private int getColor(int id) {
            return ContextCompat.getColor(getContext(), id);
        }
    }
}
