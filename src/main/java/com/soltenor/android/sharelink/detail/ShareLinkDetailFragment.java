/*
 * Shows the form for creating or editing a revocable share link: a name field, a tracking switch,
 * an identification switch, and save-and-share and delete buttons. As the view side of
 * ShareLinkDetailContract, it reads its arguments in onCreateView, forwards user actions with the
 * current form values to the injected presenter, and carries out the presenter's calls by locking
 * or unlocking controls, swapping ViewSwitchers to progress, showing errors and asking the host
 * ShareLinkActivity to change state, show the list or launch sharing. The isNewLinkCreation flag
 * selects create or edit behavior and turns false once a link is shared or goToListView(true)
 * runs.
 */
package com.soltenor.android.sharelink.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.sharelink.LinkShareIntent;
import com.soltenor.android.sharelink.RevealAnimationSetting;
import com.soltenor.android.sharelink.ShareLinkActivity;
import com.soltenor.android.sharelink.deactivate.ShareLinkDeactivateContract;
import com.soltenor.android.sharelink.deactivate.ShareLinkDeactivateView;
import com.soltenor.android.sharelink.logging.ShareLinkUserLogger;
import com.soltenor.android.uielements.utils.TextWatcherAdapter;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.Dismissible;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;

import javax.inject.Inject;

public class ShareLinkDetailFragment extends Fragment implements ShareLinkDetailContract.View, Dismissible {

    public static final String TAG = ShareLinkDetailFragment.class.getSimpleName();

    // Constants
    public static final String ARG_IS_CREATE = "ARG_IS_CREATE";
    public static final String ARG_REVEAL_SETTINGS = "ARG_REVEAL_SETTINGS";
    /**
     * These two keys are private because only the newInstance overloads write them.
     */
    private static final String ARG_SOLTENOR_OID = "ARG_SOLTENOR_OID";
    private static final String ARG_SOLTENOR_TITLE = "ARG_SOLTENOR_TITLE";

    /**
     * Written only by the edit overload; the create overload stores ARG_REVEAL_SETTINGS instead,
     * so an edit screen has no reveal settings and dismiss skips the exit animation.
     */
    public static final String ARG_LINK_INFO = "ARG_LINK_INFO";
    /**
     * Child indexes inside both ViewSwitchers: the button is child 0 and the progress indicator is
     * child 1.
     */
    public static final int BUTTON = 0;
    public static final int PROGRESS = 1;

    /**
     * Filled by the activity's component in onCreateView, which requires the host to be a
     * ShareLinkActivity.
     */
    @Inject SoltenorLinkService soltenorLinkService;
    @Inject ShareLinkDeactivateContract.View shareLinkDeactivateView;
    @Inject ShareLinkDetailContract.Presenter presenter;

    //Views
    @Bind(R.id.link_name) EditText linkName;
    @Bind(R.id.link_name_layout) TextInputLayout linkNameLayout;
    @Bind(R.id.track_link) SwitchCompat trackLink;
    @Bind(R.id.track_link_layout) ViewGroup trackLinkLayout;
    @Bind(R.id.require_identification) SwitchCompat requireIdentification;
    @Bind(R.id.require_identification_layout) ViewGroup requireIdentificationLayout;
    @Bind(R.id.analytics_text) TextView analyticsText;
    @Bind(R.id.save_share_progress_switcher) ViewSwitcher saveAndShareSwitcher;
    @Bind(R.id.save_share_button) Button saveShareButton;
    @Bind(R.id.delete_progress_switcher) ViewSwitcher deleteSwitcher;
    @Bind(R.id.delete_button) Button deleteButton;
    @Bind(R.id.plus_sign) android.view.View plusSign;

    /**
     * Copied from the arguments in onCreateView and passed unchanged to every save call.
     */
    private String soltenorOid;
    private String soltenorTitle;
    /**
     * Held so setupEditTextWatcher can remove the previous watcher before adding a new one.
     */
    private TextWatcherAdapter linkNameWatcher;
    /**
     * Drives the delete button's visibility, the error text on a failed save, the delay before the
     * keyboard and whether dismiss plays the exit reveal.
     */
    boolean isNewLinkCreation;

