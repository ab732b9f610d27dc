/*
 * Runs a dialog that creates a folder or renames one. The activity is a passive view: it reads an
 * optional folder and oid from its launching intent and passes them to an injected presenter. It
 * forwards every click, back press and text edit to that presenter, which drives the title,
 * buttons, content flipper and keyboard through the View methods. onCreate fixes the order:
 * layout, view binding, injection, presenter binding, enter transition, text listener, orientation
 * lock, and last the extras. The presenter therefore holds its folder data before onStart asks it
 * to fill the dialog, and the orientation stays locked until dismiss releases it.
 */
package com.soltenor.android.folders.create;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.ui.SoltenorViewFlipper;
import com.soltenor.android.ui.transition.FabTransform;
import com.soltenor.android.ui.transition.MorphTransform;
import com.soltenor.android.uielements.utils.TextWatcherAdapter;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.KeyboardHelper;
import com.soltenor.android.utility.OrientationLocker;
import com.soltenor.android.viewer.utils.GraphicsUtils;

import javax.inject.Inject;

public class SoltenorFoldersCreateActivity extends AppCompatActivity implements SoltenorFoldersCreateContract.View {

  /**
   * Keys shared by createIntent and loadExtras; both sides must use the same constant or the extra
   * reads back as null.
   */
  private static final String EXTRA_SOLTENOR_OID = "soltenor_oid";
  private static final String EXTRA_FOLDER = "extra_folder";

