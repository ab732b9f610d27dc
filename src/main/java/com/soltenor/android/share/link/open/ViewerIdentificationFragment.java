/*
 * Shows the form a viewer fills with a name and email before a share-linked soltenor opens.
 * newInstance packs the sharer's name, soltenor id, token and prefill values into the arguments.
 * onCreateView binds the views and the presenter, and onStart hands every argument to
 * presenter.start. Send, or the keyboard's done action, passes the raw field text to
 * presenter.onSend. The contract's show-error methods, which mark a field, and goToCanvas, which
 * opens the soltenor through the host activity, are the ways the presenter answers.
 */
package com.soltenor.android.share.link.open;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.canvas.router.LinkRouterActivity;
import com.soltenor.android.commons.browser.BrowserLauncherKt;
import com.soltenor.android.commons.browser.BrowserStyle;
import com.soltenor.android.commons.browser.CustomTabsBrowserSelector;

import java.util.Calendar;

import javax.inject.Inject;

public class ViewerIdentificationFragment extends Fragment implements ViewerIdentificationContract.View {

    /**
     * Argument keys, of which only the first two are public. Each value is written in newInstance
     * and read back in onStart under the same constant.
     */
    public static final String SHARER_FIRST_NAME = "SHARER_FIRST_NAME";
    public static final String SHARER_LAST_NAME = "SHARER_LAST_NAME";
    private static final String SOLTENOR_OID = "SOLTENOR_OID";
    private static final String SHARE_LINK_TOKEN = "SHARE_LINK_TOKEN";
    private static final String FULL_NAME = "USER_NAME";
    private static final String EMAIL = "EMAIL";

    public static final String TAG = ViewerIdentificationFragment.class.getSimpleName();
    /**
     * Set by the injector inside onCreateView, before bindPresenter uses it.
     */
    @Inject
    ViewerIdentificationContract.Presenter presenter;
    @BindView(R.id.viewer_id_send_button)
    Button button;
    @BindView(R.id.viewer_id_title)
    TextView title;
    @BindView(R.id.viewer_id_text)
    TextView text;
    @BindView(R.id.viewer_id_name)
    EditText name;
    @BindView(R.id.viewer_id_email)
    EditText email;
    @BindView(R.id.viewer_id_name_layout)
    TextInputLayout nameLayout;
    @BindView(R.id.viewer_id_email_layout)
    TextInputLayout emailLayout;
    @BindView(R.id.viewer_id_copyright)
    TextView copyRight;
    @BindView(R.id.viewer_id_send_progress)
    ProgressBar progressBar;

