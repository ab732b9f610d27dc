/*
 * Shows the screen for joining a live presentation: a waiting message while the room is not
 * presenting, then an access-code field and join button once the presenter asks for them.
 * onCreateView binds the views, injects the two services, builds a LiveFragmentPresenter from them
 * and hands it the fragment arguments. Lifecycle calls and user input (join tap, keyboard Done,
 * back) are forwarded to the presenter. The presenter calls back into the View methods here to
 * switch the waiting, password and loading states, show errors and finally launch the canvas. The
 * session name reaches the presenter only through the arguments Bundle that newInstance fills.
 */
package com.soltenor.android.viewer.live;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.soltenor.android.R;
import com.soltenor.android.network.meeting.MeetingPolicy;
import com.soltenor.android.network.meeting.MeetingService;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.uielements.utils.TypefaceLoader;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.canvas.launcher.CanvasLauncher;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;
import com.soltenor.android.viewer.utils.ExitActivity;

import javax.inject.Inject;

@SuppressWarnings("NullableProblems")
public class LiveFragment extends Fragment implements SingleFragmentActivity.BackNavigation, LiveFragmentContract.View {
    public static final String TAG = "LiveFragment";
    /**
     * Bundle key under which newInstance stores the session name and
     * LiveFragmentPresenter.onCreate reads it back.
     */
    public static final String SESSION_NAME = "session_name";

    /**
     * Both services stay null until the component injects them in onCreateView, so the presenter
     * can only be constructed after that call.
     */
    @Inject PresentationService presentationService;
    @Inject MeetingService meetingService;

    /**
     * Set in onCreateView, which replaces any presenter passed earlier through bindPresenter.
     */
    private LiveFragmentContract.Presenter presenter;

    @Bind(R.id.info_text) TextView infoTextView;
    @Bind(R.id.wait_text) TextView waitTextView;
    @Bind(R.id.room_text) TextView roomNameTextView;

    @Bind(R.id.join_access_code_layout) TextInputLayout passwordInputLayout;
    @Bind(R.id.join_access_code) EditText passwordEditText;
    @Bind(R.id.password_view) ViewGroup passwordView;

    @Bind(R.id.join_button) Button joinButton;
    @Bind(R.id.join_progress_bar) ProgressBar progressBar;
    @Nullable @Bind(R.id.live_illustration) ImageView illustration;

    public LiveFragment() {}

    /**
     * The session name travels in the arguments Bundle rather than in a constructor parameter,
     * because Android recreates fragments through the empty constructor and keeps their arguments.
     */
    public static LiveFragment newInstance(String sessionName) {
        LiveFragment fragment = new LiveFragment();

        Bundle args = new Bundle();
        args.putString(SESSION_NAME, sessionName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void bindPresenter(LiveFragmentContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_live, container, false);
        ButterKnife.bind(this, root);
        ((SingleFragmentActivity) getActivity()).getComponent().inject(this);

        // Order matters here. The views must be bound before this point because presenter.onCreate
        // immediately calls showWaiting, updateInfoMessage and showPassword. The services must be
        // injected first because the constructor hands them to LiveSessionHandler.
        presenter = new LiveFragmentPresenter(this, presentationService, meetingService);

        buildTextViewFonts();
        presenter.onCreate(getArguments());
        return root;
    }

    private void buildTextViewFonts() {
        // The room name uses the medium face. The wait and info texts share one regular Typeface
        // instance.
        roomNameTextView.setTypeface(TypefaceLoader.getTypeface("typeface/Roboto-Medium.ttf", getContext()));
        Typeface t = TypefaceLoader.getTypeface("typeface/Roboto-Regular.ttf", getContext());
        waitTextView.setTypeface(t);
        infoTextView.setTypeface(t);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void showWaiting(boolean showWaiting) {
        // The illustration swaps between the waiting picture and the password picture along with
        // the wait text, and is skipped when the layout has no illustration.
        if (showWaiting) {
            waitTextView.setVisibility(View.VISIBLE);
            if (illustration != null) {
                illustration.setImageResource(R.drawable.waiting_screen_illustration);
            }
        } else {
            waitTextView.setVisibility(View.GONE);
            if (illustration != null) {
                illustration.setImageResource(R.drawable.illustration_live_password);
            }
        }
    }

    @Override
    public void showLoading(boolean showLoading) {
        // Loading hides the join button behind the progress bar and locks the code field so it
        // cannot be edited mid-request. When loading ends, focus returns to the input layout.
        joinButton.setVisibility(showLoading ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        setEnableEditText(passwordEditText, showLoading);
        if (!showLoading) {
            passwordInputLayout.requestFocus();
        }
    }

    /**
     * The flag is inverted: true makes the field non-focusable with a hidden cursor, and false
     * restores it.
     */
    private void setEnableEditText(EditText editText, boolean value) {
        editText.setFocusable(!value);
        editText.setFocusableInTouchMode(!value);
        editText.setCursorVisible(!value);
    }

    @Override
    public void updateInfoMessage(@StringRes int messageId, String roomName) {
        roomNameTextView.setText(roomName);
        infoTextView.setText(messageId);
    }

    @Override
    public void showPassword(boolean showPassword) {
        passwordView.setVisibility(showPassword ? View.VISIBLE : View.GONE);
    }

    @Override
    public void goToCanvasActivity(final LiveCredentials credentials, MeetingPolicy meetingPolicy, SoltenorDescription soltenorDescription) {

        // Opens the presentation as a live follower with FROM_LIVE_LINK as its source. A launch
        // failure goes back to the presenter, which answers with an error snackbar.
        new CanvasLauncher(getActivity(), soltenorDescription, LaunchParameters.Source.FROM_LIVE_LINK).joinLiveSessionAsFollower(meetingPolicy, credentials).setErrorCallback(new CanvasLauncher.ErrorCallback() {
            @Override
            public void onLaunchError() {
                presenter.onCanvasLaunchError();
            }
        }).launch();
    }

    @Override
    public void showErrorSnackBar(@StringRes int errorMessageId) {
        SoltenorSnackbarManager.show(SoltenorSnackbarManager.getErrorSnackbar(getView(), errorMessageId, Snackbar.LENGTH_LONG));
    }

    @OnClick(R.id.join_button)
    void joinButtonClicked() {
        // The raw text is passed on unchanged; the presenter decides whether it is empty.
        presenter.joinClicked(passwordEditText.getText().toString());
    }

    @SuppressWarnings("unused")
    @OnEditorAction(R.id.join_access_code)
    boolean onKeyboardActionClicked (int actionId) {
        // Only the Done action joins, after hiding the keyboard. Any other action returns false so
        // the TextView handles it normally.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            removeKeyboard();
            presenter.joinClicked(passwordEditText.getText().toString());
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Back logs the cancel through the presenter and then exits the application instead of
        // returning to an earlier screen.
        presenter.onBackPressed();
        ExitActivity.exitApplication(getContext());
    }

    @Override
    public void showPasswordRequired() {
        // Both the required-field error and clearError move focus to the input layout so the user
        // lands back on the code field.
        passwordInputLayout.setErrorEnabled(true);
        passwordInputLayout.setError(getString(R.string.error_field_required));
        passwordInputLayout.requestFocus();
    }

    @Override
    public void clearError() {
        passwordInputLayout.setErrorEnabled(false);
        passwordInputLayout.setError(null);
        passwordInputLayout.requestFocus();
    }

    private void removeKeyboard() {
        // Hides the soft keyboard attached to the code field's window, passing no extra flags.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(),0);
    }
}
