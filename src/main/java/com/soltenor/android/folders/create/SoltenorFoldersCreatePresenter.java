/*
 * Drives the folder dialog: a null folder means create, and a set folder means rename of that
 * folder. onStart fills the view for the mode, and onTextChanged keeps the latest text and enables
 * the primary button only for non-blank text. The primary button hides both buttons, shows
 * loading, and calls the model with a new listener for each request. Success logs and dismisses;
 * failure logs and shows an error with retry and cancel. Every view call checks isViewBound,
 * because model callbacks and delayed runnables can run after the view is gone.
 */
package com.soltenor.android.folders.create;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltenor.android.R;
import com.soltenor.android.folders.FoldersLogger;
import com.soltenor.android.folders.model.SoltenorFoldersModel;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.folders.SoltenorFolder;

public class SoltenorFoldersCreatePresenter
        extends BasePresenterImpl<SoltenorFoldersCreateContract.View>
        implements SoltenorFoldersCreateContract.Presenter {

  private final FoldersLogger logger;
  private final SoltenorFoldersModel soltenorFoldersModel;
  /**
   * Main-looper handler used for the delayed keyboard show and the delayed dismiss.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private SoltenorFolder folder;
  private String soltenorOid;
  /**
   * Whatever onTextChanged last received; in rename mode onStart seeds it with the folder name.
   */
  private String text;

  public SoltenorFoldersCreatePresenter(SoltenorFoldersModel soltenorFoldersModel, FoldersLogger logger) {
    this.soltenorFoldersModel = soltenorFoldersModel;
    this.logger = logger;
  }

  /**
   * Logs through logCreateStatus, passing the new folder only on success, and then either shows
   * the error state or dismisses.
   */
  @NonNull
  private SoltenorFoldersModel.CreateStatusListener createCreateStatusListener() {
    return new SoltenorFoldersModel.CreateStatusListener() {
      @Override
      public void onFailure() {
        logCreateStatus(UserLogging.Status.FAIL, null);
        showError();
      }

      @Override
      public void onSuccess(SoltenorFolder folder) {
        logCreateStatus(UserLogging.Status.SUCCESSFUL, folder);
        dismiss();
      }
    };
  }

  /**
   * Rename outcomes are logged with the folder as it was passed in, not with the new name.
   */
  @NonNull
  private SoltenorFoldersModel.StatusListener createRenameStatusListener() {
    return new SoltenorFoldersModel.StatusListener() {
      @Override
      public void onFailure() {
        logger.logFolderRename(UserLogging.Status.FAIL, folder);
        showError();
      }

      @Override
      public void onSuccess() {
        logger.logFolderRename(UserLogging.Status.SUCCESSFUL, folder);
        dismiss();
      }
    };
  }

  /**
   * Hides the keyboard first; if the container still looks shortened by it, closing waits 150 ms,
   * and the runnable checks the binding again because the view may have gone meanwhile.
   */
  private void dismiss() {
    if (isViewBound()) {
      getView().hideKeyboard();
      if (getView().isKeyboardVisible()) {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (isViewBound()) {
              getView().dismiss();
            }
          }
        }, 150);
      } else {
        getView().dismiss();
      }
    }
  }

  /**
   * A set soltenorOid selects the detail-view event instead of the folders-list event. The created
   * folder is logged only when one is passed, which happens only on success.
   */
  private void logCreateStatus(UserLogging.Status status, @Nullable SoltenorFolder folder) {
    if (soltenorOid != null) {
      logger.logCreateFolderOnDetailView(status, soltenorOid);
    } else {
      logger.logFoldersListCreate(status);
    }
    if (folder != null) {
      logger.logFolderCreated(folder);
    }
  }

  /**
   * Offers try again and cancel; try again calls onPrimaryButtonClicked again with the stored
   * text.
   */
  private void showError() {
    if (isViewBound()){
      getView().showErrorMessage();
      getView().setButtons(R.string.try_again, R.string.cancel_button);
    }
  }

  @Override
  public boolean isCreate() {
    return folder == null;
  }

  @Override
  public void onDismissClicked() {
    dismiss();
  }

  /**
   * setButtons(0, 0) hides both buttons while the request runs, so the primary action cannot be
   * sent twice; they come back only through showError, because success dismisses.
   */
  @Override
  public void onPrimaryButtonClicked() {
    if (isViewBound()) {
      getView().hideKeyboard();
      getView().showLoading();
      getView().setButtons(0, 0);
      if (isCreate()) {
        soltenorFoldersModel.createFolder(text, createCreateStatusListener());
      } else {
        // text was seeded with the folder name in onStart, so an untouched field sends the
        // unchanged name.
        soltenorFoldersModel.renameFolder(folder, text, createRenameStatusListener());
      }
    }
  }

  @Override
  public void onSecondaryButtonClicked() {
    dismiss();
  }

  /**
   * Create mode opens with an empty field and a disabled button and shows the keyboard after 300
   * ms. Rename mode enables the button only when the current name has non-whitespace, so a name of
   * "  " leaves it disabled.
   */
  @Override
  public void onStart() {
    if (isViewBound()) {
      if (isCreate()) {
        getView().setDialogTitle(R.string.folders_create_dialog_title);
        getView().showEditText("");
        getView().setButtons(R.string.folders_create_dialog_button, R.string.cancel_button);
        getView().setPrimaryButtonEnabled(false);

        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (isViewBound()) {
              getView().showKeyboard();
            }
          }
        }, 300);

      } else {
        text = folder.getName();
        getView().setDialogTitle(R.string.folders_rename_dialog_title);
        getView().showEditText(text);
        getView().setButtons(R.string.folders_rename_dialog_button, R.string.cancel_button);
        getView().setPrimaryButtonEnabled(!folder.getName().trim().isEmpty());
        getView().showKeyboard();
      }

    }
  }

  /**
   * Worked example: "a " trims to "a" and enables the button, while "   " trims to empty and
   * disables it.
   */
  @Override
  public void onTextChanged(String text) {
    this.text = text;
    if (isViewBound()) {
      getView().setPrimaryButtonEnabled(!text.trim().isEmpty());
    }
  }

  /**
   * Takes effect only if called before onStart; the activity calls it from loadExtras in onCreate.
   */
  @Override
  public void setFolderData(SoltenorFolder folder) {
    this.folder = folder;
  }

  /**
   * A non-null oid makes create outcomes log as detail-view events rather than folders-list
   * events.
   */
  @Override
  public void setSoltenorOid(String soltenorOid) {
    this.soltenorOid = soltenorOid;
  }


}
