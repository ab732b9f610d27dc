/*
 * Draws the end screen over the canvas and turns its button taps into EndScreenListener callbacks.
 * newInstance stores the description and login state as arguments. onCreateView binds the views
 * and reads both arguments; it then blocks touches from passing through, fills the optional title
 * texts and sets icons and the share button's state. Finally it picks the login or list button and
 * starts a spring that fades the screen in from transparent. The listener is a plain field, not an
 * argument, so each new instance needs it set again and every click handler does nothing while it
 * is null.
 */
package com.soltenor.android.canvas.views;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.soltenor.android.R;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy;
import com.soltenor.android.utility.DateUtils;
import com.soltenor.android.utility.SoltenorDateFormat;

import java.util.Date;

public class EndScreenFragment extends Fragment {

    /**
     * Implemented by the controller that owns this fragment; the four button methods are called
     * from the click handlers below.
     */
    public interface EndScreenListener {
        void onShareButtonClicked();

        void onLoginButtonClicked();

        void onSoltenorListButtonClicked();

        void onRestartButtonClicked();

        void onResume();

        void onPause();
    }

    public static final String ARG_SOLTENOR_DESCRIPTION = "ARG_SOLTENOR_DESCRIPTION";
    public static final String ARG_IS_LOGGED_IN = "ARG_IS_LOGGED_IN";
    public static final String TAG = EndScreenFragment.class.getSimpleName();
    /**
     * Child indices inside the ViewSwitcher, so the layout must put the login button first and the
     * list button second.
     */
    public static final int LOGIN_BUTTON = 0;
    public static final int SOLTENOR_LIST_BUTTON = 1;

    /**
     * Rebound spring settings for the fade: tension sets how fast the value is pulled toward 1,
     * friction damps the motion.
     */
    private static final int SPRING_FADE_IN_TENSION = 700;
    private static final int SPRING_FADE_IN_FRICTION = 60;

    @BindView(R.id.soltenor_title)
    @Nullable
    TextView title;

    @BindView(R.id.soltenor_subtitle)
    @Nullable
    TextView subTitle;

    @BindView(R.id.end_screen)
    ViewGroup endScreen;

    @BindView(R.id.switcher_login_soltenor_list)
    ViewSwitcher switcher;

    @BindView(R.id.action_share)
    Button actionShare;

    @BindView(R.id.action_restart)
    Button actionRestart;

    @BindView(R.id.action_login)
    Button actionLogin;

    @BindView(R.id.action_soltenor_list)
    Button actionList;

    private Spring spring;
    private SpringConfig fastCurve;
    private EndScreenListener endScreenListener;
    private boolean isLoggedIn;
    private SoltenorDescription description;
    private Unbinder viewUnbinder;

