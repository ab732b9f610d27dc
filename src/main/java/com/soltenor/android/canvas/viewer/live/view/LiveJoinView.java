/*
 * Custom FrameLayout for joining a live room. It inflates its layout, binds its child views and
 * hands the illustration, curve and form to a LiveJoinAnimator. Callers switch screens through the
 * show methods, each of which picks an illustration and makes one child of the view flipper
 * visible; most also move the animator to the waiting or access code state. User input leaves
 * through two listeners: one receives the typed access code and the other the retry view.
 */
package com.soltenor.android.canvas.viewer.live.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.soltenor.android.R;
import com.soltenor.android.ui.SoltenorViewFlipper;
import com.soltenor.android.utility.KeyboardHelper;
import com.soltenor.android.viewer.login.view.CurveView;

public class LiveJoinView extends FrameLayout {

    /**
     * Child indexes in the illustration ViewSwitcher.
     */
    private static final int ILL_LIVE = 0;
    private static final int ILL_ACCESS_CODE = 1;

    LiveJoinAnimator animator;

    @BindView(R.id.join_access_code_layout)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.join_access_code)
    EditText passwordEditText;
    @BindView(R.id.view_flipper)
    SoltenorViewFlipper viewFlipper;
    @BindView(R.id.live_illustration)
    ViewSwitcher illustration;
    @BindView(R.id.curve_view)
    CurveView curveView;
    @BindView(R.id.live_error_text)
    TextView errorText;
    @BindView(R.id.room_text)
    TextView roomName;
    @BindView(R.id.retry)
    View retry;

    /**
     * Both listeners may be null, in which case the matching clicks do nothing.
     */
    private OnJoinClickedListener onJoinClickListener;
    private View.OnClickListener onRetryClickListener;

    public LiveJoinView(@NonNull Context context) {
        super(context);
        init();
    }

    public LiveJoinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveJoinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here. The layout is inflated and bound before the curve is sized and
     * before the animator is created, because the animator binds the same child views from this
     * view.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_join, this);
        ButterKnife.bind(this);

        curveView.setBackgroundHeight(getResources().getDimensionPixelSize(R.dimen.live_join_content_height));

        animator = new LiveJoinAnimator(this);

        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Pressing Done on the keyboard runs the same check as the join button; other
                // actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onJoinClicked();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Skips setDisplayedChild when the requested child is already shown.
     */
    private void showIllustration(int current) {
        if (current != illustration.getDisplayedChild()) {
            illustration.setDisplayedChild(current);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        animator.onConfigChanged();
    }

    @OnClick(R.id.join_button)
    public void onJoinClicked() {
        // A blank or whitespace-only code shows a required-field error and is not sent. Otherwise
        // the untrimmed text is passed on, so "  ab " reaches the listener exactly as typed.
        KeyboardHelper.hideKeyboard(passwordEditText);
        String accessCode = passwordEditText.getText().toString();
        if (accessCode.trim().isEmpty()) {
            passwordInputLayout.setError(getResources().getString(R.string.error_field_required));
        } else {
            if (onJoinClickListener != null) {
                onJoinClickListener.onJoinClicked(accessCode);
            }
        }

    }

    @OnClick(R.id.retry)
    public void onRetryClicked() {
        if (onRetryClickListener != null) {
            onRetryClickListener.onClick(retry);
        }
    }

    public void setOnJoinClickedListener(OnJoinClickedListener onJoinClickedListener) {
        this.onJoinClickListener = onJoinClickedListener;
    }

    public void setOnRetryClickedListener(View.OnClickListener onRetryClickedListener) {
        this.onRetryClickListener = onRetryClickedListener;
    }

    public void setRoomName(String name) {
        roomName.setText(name);
    }

    /**
     * Shows the progress bar with the access code illustration but leaves the animator's state
     * unchanged.
     */
    public void showAccessCodeLoadingScreen() {
        showIllustration(ILL_ACCESS_CODE);
        viewFlipper.setChildVisible(R.id.live_progress_bar);
    }

    /**
     * Starts the animation, then clears any earlier error and focuses the code field.
     */
    public void showAccessCodeRequiredScreen() {
        animator.animateToAccessCodeScreen();
        showIllustration(ILL_ACCESS_CODE);
        viewFlipper.setChildVisible(R.id.password_layout);
        passwordInputLayout.setErrorEnabled(false);
        passwordInputLayout.requestFocus();
    }

    public void showErrorScreen() {
        animator.animateToWaitingScreen();
        showIllustration(ILL_LIVE);
        viewFlipper.setChildVisible(R.id.error_layout);
        errorText.setText(R.string.error_message_general);
        // The no-connection screen uses the same error layout, but only this screen shows the
        // retry button.
        retry.setVisibility(View.VISIBLE);
    }

    public void showIncorrectAccessCodeScreen() {
        // The error is set after this call because showAccessCodeRequiredScreen disables error
        // display.
        showAccessCodeRequiredScreen();
        passwordInputLayout.setError(getResources().getString(R.string.error_incorrect_access_code));
        passwordInputLayout.requestFocus();
    }

    public void showNoInternetScreen() {
        animator.animateToWaitingScreen();
        showIllustration(ILL_LIVE);
        viewFlipper.setChildVisible(R.id.error_layout);
        errorText.setText(R.string.no_connection);
        retry.setVisibility(View.GONE);
    }

    public void showNotPresentingScreen() {
        animator.animateToWaitingScreen();
        showIllustration(ILL_LIVE);
        viewFlipper.setChildVisible(R.id.not_presenting_layout);
    }

    public void showWaitingLoadingScreen() {
        animator.animateToWaitingScreen();
        showIllustration(ILL_LIVE);
        viewFlipper.setChildVisible(R.id.live_progress_bar);
    }

    public interface OnJoinClickedListener {
        void onJoinClicked(String accessCode);
    }
}