  @BindView(R.id.activity_container) ViewGroup activityContainer;
  @BindView(R.id.container) ViewGroup container;
  @BindView(R.id.content_flipper) SoltenorViewFlipper contentFlipper;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.error_text) TextView errorText;
  @BindView(R.id.edit_text) EditText editText;
  @BindView(R.id.primary_button) TextView primaryButton;
  @BindView(R.id.secondary_button) TextView secondaryButton;

  @Inject
  SoltenorFoldersCreateContract.Presenter presenter;

  /**
   * On Lollipop and newer, adds FabTransform colour and icon extras to this same intent, so the
   * intent passed here must be the one later started with the returned options; below Lollipop it
   * returns null, which startActivity accepts as no options.
   */
  public static Bundle createBundle(Intent intent, View transitionStartView, Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      FabTransform.addExtras(intent, ContextCompat.getColor(activity, R.color.soltenor_blue), R.drawable.ic_create_new_folder_24dp);
      return ActivityOptions
              .makeSceneTransitionAnimation(activity, transitionStartView, activity.getString(R.string.transition_dialog_container))
              .toBundle();
    }
    return null;
  }

  /**
   * With no folder extra the presenter's folder stays null, so this opens the dialog in create
   * mode.
   */
  public static Intent createIntent(Context context) {
    return createIntent(context, null, null);
  }

  /**
   * A non-null folder opens rename mode; null arguments are left out of the intent, so loadExtras
   * reads them back as null and skips the matching presenter setter.
   */
  public static Intent createIntent(Context context, @Nullable SoltenorFolder folder, String soltenorOid) {
    Intent intent = new Intent(context, SoltenorFoldersCreateActivity.class);
    if (folder != null) {
      intent.putExtra(EXTRA_FOLDER, folder);
    }
    if (soltenorOid != null) {
      intent.putExtra(EXTRA_SOLTENOR_OID, soltenorOid);
    }
    return intent;
  }

  /**
   * Must run before bindPresenter, since the presenter field is null until this call fills it.
   */
  private void inject() {
    ((ViewerApplication) getApplicationContext())
            .getSoltenorFoldersComponent(this)
            .inject(this);
  }

  /**
   * Called at the end of onCreate, before onStart, so the presenter already has the folder when it
   * chooses between rename and create.
   */
  private void loadExtras() {
    if (getIntent() != null) {
      SoltenorFolder folder = getIntent().getParcelableExtra(EXTRA_FOLDER);
      if (folder != null) {
        presenter.setFolderData(folder);
      }

      String soltenorOid = getIntent().getStringExtra(EXTRA_SOLTENOR_OID);
      if (soltenorOid != null) {
        presenter.setSoltenorOid(soltenorOid);
      }
    }
  }

  /**
   * A text id of 0 hides the button with GONE so it takes no layout space; any other id shows it
   * with that text, e.g. setButtons(0, 0) hides both while a request runs.
   */
  private void setButtonState(TextView button, @StringRes int textId) {
    if (textId != 0) {
      button.setVisibility(View.VISIBLE);
      button.setText(textId);
    } else {
      button.setVisibility(View.GONE);
    }
  }

  /**
   * Releases the orientation lock taken in onCreate before finishing; on Lollipop and newer the
   * exit plays the shared-element transition in reverse, and on older versions a fast fade is
   * used.
   */
  @Override
  public void dismiss() {
    OrientationLocker.INSTANCE.releaseLock(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      finishAfterTransition();
    } else {
      finish();
      overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }
    if (!presenter.isCreate()) {
      overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }
  }

  @Override
  public void hideKeyboard() {
    KeyboardHelper.hideKeyboard(editText);
  }

  /**
   * Worked example: on a 2000-pixel-high display the threshold is 1700, so a container 1200 pixels
   * high counts as keyboard shown.
   */
  @Override
  public boolean isKeyboardVisible() {
    // The keyboard is assumed open when the container is shorter than 85% of the screen height
    return GraphicsUtils.getDisplayMetrics(this).heightPixels * 0.85f > activityContainer.getHeight();
  }

  /**
   * Back does not finish directly; the presenter handles it, so it can hide the keyboard and delay
   * the close.
   */
  @Override
  public void onBackPressed() {
    presenter.onDismissClicked();
  }

  /**
   * A tap on the outer container goes through the same presenter dismiss path as back.
   */
  @OnClick(R.id.activity_container)
  public void onDismissClicked() {
    presenter.onDismissClicked();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_folder_create);
    ButterKnife.bind(this);
    inject();
    bindPresenter(presenter);

    // When FabTransform.setup returns false, the container instead morphs with a white colour and
    // the dialog corner radius.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && !FabTransform.setup(this, container)) {
      MorphTransform.setup(this, container, ContextCompat.getColor(this, R.color.white),
              getResources().getDimensionPixelSize(R.dimen.dialog_corners));
    }

    // Each keystroke sends the full text to the presenter, which stores it for the primary action
    // and toggles the button.
    editText.addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        presenter.onTextChanged(s.toString());
      }
    });

    // Held until dismiss releases it.
    OrientationLocker.INSTANCE.lockCurrentOrientation(this);

    loadExtras();
  }

  @OnClick(R.id.primary_button)
  public void onPrimaryButtonClicked() {
    presenter.onPrimaryButtonClicked();
  }

  @OnClick(R.id.secondary_button)
  public void onSecondaryButtonClicked() {
    presenter.onSecondaryButtonClicked();
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  public void setButtons(@StringRes int primaryButtonTextId,
                         @StringRes int secondaryButtonTextId) {
    setButtonState(primaryButton, primaryButtonTextId);
    setButtonState(secondaryButton, secondaryButtonTextId);
  }

  @Override
  public void setDialogTitle(@StringRes int titleId) {
    title.setText(titleId);
  }

  /**
   * A disabled button stays visible but is dimmed to 25% alpha, using a short animation.
   */
  @Override
  public void setPrimaryButtonEnabled(boolean enabled) {
    primaryButton.setEnabled(enabled);
    primaryButton
            .animate()
            .alpha(enabled ? 1f : 0.25f)
            .setDuration(AnimationUtils.getShortDuration(this))
            .start();
  }

  /**
   * setText here also fires the text watcher added in onCreate, so the presenter receives the text
   * set here too.
   */
  @Override
  public void showEditText(String text) {
    contentFlipper.setChildVisible(R.id.edit_text);
    editText.setText(text);
    KeyboardHelper.hideKeyboard(editText);
  }

  @Override
  public void showErrorMessage() {
    contentFlipper.setChildVisible(R.id.error_text);
  }

  @Override
  public void showKeyboard() {
    KeyboardHelper.showKeyboardForElement(editText);
  }

  @Override
  public void showLoading() {
    contentFlipper.setChildVisible(R.id.progress_bar);
  }

  /**
   * Called from onCreate only after inject has filled the presenter field.
   */
  @Override
  public void bindPresenter(SoltenorFoldersCreateContract.Presenter presenter) {
    presenter.bindView(this);
  }
}
