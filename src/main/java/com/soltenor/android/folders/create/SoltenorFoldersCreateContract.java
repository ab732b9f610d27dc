/*
 * Declares the two sides of the folder dialog. The view side offers only display operations. The
 * presenter side receives user events, plus setters for the folder and oid read from the launching
 * intent. isCreate lets the view ask which mode the presenter is in.
 */
package com.soltenor.android.folders.create;

import androidx.annotation.StringRes;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.folders.SoltenorFolder;

public class SoltenorFoldersCreateContract {
  public interface View extends BaseView<Presenter> {

    void dismiss();

    void hideKeyboard();

    boolean isKeyboardVisible();

    /**
     * In the activity's implementation, an id of 0 hides that button instead of setting its text.
     */
    void setButtons(@StringRes int primaryButtonTextId, @StringRes int secondaryButtonTextId);

    void setDialogTitle(@StringRes int titleId);

    void setPrimaryButtonEnabled(boolean show);

    void showEditText(String text);

    void showErrorMessage();

    void showKeyboard();

    void showLoading();
  }

  public interface Presenter extends BasePresenter<View> {

    boolean isCreate();

    void onDismissClicked();

    void onPrimaryButtonClicked();

    void onSecondaryButtonClicked();

    void onStart();

    void onTextChanged(String text);

    void setFolderData(SoltenorFolder folder);

    void setSoltenorOid(String soltenorOid);
  }
}
