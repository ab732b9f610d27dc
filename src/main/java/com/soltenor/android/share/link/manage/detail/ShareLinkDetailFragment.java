/*
 * Shows a form for naming a share link and setting its tracking and viewer-identification
 * switches, in create mode or edit mode depending on which newInstance overload built it.
 * onCreateView reads the arguments, binds the fragment to the injected presenter, and forwards
 * clicks and menu selections to it with the current form values. The presenter answers through the
 * View callbacks, which lock or unlock the form, swap buttons for progress spinners and push state
 * to the hosting ShareLinkActivity. Many methods share the isNewLinkCreation flag, which turns
 * false once a link has been shared or created.
 */
package com.soltenor.android.share.link.manage.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.soltenor.android.R;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.share.link.manage.LinkShareIntent;
import com.soltenor.android.share.link.manage.RevealAnimationSetting;
import com.soltenor.android.share.link.manage.ShareLinkActivity;
import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivateContract;
import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivateView;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.uielements.utils.TextWatcherAdapter;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.Dismissible;
import com.soltenor.android.utility.KeyboardHelper;
import com.soltenor.android.utility.Patterns;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Must be hosted by ShareLinkActivity, because several methods cast getActivity() to it.
 */
public class ShareLinkDetailFragment extends Fragment implements ShareLinkDetailContract.View,
    Dismissible {

  public static final String TAG = ShareLinkDetailFragment.class.getSimpleName();

  private static final String ARG_SOLTENOR_OID = "ARG_SOLTENOR_OID";
  private static final String ARG_SOLTENOR_TITLE = "ARG_SOLTENOR_TITLE";
  public static final String ARG_REVEAL_SETTINGS = "ARG_REVEAL_SETTINGS";
  public static final String ARG_LINK_INFO = "ARG_LINK_INFO";
  public static final String ARG_IS_CREATE = "ARG_IS_CREATE";
  /**
   * Child indices used in both ViewSwitchers: index 0 holds the button and index 1 the progress
   * indicator.
   */
  public static final int BUTTON = 0;
  public static final int PROGRESS = 1;

  private String soltenorOid;
  private String soltenorTitle;
  private TextWatcherAdapter linkNameWatcher;
  /**
   * True in create mode. It is read from ARG_IS_CREATE and cleared by shareLink or by
   * goToListView(true).
   */
  boolean isNewLinkCreation;

  @BindView(R.id.link_name_layout)
  TextInputLayout linkNameLayout;
  @BindView(R.id.link_name)
  EditText linkName;

  @BindView(R.id.track_link_layout)
  ViewGroup trackLinkLayout;
  @BindView(R.id.track_link)
  SwitchCompat trackLink;

  @BindView(R.id.require_identification_layout)
  ViewGroup requireIdentificationLayout;
  @BindView(R.id.require_identification)
  SwitchCompat requireIdentification;

  @BindView(R.id.analytics_layout)
  ViewGroup analyitcsLayout;
  @BindView(R.id.analytics_text)
  TextView analyticsText;
  @BindView(R.id.plus_sign)
  View plusSign;

  @Inject
  ShareLinkDetailContract.Presenter presenter;
  @Inject
  SoltenorLinkService soltenorLinkService;
  @Inject
  ShareLinkDeactivateContract.View shareLinkDeactivateView;

  @BindView(R.id.delete_button)
  Button deleteButton;
  @BindView(R.id.delete_progress_switcher)
  ViewSwitcher deleteSwitcher;

  @BindView(R.id.save_share_button)
  Button saveShareButton;
  @BindView(R.id.save_share_progress_switcher)
  ViewSwitcher saveAndShareSwitcher;

  private Unbinder viewUnbinder;

  @Inject
  ShareLinkUserLogger logger;

  @ColorInt
  private int getColor(@ColorRes int color) {
    return ContextCompat.getColor(getContext(), color);
  }

  /**
   * Builds the edit-mode fragment with ARG_IS_CREATE false and the existing link's info.
   * onCreateView passes that info to the presenter and uses it to fill the form.
   */
  public static Fragment newInstance(String soltenorOid, String soltenorTitle, RevocableShareLinkInfo info) {
    Fragment fragment = new ShareLinkDetailFragment();
    Bundle args = new Bundle();

    args.putBoolean(ARG_IS_CREATE, false);
    args.putString(ARG_SOLTENOR_OID, soltenorOid);
    args.putString(ARG_SOLTENOR_TITLE, soltenorTitle);
    args.putParcelable(ARG_LINK_INFO, info);

    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Setting the switches fires the checked-change handlers below, so the rule that identification
   * implies tracking is applied to the loaded values too.
   */
  private void prepopulateViewsWith(RevocableShareLinkInfo info) {
    linkName.setText(info.getName());
    requireIdentification.setChecked(info.isViewerIdentificationNeeded());
    trackLink.setChecked(info.isVisibleOnAnalytics());
  }

  /**
   * Lets a tap anywhere on each row toggle its switch, which fires the same checked-change
   * handlers as tapping the switch itself.
   */
  private void registerListeners() {
    trackLinkLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
        trackLink.setChecked(!trackLink.isChecked());
      }
    });

    requireIdentificationLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
        requireIdentification.setChecked(!requireIdentification.isChecked());
      }
    });
  }

  private void setViewSwitcherToButtonState(ViewSwitcher switcher) {
    if (switcher.getDisplayedChild() != BUTTON) {
      switcher.setDisplayedChild(BUTTON);
    }
  }

  private void setViewSwitcherToProgressState(ViewSwitcher switcher) {
    if (switcher.getDisplayedChild() != PROGRESS) {
      switcher.setDisplayedChild(PROGRESS);
    }
  }

  /**
   * Leaves the delete button and its switcher alone; callers set those separately.
   */
  private void setViewsEnabled(boolean enabled) {
    linkNameLayout.setEnabled(enabled);
    trackLink.setEnabled(enabled);
    requireIdentification.setEnabled(enabled);
    analyticsText.setEnabled(enabled);
    saveShareButton.setEnabled(enabled);
  }

  /**
   * Parses the HTML string resource and replaces its first link with one that also logs the click
   * against the current link info. Any further links keep their plain behaviour.
   */
  private void setupAnalyticsText() {

    Spanned styledText = Html.fromHtml(getString(R.string.share_link_soltenor_analytics_text));
    SpannableStringBuilder analyticsSpan = new SpannableStringBuilder(styledText);

    URLSpan[] urlSpans = analyticsSpan.getSpans(0, analyticsSpan.length(), URLSpan.class);

    if (urlSpans != null && urlSpans.length > 0) {
      URLSpan urlSpan = urlSpans[0];

      // The new span keeps the original URL, so super.onClick still opens it before the log call
      // runs.
      URLSpan urlSpanWithTracking = new URLSpan(urlSpan.getURL()) {
        @Override
        public void onClick(android.view.View widget) {
          super.onClick(widget);

          logger.logViewOnSoltenorAnalyticsClicked(presenter.getRevocableShareLinkInfo());
        }
      };

      // Reuses the old span's start, end and flags so the replacement covers exactly the same
      // text.
      analyticsSpan.setSpan(
          urlSpanWithTracking, analyticsSpan.getSpanStart(urlSpan),
          analyticsSpan.getSpanEnd(urlSpan), analyticsSpan.getSpanFlags(urlSpan));

      // Removing the original leaves a single link on that range, the one that logs.
      analyticsSpan.removeSpan(urlSpan);
    }

    analyticsText.setText(analyticsSpan);
    analyticsText.setLinkTextColor(getColor(R.color.soltenor_blue));
    // Without LinkMovementMethod the span would be drawn, but taps on it would not be handled.
    analyticsText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Called from both onCreateView and onResume. Dropping the previous watcher first keeps only one
   * watcher attached, so each edit is validated once.
   */
  private void setupEditTextWatcher() {
    if (linkNameWatcher != null) {
      linkName.removeTextChangedListener(linkNameWatcher);
    }
    linkNameWatcher = new TextWatcherAdapter() {
      @MainThread
      @Override
      public void afterTextChanged(Editable editable) {
        // Validation works on the trimmed text. For example, three spaces trim to an empty string,
        // which disables save and shows the empty-name error. Input the email pattern fully
        // matches also disables save and shows the email error. Anything else enables save and
        // clears the error.
        String input = editable.toString().trim();
        boolean isSaveEnabled = !input.isEmpty() && !isEmail(input);
        setSaveEnabled(isSaveEnabled);

        if(isEmail(input)){
          linkNameLayout.setErrorEnabled(true);
          linkNameLayout.setError(getString(R.string.share_link_name_is_an_email_address_error));
        }
        else if (input.isEmpty()) {
          linkNameLayout.setErrorEnabled(true);
          linkNameLayout.setError(getString(R.string.share_link_name_is_empty_error));
        }
        else {
          linkNameLayout.setErrorEnabled(false);
          linkNameLayout.setError(null);
        }
      }

      // matches() requires the whole trimmed input to fit the pattern, not only a part of it.
      private boolean isEmail(String inputString){
        Pattern EMAIL_ADDRESS_PATTERN = Patterns.EMAIL_ADDRESS_PATTERN;

        Matcher matcher =  EMAIL_ADDRESS_PATTERN.matcher(inputString);
        return matcher.matches();
      }
    };
    linkName.addTextChangedListener(linkNameWatcher);
  }

  private void showErrorSnackBar(@StringRes int resId) {
    ((ShareLinkActivity) getActivity()).showErrorSnackBar(resId);
  }

  /**
   * Focuses the field at once but opens the keyboard after a delay: the medium animation duration
   * in create mode, or 100 ms in edit mode.
   */
  private void showKeyboardForElement(final EditText editText) {
    editText.requestFocus();
    int delay;
    if (isNewLinkCreation) {
      delay = AnimationUtils.getMediumDuration(getContext());
    } else {
      delay = 100;
    }

    editText.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The flag is read again when the task runs, so a share that cleared it during the delay
        // skips this state change.
        if (isNewLinkCreation) {
          setActivityState(1);
        }
        KeyboardHelper.showKeyboardForElement(editText);
      }
    }, delay);
  }

  /**
   * Locks the form, then arranges the buttons for the given state. STATE_ACTION_BAR keeps both
   * switchers on their disabled buttons and sets activity state 3. STATE_SAVE_SHARE shows the
   * save-and-share spinner and hides the activity's save item. STATE_NONE shows both buttons
   * disabled and also hides the save item.
   */
  @Override
  public void disableUI(@ShareLinkDetailContract.View.LoadingState int state) {
    setViewsEnabled(false);
    switch (state) {
      case STATE_ACTION_BAR: {
        setActivityState(3);
        setViewSwitcherToButtonState(deleteSwitcher);
        deleteButton.setEnabled(false);

        setViewSwitcherToButtonState(saveAndShareSwitcher);
        saveShareButton.setEnabled(false);
        break;
      }
      case STATE_SAVE_SHARE: {
        setActivityState(isNewLinkCreation ? 1 : 2);
        ((ShareLinkActivity) getActivity()).setSaveVisible(false);
        setViewSwitcherToButtonState(deleteSwitcher);
        deleteButton.setEnabled(false);
        setViewSwitcherToProgressState(saveAndShareSwitcher);
        saveShareButton.setEnabled(true);
        break;
      }
      case STATE_NONE: {
        setActivityState(isNewLinkCreation ? 1 : 2);
        ((ShareLinkActivity) getActivity()).setSaveVisible(false);
        setViewSwitcherToButtonState(deleteSwitcher);
        deleteButton.setEnabled(false);
        setViewSwitcherToButtonState(saveAndShareSwitcher);
        saveShareButton.setEnabled(false);
        break;
      }
    }
  }

  /**
   * Hides the keyboard and logs the cancel, then calls the listener. In create mode with reveal
   * settings, the listener runs only after the circular exit animation ends. If the view is
   * already gone, neither the log nor the listener call happens.
   */
  @Override
  public void dismiss(final OnDismissedListener listener) {
    if (getView() != null) {
      KeyboardHelper.hideKeyboard(linkName);
      logger.logCancelLinkEdit(presenter.getRevocableShareLinkInfo());

      final RevealAnimationSetting revealSettings = getArguments().getParcelable(ARG_REVEAL_SETTINGS);
      if (isNewLinkCreation && revealSettings != null) {
        // The plus sign is visible for the length of the exit animation and hidden again before
        // the listener runs.
        plusSign.setVisibility(android.view.View.VISIBLE);
        AnimationUtils.startCreateShareLinkCircularRevealExitAnimation(getContext(), getView(), revealSettings,
            new AnimationUtils.AnimationFinishedListener() {
              @Override
              public void onAnimationFinished() {
                plusSign.setVisibility(android.view.View.GONE);
                listener.onDismissed();
              }
            });
      }
      else {
        listener.onDismissed();
      }
    }
  }

  /**
   * Puts both switchers back on their buttons, then applies the mode's layout. Create mode hides
   * delete and uses activity state 1. Edit mode shows and enables delete, shows the save menu item
   * and uses state 2.
   */
  @Override
  public void enableUI() {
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

  /**
   * A true argument means a link now exists, so the fragment leaves create mode before the
   * activity switches to the list. The null check covers a call made after detachment.
   */
  @Override
  public void goToListView(boolean linkCreated) {
    if (linkCreated) {
      isNewLinkCreation = false;
    }

    if (getActivity() != null) {
      ((ShareLinkActivity) getActivity()).showList();
    }
  }

  @Override
  public void hideAnalytics() {
    analyitcsLayout.setVisibility(android.view.View.GONE);
  }

  @Override
  public void hideViewerIdentificationSetting() {
    requireIdentificationLayout.setVisibility(android.view.View.GONE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 8 is the request code used when launching the share intent
    if (requestCode == 8) {
      // Cancel returns to the editable form. Any other result code, OK included, is treated as a
      // finished share and leads to the list.
      switch (resultCode) {
        case Activity.RESULT_CANCELED:
          enableUI();
          break;
        default:
          goToListView(true);
          break;
      }
    }
  }

  /**
   * Order matters here. Injection must run before the presenter and logger are used, and
   * ButterKnife must bind before any listener or text setup touches the views.
   */
  @Nullable
  @Override
  public android.view.View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    ((ShareLinkActivity) getActivity()).getComponent().inject(this);
    android.view.View view = inflater.inflate(R.layout.fragment_share_link_detail, container, false);

    viewUnbinder = ButterKnife.bind(this, view);

    setHasOptionsMenu(true);

    soltenorOid = getArguments().getString(ARG_SOLTENOR_OID);
    soltenorTitle = getArguments().getString(ARG_SOLTENOR_TITLE);
    isNewLinkCreation = getArguments().getBoolean(ARG_IS_CREATE);

    registerListeners();
    setupAnalyticsText();
    setupEditTextWatcher();

    // Create mode reveals the screen from the given position and keeps delete hidden, since there
    // is no link to delete yet.
    if (isNewLinkCreation) {
      RevealAnimationSetting revealSettings = getArguments().getParcelable(ARG_REVEAL_SETTINGS);

      if (revealSettings != null) {
        plusSign.setVisibility(android.view.View.VISIBLE);
        AnimationUtils.registerCreateShareLinkCircularRevealAnimation(getContext(), view,
            revealSettings,
            new AnimationUtils.AnimationFinishedListener() {
              @Override
              public void onAnimationFinished() {
                // The animation can finish after onDestroyView, when unbinding has already cleared
                // the bound fields.
                if (plusSign != null) {
                  plusSign.setVisibility(android.view.View.GONE);
                }
              }
            });
      }

      deleteSwitcher.setVisibility(android.view.View.GONE);

    } else {
      // In edit mode the presenter receives the link info before the form is filled and before the
      // view is bound to it.
      RevocableShareLinkInfo info = getArguments().getParcelable(ARG_LINK_INFO);

      presenter.onRevocableShareLinkInfoReceived(info);
      prepopulateViewsWith(info);

      setActivityState(2);
      deleteSwitcher.setVisibility(android.view.View.VISIBLE);
    }

    // Create mode starts with save disabled until the watcher sees a valid name; edit mode starts
    // with save enabled.
    setSaveEnabled(!isNewLinkCreation);

    // bindView runs before init so that any callbacks init makes reach this view.
    bindPresenter(presenter);
    presenter.init();

    return view;
  }

  /**
   * Opens the deactivate view for the current link, and its callback reaches the presenter only
   * when that view reports a deactivation. The click is logged after the view is shown.
   */
  @OnClick(R.id.delete_button)
  void onDeleteButtonClicked() {
    shareLinkDeactivateView.show((ShareLinkActivity) getActivity(),
        presenter.getRevocableShareLinkInfo(), new ShareLinkDeactivateView.OnDeactivatedListener() {
          @Override
          public void onDeactivated() {
            presenter.onDeactivated();
          }
        });

    logger.logDeleteButtonClicked(presenter.getRevocableShareLinkInfo());
  }

  /**
   * Unbinding clears the ButterKnife fields and detaches the presenter, so later callbacks must
   * not rely on the views.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    viewUnbinder.unbind();
    presenter.unbindView();
  }

  /**
   * Keeps the rule that identification on implies tracking on. For example, checking
   * identification sets tracking to true, and the tracking handler then does nothing because
   * tracking is checked. If the license check returns true, the switch is flipped back instead.
   */
  @OnCheckedChanged(R.id.require_identification)
  public void onIdentificationRequiredCheckChanged() {
    if (!presenter.enforceAnalyticsLicense()) {
      if (requireIdentification.isChecked()) {
        trackLink.setChecked(true);
      }
    }
     else {
      requireIdentification.setChecked(!requireIdentification.isChecked());
    }
  }

  /**
   * The menu save sends the same values as the save-and-share button, but through onSaveClicked.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_save:
        presenter.onSaveClicked(soltenorTitle, soltenorOid, linkName.getText().toString(), trackLink.isChecked(),
            requireIdentification.isChecked());
        return true;

      case android.R.id.home:
        presenter.onHomeClicked();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Keyboard and watcher setup run on every resume, not only the first, so the field regains focus
   * after the share screen closes.
   */
  @Override
  public void onResume() {
    super.onResume();

    showKeyboardForElement(linkName);
    setupEditTextWatcher();
  }

  @OnClick(R.id.save_share_button)
  void onSaveShareButtonClicked() {
    KeyboardHelper.hideKeyboard(linkName);
    presenter.onSaveShareClicked(
        soltenorTitle,
        soltenorOid,
        linkName.getText().toString(),
        trackLink.isChecked(),
        requireIdentification.isChecked());
  }

  /**
   * Mirror of the identification rule: unchecking tracking also unchecks identification. When the
   * license check returns true, the change is reverted instead.
   */
  @OnCheckedChanged(R.id.track_link)
  public void onTrackLinkCheckChanged() {
    if (!presenter.enforceAnalyticsLicense()) {
      if (!trackLink.isChecked()) {
        requireIdentification.setChecked(false);
      }
    }
    else {
      trackLink.setChecked(!trackLink.isChecked());
    }
  }

  @Override
  public void removeNoConnectionErrorMessage() {
    SoltenorSnackbarManager.dismiss();
  }

  /**
   * Passes the state number through unchanged. The guard skips the call when the fragment is
   * detached or hosted by another activity.
   */
  void setActivityState(int state) {
    if (getActivity() != null && getActivity() instanceof ShareLinkActivity) {
      ((ShareLinkActivity) getActivity()).setState(state);
    }
  }

  /**
   * Keeps the save-and-share button and the activity's save item in step. Both guards let this run
   * before the views are bound or after detachment.
   */
  void setSaveEnabled(boolean enabled) {
    if (saveShareButton != null) {
      saveShareButton.setEnabled(enabled);
    }

    if (getActivity() != null) {
      ((ShareLinkActivity) getActivity()).setSaveVisible(enabled);
    }
  }

  /**
   * Request code 8 matches the check in onActivityResult. After launching, the fragment treats the
   * link as existing: create mode ends and activity state 2 is set.
   */
  @Override
  public void shareLink(LinkShareIntent linkIntent) {
    linkIntent.launchForResult(this, 8);
    isNewLinkCreation = false;
    setActivityState(2);
  }

  /**
   * This error goes through the snackbar manager onto the fragment's own view, not through the
   * activity.
   */
  @Override
  public void showLinkCreationFailed() {
    SoltenorSnackbarManager.showError(getView(),R.string.share_link_create_error, Snackbar.LENGTH_LONG);
  }

  /**
   * The message depends on the mode, so a failed first save reads as a create error.
   */
  @Override
  public void showLinkSaveFailed() {
    if (isNewLinkCreation) {
      showErrorSnackBar(R.string.share_link_create_error);
    } else {
      showErrorSnackBar(R.string.share_link_edit_error);
    }
  }

  @Override
  public void showNoConnectionErrorMessage() {
    showErrorSnackBar(R.string.error_no_connection_general, true);
  }

  @Override
  public void showUpgradeRequiredView() {
    if (getActivity() != null) {
      ((ShareLinkActivity) getActivity()).showUpgradeRequiredView();
    }
  }

  /**
   * Passes the connection-error flag to the activity; only showNoConnectionErrorMessage calls it
   * with true.
   */
  private void showErrorSnackBar(@StringRes int resId, boolean isConnectionError) {
    ((ShareLinkActivity) getActivity())
        .showErrorSnackBar(resId, isConnectionError);
  }

  /**
   * Stores the presenter and registers this fragment as its view; onCreateView calls it after
   * injection has already set the same presenter.
   */
  @Override
  public void bindPresenter(ShareLinkDetailContract.Presenter presenter) {
    this.presenter = presenter;
    this.presenter.bindView(this);
  }

  /**
   * Builds the create-mode fragment with reveal settings for the entry and exit animations and
   * with no link info.
   */
  public static Fragment newInstance(String soltenorOid, String soltenorTitle, RevealAnimationSetting setting) {
    Fragment fragment = new ShareLinkDetailFragment();
    Bundle args = new Bundle();

    args.putBoolean(ARG_IS_CREATE, true);
    args.putString(ARG_SOLTENOR_OID, soltenorOid);
    args.putString(ARG_SOLTENOR_TITLE, soltenorTitle);
    args.putParcelable(ARG_REVEAL_SETTINGS, setting);

    fragment.setArguments(args);
    return fragment;
  }
}