    /**
     * Create variant: marks the screen as new and stores the reveal settings that drive the entry
     * and exit animations.
     */
    public static Fragment newInstance(@NonNull String soltenorOid, String soltenorTitle, @NonNull RevealAnimationSetting revealAnimationSetting) {
        Fragment share = new ShareLinkDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_CREATE, true);
        args.putString(ARG_SOLTENOR_OID, soltenorOid);
        args.putString(ARG_SOLTENOR_TITLE, soltenorTitle);
        args.putParcelable(ARG_REVEAL_SETTINGS, revealAnimationSetting);
        share.setArguments(args);
        return share;
    }

    /**
     * Edit variant: marks the screen as existing and stores the link whose values prefill the
     * form.
     */
    public static Fragment newInstance(@NonNull String soltenorOid, String soltenorTitle, @NonNull RevocableShareLinkInfo revocableShareLinkInfo) {
        Fragment share = new ShareLinkDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_CREATE, false);
        args.putString(ARG_SOLTENOR_OID, soltenorOid);
        args.putString(ARG_SOLTENOR_TITLE, soltenorTitle);
        args.putParcelable(ARG_LINK_INFO, revocableShareLinkInfo);
        share.setArguments(args);
        return share;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ((ShareLinkActivity) getActivity()).getComponent().inject(this);
        android.view.View view = inflater.inflate(R.layout.fragment_share_link_detail, container, false);
        // Binding must come before the calls below, since each of them reads bound views.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        soltenorOid = getArguments().getString(ARG_SOLTENOR_OID);
        soltenorTitle = getArguments().getString(ARG_SOLTENOR_TITLE);
        isNewLinkCreation = getArguments().getBoolean(ARG_IS_CREATE);
        registerListeners();
        setupAnalyticsText();
        // Installing the watcher before prefilling means setText in prepopulateViewsWith already
        // validates the stored name.
        setupEditTextWatcher();
        if (isNewLinkCreation) {
            RevealAnimationSetting revealAnimationSetting = getArguments().getParcelable(ARG_REVEAL_SETTINGS);
            // Without reveal settings no entry animation runs and plusSign keeps its layout
            // visibility.
            if (revealAnimationSetting != null) {
                plusSign.setVisibility(android.view.View.VISIBLE);
                AnimationUtils.registerCreateShareLinkCircularRevealAnimation(
                        getContext(),
                        view,
                        revealAnimationSetting,
                        new AnimationUtils.AnimationFinishedListener() {
                            @Override
                            public void onAnimationFinished() {
                                plusSign.setVisibility(android.view.View.GONE);
                            }
                        }
                );
            }
            deleteSwitcher.setVisibility(android.view.View.GONE);
        } else {
            RevocableShareLinkInfo revocableShareLinkInfo = getArguments().getParcelable(ARG_LINK_INFO);
            // The presenter receives the link before the form is prefilled, because setting the
            // switches fires the check-change handlers, which call the presenter.
            presenter.onRevocableShareLinkInfoReceived(revocableShareLinkInfo);
            prepopulateViewsWith(revocableShareLinkInfo);
            setActivityState(2);
            deleteSwitcher.setVisibility(android.view.View.VISIBLE);
        }

        // For an edit this runs after prefilling, so the save controls start enabled whatever the
        // watcher set; for a new link they stay disabled until a valid name is typed.
        setSaveEnabled(!isNewLinkCreation);
        bindPresenter(presenter);
        return view;
    }

    /**
     * Tapping a whole row flips its switch, which then fires the same checked-change handler as
     * tapping the switch itself.
     */
    private void registerListeners() {
        trackLinkLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                trackLink.setChecked(!trackLink.isChecked());
            }
        });
        requireIdentificationLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                requireIdentification.setChecked(!requireIdentification.isChecked());
            }
        });
    }

    /**
     * Each guard matters: the host may be gone, or not a ShareLinkActivity, when a delayed call
     * lands.
     */
    void setActivityState(int state) {
        if (getActivity() != null && getActivity() instanceof ShareLinkActivity) {
            ((ShareLinkActivity) getActivity()).setState(state);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboardForElement(linkName);
        // Calling this again after onCreateView replaces the watcher instead of stacking a second
        // one.
        setupEditTextWatcher();
    }

    private void setupEditTextWatcher() {
        if (linkNameWatcher != null) {
            linkName.removeTextChangedListener(linkNameWatcher);
        }
        linkNameWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                boolean enableButton = !(text.isEmpty() || isEmail(text));
                setSaveEnabled(enableButton);
                if (isEmail(text)) {
                    linkNameLayout.setErrorEnabled(true);
                    linkNameLayout.setError(getString(R.string.share_link_name_is_an_email_address_error));
                } else if (text.isEmpty()) {
                    linkNameLayout.setErrorEnabled(true);
                    linkNameLayout.setError(getString(R.string.share_link_name_is_empty_error));
                } else {
                    linkNameLayout.setErrorEnabled(false);
                    linkNameLayout.setError(null);
                }
            }

            private boolean isEmail(String text) {
                return Patterns.EMAIL_ADDRESS.matcher(text).matches();
            }
        };
        linkName.addTextChangedListener(linkNameWatcher);
    }

    /**
     * saveShareButton is null before binding and after onDestroyView; the action-bar save item
     * mirrors the button's state.
     */
    void setSaveEnabled(boolean enabled) {
        if (saveShareButton != null) {
            saveShareButton.setEnabled(enabled);
        }
        if(getActivity() != null) {
            ((ShareLinkActivity) getActivity()).setSaveVisible(enabled);
        }
    }

    /**
     * setText triggers the name watcher, and checking identification also turns tracking on
     * through onIdentificationRequiredCheckChanged.
     */
    private void prepopulateViewsWith(RevocableShareLinkInfo revocableShareLinkInfo) {
        linkName.setText(revocableShareLinkInfo.getName());
        requireIdentification.setChecked(revocableShareLinkInfo.isViewerIdentificationNeeded());
        trackLink.setChecked(revocableShareLinkInfo.isVisibleOnAnalytics());
    }

    @ColorInt
    private int getColor(@ColorRes int colorResouce) {
        return ContextCompat.getColor(getContext(), colorResouce);
    }

    private void setupAnalyticsText() {
        // The string resource holds HTML; fromHtml turns its anchor into a URLSpan that can be
        // found below.
        SpannableStringBuilder html = new SpannableStringBuilder(Html.fromHtml(getString(R.string.share_link_soltenor_analytics_text)));
        URLSpan[] urls = html.getSpans(0, html.length(), URLSpan.class);
        // Only the first link is replaced; a text without links is shown as is.
        if (urls != null && urls.length > 0) {
            URLSpan span = urls[0];
            // The subclass keeps the default behavior of opening the URL and adds a log entry for
            // the current link.
            URLSpan replacementSpan = new URLSpan(span.getURL()) {
                @Override
                public void onClick(android.view.View widget) {
                    super.onClick(widget);
                    ShareLinkUserLogger.logViewOnSoltenorAnalyticsClicked(presenter.getRevocableShareLinkInfo());
                }
            };

            int start = html.getSpanStart(span);
            int end = html.getSpanEnd(span);
            // The new span takes the old one's range and flags, and the old span is removed so the
            // click is not handled twice.
            html.setSpan(replacementSpan, start, end, html.getSpanFlags(span));
            html.removeSpan(span);
        }
        analyticsText.setText(html);
        analyticsText.setLinkTextColor(getColor(R.color.soltenor_blue));
        // LinkMovementMethod is what routes taps on the text to the span's onClick.
        analyticsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showKeyboardForElement(final EditText editText) {
        editText.requestFocus();
        // When a new link is created, wait for the reveal animation before showing the keyboard.
        int duration = 100;
        // With a new link the delay matches the animation's medium duration; otherwise it is 100
        // ms.
        if (isNewLinkCreation) {
            duration = AnimationUtils.getMediumDuration(getContext());
        }
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNewLinkCreation) {
                    setActivityState(1);
                }
                // The delay can outlast the fragment's attachment; without a context there is no
                // InputMethodManager to ask.
                if (getContext() == null) {
                    return;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, duration);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so no method touching views should run after this; the
        // presenter is detached from the view here too.
        ButterKnife.unbind(this);
        presenter.unbindView();
    }

    @OnCheckedChanged(R.id.require_identification)
    public void onIdentificationRequiredCheckChanged() {
        // Identification requires tracking: turning it on forces tracking on, which fires
        // onTrackLinkCheckChanged, so the presenter hears both changes.
        if (requireIdentification.isChecked()) {
            trackLink.setChecked(true);
        }
        presenter.onIdentificationRequiredCheckChanged();
    }

    @OnCheckedChanged(R.id.track_link)
    public void onTrackLinkCheckChanged() {
        // The reverse rule: turning tracking off forces identification off, so identification is
        // never left on alone.
        if (!trackLink.isChecked()) {
            requireIdentification.setChecked(false);
        }
        presenter.onTrackLinkCheckChanged();
    }

    @Override
    public void bindPresenter(ShareLinkDetailContract.Presenter presenter) {
        // The passed presenter replaces the injected field before binding, so later calls go to
        // the one given here.
        this.presenter = presenter;
        presenter.bindView(this);
    }

    @OnClick(R.id.delete_button)
    void onDeleteButtonClicked() {
        // The deactivation view reports success through the listener, which hands it to the
        // presenter; the click is logged whatever the outcome.
        shareLinkDeactivateView.show((ShareLinkActivity) getActivity(), presenter.getRevocableShareLinkInfo(),
                new ShareLinkDeactivateView.OnDeactivatedListener() {
                    @Override
                    public void onDeactivated() {
                        presenter.onDeactivated();
                    }
                });
        ShareLinkUserLogger.logDeleteButtonClicked(presenter.getRevocableShareLinkInfo());
    }

    @OnClick(R.id.save_share_button)
    void onSaveShareButtonClicked() {
        // The keyboard is hidden first so it does not cover the progress state the presenter may
        // show next.
        hideKeyboard();
        presenter.onSaveShareClicked(soltenorTitle, soltenorOid, linkName.getText().toString(), trackLink.isChecked(), requireIdentification.isChecked());
    }

    @Override
    public void showLinkCreationFailed() {
        SoltenorSnackbarManager.showError(getView(), R.string.share_link_create_error, Snackbar.LENGTH_LONG);
    }

    @Override
    public void enableUI() {
        // Both switchers go back to their buttons; an edit then shows an enabled delete button and
        // the action-bar save item, a new link hides delete.
        setViewSwitcherToButtonState(deleteSwitcher);
        setViewSwitcherToButtonState(saveAndShareSwitcher);
        if (isNewLinkCreation) {
            deleteSwitcher.setVisibility(android.view.View.GONE);
            setActivityState(1);
        } else {
            deleteSwitcher.setVisibility(android.view.View.VISIBLE);
            deleteButton.setEnabled(true);
            ((ShareLinkActivity) getActivity()).setSaveVisible(true);
            setActivityState(2);
        }
        setViewsEnabled(true);
    }

    @Override
    public void disableUI(@LoadingState int state) {
        // All form controls are disabled first; each case then sets the switchers and buttons for
        // its mode.
        setViewsEnabled(false);
        switch (state) {
            case STATE_ACTION_BAR:
                setActivityState(3);
                setViewSwitcherToButtonState(deleteSwitcher);
                deleteButton.setEnabled(false);
                setViewSwitcherToButtonState(saveAndShareSwitcher);
                // STATE_ACTION_BAR keeps both switchers on their buttons with both disabled, so no
                // in-form progress is shown.
                saveShareButton.setEnabled(false);
                break;
            case STATE_SAVE_SHARE:
                setActivityState(isNewLinkCreation ? 1 : 2);
                ((ShareLinkActivity) getActivity()).setSaveVisible(false);
                setViewSwitcherToButtonState(deleteSwitcher);
                deleteButton.setEnabled(false);
                // STATE_SAVE_SHARE shows progress in the save-and-share switcher and hides the
                // action-bar save item; the button is re-enabled behind the progress child.
                setViewSwitcherToProgressState(saveAndShareSwitcher);
                saveShareButton.setEnabled(true);
                break;
            case STATE_NONE:
                setActivityState(isNewLinkCreation ? 1 : 2);
                ((ShareLinkActivity) getActivity()).setSaveVisible(false);
                setViewSwitcherToButtonState(deleteSwitcher);
                deleteButton.setEnabled(false);
                setViewSwitcherToButtonState(saveAndShareSwitcher);
                // STATE_NONE locks everything with no progress shown in the form.
                saveShareButton.setEnabled(false);
                break;
        }
    }

    private void setViewsEnabled(boolean enabled) {
        linkNameLayout.setEnabled(enabled);
        trackLink.setEnabled(enabled);
        requireIdentification.setEnabled(enabled);
        analyticsText.setEnabled(enabled);
        saveShareButton.setEnabled(enabled);
    }

    @Override
    public void showNoConnectionErrorMessage() {
        showErrorSnackBar(R.string.error_no_connection_general, true);
    }

    @Override
    public void removeNoConnectionErrorMessage() {
        SoltenorSnackbarManager.dismiss();
    }

    @Override
    public void setSwitchesUnchecked() {
        trackLink.setChecked(false);
        requireIdentification.setChecked(false);
    }

    private void setViewSwitcherToButtonState(ViewSwitcher viewSwitcher) {
        // The index is only set when it differs, so a repeated call leaves the switcher unchanged.
        if (viewSwitcher.getDisplayedChild() != BUTTON) {
            viewSwitcher.setDisplayedChild(BUTTON);
        }
    }

    private void setViewSwitcherToProgressState(ViewSwitcher viewSwitcher) {
        if (viewSwitcher.getDisplayedChild() != PROGRESS) {
            viewSwitcher.setDisplayedChild(PROGRESS);
        }
    }

    @Override
    public void goToListView(boolean showMessage) {
        // true also ends create mode, so later saves report edit errors and dismiss skips the exit
        // animation.
        if (showMessage) {
            isNewLinkCreation = false;
        }
        if (getActivity() != null) {
            ((ShareLinkActivity) getActivity()).showList();
        }
    }

    @Override
    public void showUpgradeRequiredView() {
        if (getActivity() != null) {
            ((ShareLinkActivity) getActivity()).showUpgradeRequiredView();
        }
    }

    @Override
    public void showLinkSaveFailed() {
        if (isNewLinkCreation) {
            showErrorSnackBar(R.string.share_link_create_error);
        } else {
            showErrorSnackBar(R.string.share_link_edit_error);
        }
    }

    private void showErrorSnackBar(int message) {
        ((ShareLinkActivity) getActivity()).showErrorSnackBar(message);
    }

    private void showErrorSnackBar(int message, boolean indefinite) {
        ((ShareLinkActivity) getActivity()).showErrorSnackBar(message, indefinite);
    }

    @Override
    public void shareLink(LinkShareIntent linkShareIntent) {
        // Request code 8 is matched in onActivityResult; the link now exists, so the screen
        // switches to edit mode at once.
        linkShareIntent.launchForResult(this, 8);
        isNewLinkCreation = false;
        setActivityState(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8) {
            // A result code of 0 restores the form in edit mode; any other result returns to the
            // list.
            if (resultCode == 0) {
                enableUI();
            } else {
                goToListView(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean backHandled = false;
        switch (item.getItemId()) {
            case R.id.menu_save: {
                // Both menu branches report the item as handled so it is not passed on.
                presenter.onSaveClicked(soltenorTitle, soltenorOid, linkName.getText().toString(), trackLink.isChecked(), requireIdentification.isChecked());
                backHandled = true;
                break;
            }
            case android.R.id.home: {
                presenter.onHomeClicked();
                backHandled = true;
                break;
            }
            default: {
                backHandled = super.onOptionsItemSelected(item);
                break;
            }
        }
        return backHandled;
    }

    @Override
    public void dismiss(final OnDismissedListener listener) {
        // With no view nothing runs, including the listener; otherwise the keyboard is hidden and
        // the cancel is logged.
        if (getView() != null) {
            hideKeyboard();
            ShareLinkUserLogger.logCancelLinkEdit(presenter.getRevocableShareLinkInfo());
            RevealAnimationSetting revealAnimationSetting = getArguments().getParcelable(ARG_REVEAL_SETTINGS);
            // The exit reveal plays only for a new link opened with reveal settings, and the
            // listener waits for it to finish; any other case dismisses at once.
            if (isNewLinkCreation && revealAnimationSetting != null) {
                plusSign.setVisibility(android.view.View.VISIBLE);
                AnimationUtils.startCreateShareLinkCircularRevealExitAnimation(getContext(), getView(), revealAnimationSetting, new AnimationUtils.AnimationFinishedListener() {
                    @Override
                    public void onAnimationFinished() {
                        plusSign.setVisibility(android.view.View.GONE);
                        listener.onDismissed();
                    }
                });
            } else {
                listener.onDismissed();
            }
        }
    }

    private void hideKeyboard() {
        ((ShareLinkActivity) getActivity()).hideKeyboard(linkName);
    }
}
