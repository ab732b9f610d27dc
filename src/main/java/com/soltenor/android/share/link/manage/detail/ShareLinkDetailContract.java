/*
 * Defines the two sides of the share-link detail screen. The presenter receives the user's save,
 * share, home and deactivate actions together with the form values. It drives the view through the
 * callbacks below to share a link, show errors, lock or unlock the form and return to the list.
 */
package com.soltenor.android.share.link.manage.detail;

import androidx.annotation.IntDef;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.share.link.manage.LinkShareIntent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ShareLinkDetailContract {
  interface View extends BaseView<Presenter> {
    /**
     * Loading states accepted by disableUI. LoadingState limits its argument to these three
     * values, and tooling checks this because the annotation is kept only in source.
     */
    int STATE_ACTION_BAR = 0;
    int STATE_SAVE_SHARE = 1;
    int STATE_NONE = 2;

    void shareLink(LinkShareIntent linkIntent);

    void goToListView(boolean returnToOrigin);

    void showLinkCreationFailed();

    void showLinkSaveFailed();

    void showNoConnectionErrorMessage();

    void removeNoConnectionErrorMessage();

    void enableUI();

    void disableUI(@LoadingState int state);

    void showUpgradeRequiredView();

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_ACTION_BAR, STATE_SAVE_SHARE, STATE_NONE })
    @interface LoadingState {}

    void hideViewerIdentificationSetting();

    void hideAnalytics();
  }

  interface Presenter extends BasePresenter<View> {
    void init();

    void onRevocableShareLinkInfoReceived(RevocableShareLinkInfo info);

    RevocableShareLinkInfo getRevocableShareLinkInfo();

    void onSaveShareClicked(String soltenorTitle, String soltenorOid, String linkName, boolean isTrackingEnabled, boolean requireViewerIdentification);

    void onSaveClicked(String soltenorTitle, String soltenorOid, String linkName, boolean isTrackingEnabled, boolean requireViewerIdentification);

    void onDeactivated();

    void onHomeClicked();

    /**
     * The fragment undoes a tracking or identification switch change whenever this returns true.
     */
    boolean enforceAnalyticsLicense();
  }
}
