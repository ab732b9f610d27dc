/*
 * A dialog that asks for a link name and an analytics choice and passes them to a bound presenter.
 * It then acts on the presenter's replies: it shows a name error or a progress view, closes
 * itself, or launches a share. bindPresenter must run before onStart, because onStart and both
 * share triggers call the presenter. The share button and the keyboard Done action take the same
 * path.
 */
package com.soltenor.android.viewer.sharelink;

import static butterknife.OnTextChanged.Callback.AFTER_TEXT_CHANGED;

import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.soltenor.android.R;

public class ShareLinkDialog extends DialogFragment implements ShareLinkDialogContract.View {

    public static final String TAG = "SHARE_LINK_DIALOG";
    @BindView(R.id.edit_linkname)
    EditText linkNameText;
    @BindView(R.id.layout_linkname)
    TextInputLayout linkNameLayout;
    @BindView(R.id.switch_analytics)
    SwitchCompat analyticsSwitch;
    @BindView(R.id.switcher_progress)
    ViewSwitcher progressSwitcher;

    /**
     * Stays null until bindPresenter runs; ShareLinkDialogPresenter calls it from its constructor.
     */
    private ShareLinkDialogContract.Presenter presenter;

    public ShareLinkDialog() { }

    public static ShareLinkDialog newInstance() {
        return new ShareLinkDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_share_link, container, false);
        ButterKnife.bind(this, v);
        // Tapping outside closes the dialog, and the soft keyboard is asked to open with it so the
        // name can be typed at once.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        linkNameLayout.requestFocus();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onDialogShown();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_generate_link)
    void onShareClicked() {
        presenter.onShareClicked(linkNameText.getText().toString(), analyticsSwitch.isChecked());
    }

    @SuppressWarnings("unused")
    @OnEditorAction(R.id.edit_linkname)
    boolean onKeyboardActionClicked(int actionID) {
        // Only Done submits. Returning false for other actions lets the TextView handle them as
        // usual.
        if (actionID == EditorInfo.IME_ACTION_DONE) {
            presenter.onShareClicked(linkNameText.getText().toString(), analyticsSwitch.isChecked());
            return true;
        }
        return false;
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.edit_linkname, callback = AFTER_TEXT_CHANGED)
    public void clearNameFieldError() {
        // Skipped when no error is shown, so ordinary typing leaves the layout untouched.
        if (linkNameLayout.getError() != null) {
            linkNameLayout.setError(null);
            linkNameLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void showNameFieldError() {
        // Error display is enabled before the message is set, and focus returns to the field so
        // the user can fill in the empty name.
        linkNameLayout.setErrorEnabled(true);
        linkNameLayout.setError(getString(R.string.share_link_name_hint));
        linkNameLayout.requestFocus();
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void shareLink(LinkShare linkShare) {
        // The activity is read before dismissing, because once dismissed the fragment can be
        // detached and getActivity may return null.
        FragmentActivity activity = getActivity();
        dismissDialog();
        linkShare.launch(activity);
    }

    @Override
    public void showGenerateLinkInProgress() {
        // Switches to the switcher's second child; nothing in this class switches back to the
        // first.
        progressSwitcher.setDisplayedChild(1);
    }

    @Override
    public void bindPresenter(ShareLinkDialogContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