    /**
     * The always-true listener consumes any touch that reaches the container without a button
     * handling it, so it does not fall through to the canvas views below.
     */
    private void disableCanvasInteractions() {
        endScreen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private String getSoltenorElapsedTime() {
        Date today = new Date();
        SoltenorDateFormat dateFormat = new SoltenorDateFormat(getResources());
        return DateUtils.getElapsedTime(dateFormat, today, description.getModifiedAtDate());
    }

    /**
     * Alpha is set to 0 before the spring runs so the screen is not briefly fully opaque;
     * setEndValue(1) then moves the spring from 0 toward 1, and each update copies the value into
     * the alpha.
     */
    private void initFadeInAnimation() {
        fastCurve = new SpringConfig(SPRING_FADE_IN_TENSION, SPRING_FADE_IN_FRICTION);
        spring = SpringSystem
                .create()
                .createSpring()
                .setCurrentValue(0)
                .setSpringConfig(fastCurve);
        endScreen.setAlpha(0);

        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                // The check keeps updates from touching the container once the binding has cleared
                // the field.
                if (endScreen != null) {
                    endScreen.setAlpha((float) spring.getCurrentValue());
                }
            }
        });
        spring.setEndValue(1);
    }

    public static EndScreenFragment newInstance(SoltenorDescription soltenorDescription, boolean isLoggedIn) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SOLTENOR_DESCRIPTION, soltenorDescription);
        args.putBoolean(ARG_IS_LOGGED_IN, isLoggedIn);
        EndScreenFragment fragment = new EndScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setButtonTopDrawable(Button button, @DrawableRes int drawable) {
        // getContext must be non-null, which holds while onCreateView is running.
        Drawable topDrawable = AppCompatResources.getDrawable(getContext(), drawable);
        button.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
    }

    private void setupActionButtons() {
        setButtonTopDrawable(actionShare, R.drawable.ic_share_white);
        setButtonTopDrawable(actionRestart, R.drawable.ic_restart_white);
        setButtonTopDrawable(actionList, R.drawable.ic_profile_24dp);
        setButtonTopDrawable(actionLogin, R.drawable.ic_dashboard);

        setupShareButtonState();
    }


    private void setupShareButtonState() {
        // Without a description the button keeps the state the layout gives it.
        if (description != null) {
            // Pitch soltenors can always be shared; others only when their privacy is not PRIVATE.
            // Example: a private core soltenor gets a disabled button drawn at 30% alpha, and a
            // disabled button delivers no taps to shareButtonClicked.
            boolean enableShareButton = description.isPitchSoltenor() || description.getPrivacy() != SoltenorPrivacy.PRIVATE;

            actionShare.setEnabled(enableShareButton);
            actionShare.setAlpha(enableShareButton ? 1f : 0.3f);
        }
    }

    private void setupTextViewsIfDisplayed() {
        // The texts are not rendered on every layout version
        if (title != null) {
            Typeface regular = Typeface.createFromAsset(getActivity().getAssets(), "typeface/Roboto-Medium.ttf");
            title.setTypeface(regular);
            title.setText(description.getTitle());

            // The subtitle is only filled when the title view exists; when the layout has no title
            // view, the owner and date are not read here.
            String byText = String.format("%s %s", getString(R.string.by), description.getOwner().getPublicDisplayName());
            String elapsedText = getSoltenorElapsedTime();
            if (subTitle != null) {
                subTitle.setText(String.format("%s %s", byText, elapsedText));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_canvas_end_screen, container, false);
        viewUnbinder = ButterKnife.bind(this, v);

        // Assumes the arguments written by newInstance. The description must be read before
        // setupTextViewsIfDisplayed and setupActionButtons, which both use it.
        isLoggedIn = getArguments().getBoolean(ARG_IS_LOGGED_IN);
        description = getArguments().getParcelable(ARG_SOLTENOR_DESCRIPTION);
        disableCanvasInteractions();
        setupTextViewsIfDisplayed();
        setupActionButtons();
        // Logged-in users see the soltenor list button, everyone else the login button.
        switcher.setDisplayedChild(isLoggedIn ? SOLTENOR_LIST_BUTTON : LOGIN_BUTTON);
        initFadeInAnimation();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the spring stops further alpha updates before the views are released.
        spring.destroy();
        viewUnbinder.unbind();
    }

    @OnClick(R.id.action_share)
    void shareButtonClicked() {
        // Taps before setEndScreenListener, or after a restore that was not reattached, are
        // ignored.
        if (endScreenListener != null) {
            endScreenListener.onShareButtonClicked();
        }
    }

    @OnClick(R.id.action_login)
    void loginButtonClicked() {
        if (endScreenListener != null) {
            endScreenListener.onLoginButtonClicked();
        }
    }

    @OnClick(R.id.action_soltenor_list)
    void soltenorListButtonClicked() {
        if (endScreenListener != null) {
            endScreenListener.onSoltenorListButtonClicked();
        }
    }

    @OnClick(R.id.action_restart)
    void restartButtonClicked() {
        if (endScreenListener != null) {
            endScreenListener.onRestartButtonClicked();
        }
    }

    /**
     * The controller calls this when it creates the fragment and again on resume if it finds one
     * already added.
     */
    public void setEndScreenListener(EndScreenListener endScreenListener) {
        this.endScreenListener = endScreenListener;
    }
}