    /**
     * Does nothing when the field shows no error, so ordinary typing leaves the layout untouched.
     * Disabling the error also drops the space the TextInputLayout keeps for the message.
     */
    private void clearError(TextInputLayout layout) {
        if (layout != null && layout.getError() != null) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        }
    }

    /**
     * Values travel in the arguments Bundle because the system restores arguments when it
     * recreates a fragment, and it rebuilds fragments without these parameters.
     */
    public static ViewerIdentificationFragment newInstance(String sharerFirstName, String sharerLastName, String soltenorOid, String token, String userName, String email) {
        ViewerIdentificationFragment fragment = new ViewerIdentificationFragment();
        Bundle args = new Bundle();
        args.putString(SHARER_FIRST_NAME, sharerFirstName);
        args.putString(SHARER_LAST_NAME, sharerLastName);
        args.putString(SOLTENOR_OID, soltenorOid);
        args.putString(SHARE_LINK_TOKEN, token);
        args.putString(FULL_NAME, userName);
        args.putString(EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Swaps the send button for the progress bar, so send cannot be tapped again while the soltenor
     * starts.
     */
    private void showLoading(boolean isLoading) {
        button.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }


    /**
     * Enables the error before setting its text, then moves focus to the field so the viewer lands
     * on the one to correct. getString needs the fragment to be attached.
     */
    private void showTextInputError(TextInputLayout layout, @StringRes int resourceId) {
        layout.setErrorEnabled(true);
        layout.setError(getString(resourceId));
        layout.requestFocus();
    }

    /**
     * Any edit of the email field clears its error after the change, so a message left by a failed
     * send disappears as soon as the viewer types.
     */
    @OnTextChanged(value = R.id.viewer_id_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void clearEmailErrorMessages() {
        clearError(emailLayout);
    }

    @OnTextChanged(value = R.id.viewer_id_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void clearNameErrorMessages() {
        clearError(nameLayout);
    }

    @Override
    public void fillAnonymousSharer() {
        // Fills the title and body from fixed strings that carry no sharer name.
        title.setText(getContext().getString(R.string.viewer_identification_title_anonymous));
        text.setText(getContext().getString(R.string.viewer_identification_text_anonymous));
    }

    @Override
    public void fillSharerName(String sharerFirstName, String sharerLastName) {
        // Example: first name A and last name B give the title the argument "A B", joined by one
        // space, while the body text gets only "A".
        title.setText(String.format(getContext().getString(R.string.viewer_identification_title_with_sharer_name), sharerFirstName + " " + sharerLastName));
        text.setText(String.format(getContext().getString(R.string.viewer_identification_text_with_sharer_name), sharerFirstName));
    }

    @Override
    public void fillViewerFormWith(String viewerName, String viewerEmail) {
        name.setText(viewerName);
        email.setText(viewerEmail);
    }

    @Override
    public void goToCanvas(String soltenorOid, String shareLinkToken) {
        // The progress bar replaces the send button before the soltenor starts. The cast needs the
        // host to be a LinkRouterActivity, which ShareLinkRouterActivity is.
        showLoading(true);
        ((LinkRouterActivity) getActivity()).startSoltenorWithLink(soltenorOid, shareLinkToken);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewer_identification, container, false);
        // Views are bound before injection, so they exist before the presenter gets this view.
        // bindPresenter must follow the inject call because it calls bindView on the injected
        // presenter.
        ButterKnife.bind(this, view);
        ((ViewerApplication) getActivity().getApplication())
                .getLinkRouterActivityComponent()
                .inject(this);
        bindPresenter(presenter);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        copyRight.setText(String.format(getResources().getString(R.string.copyright), year));
        return view;
    }

    @OnEditorAction(R.id.viewer_id_email)
    boolean onKeyboardActionClicked(int actionId) {
        // The done action on the email field sends the form just as the button does. Returning
        // false leaves the default handling of the action in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSendClicked();
        }
        return false;
    }


    @OnClick(R.id.viewer_id_send_button)
    public void onSendClicked() {
        // The fragment does no validation of its own and passes both fields as raw strings, empty
        // or not.
        presenter.onSend(name.getText().toString(), email.getText().toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so start receives the same six arguments again
        // whenever the fragment comes back to the foreground. The order differs from newInstance:
        // name and email come before the soltenor id and token.
        presenter.start(
                getArguments().getString(SHARER_FIRST_NAME),
                getArguments().getString(SHARER_LAST_NAME),
                getArguments().getString(FULL_NAME),
                getArguments().getString(EMAIL),
                getArguments().getString(SOLTENOR_OID),
                getArguments().getString(SHARE_LINK_TOKEN)
        );
    }

    @OnClick(R.id.viewer_id_terms)
    public void onTermsClicked() {
        // Opens the fixed terms page in a browser chosen by CustomTabsBrowserSelector, styled with
        // the dark_steel color resource.
        BrowserLauncherKt.launchBrowser(new CustomTabsBrowserSelector(), getContext(), Uri.parse("https://soltenor.com/legal/terms-of-service/"), new BrowserStyle((Integer) R.color.dark_steel));
    }

    @Override
    public void showEmailRequired() {
        showTextInputError(emailLayout, R.string.error_field_required);
    }

    @Override
    public void showIncorrectEmailFormat() {
        showTextInputError(emailLayout, R.string.error_incorrect_email_format);
    }

    @Override
    public void showNameRequired() {
        showTextInputError(nameLayout, R.string.error_field_required);
    }

    @Override
    public void bindPresenter(ViewerIdentificationContract.Presenter presenter) {
        // Replaces the injected presenter with the given one and registers this fragment as its
        // view.
        this.presenter = presenter;
        this.presenter.bindView(this);
    }
}
