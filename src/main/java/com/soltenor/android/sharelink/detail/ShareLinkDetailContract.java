/*
 * Declares the two halves of the share-link detail screen: a View that the presenter drives to
 * lock or unlock controls, report failures, share a link and navigate, and a Presenter that the
 * view notifies of switch changes, save clicks, deactivation and home presses. Each side is handed
 * the other through BaseView and BasePresenter, which the fragment uses via bindPresenter,
 * bindView and unbindView.
 */
package com.soltenor.android.sharelink.detail;

import androidx.annotation.IntDef;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.sharelink.LinkShareIntent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ShareLinkDetailContract {

    interface View extends BaseView<Presenter> {
        /**
         * SOURCE retention means this annotation only lets tools check disableUI callers and is
         * dropped from the compiled class.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({STATE_ACTION_BAR, STATE_SAVE_SHARE, STATE_NONE})
        @interface LoadingState {
        }

        /**
         * The three LoadingState values choose which controls stay visible while the screen is
         * locked; they are compared in a switch, so they must stay distinct.
         */
        int STATE_ACTION_BAR = 0;
        int STATE_SAVE_SHARE = 1;
        int STATE_NONE = 2;

        void enableUI();

        void disableUI(@LoadingState int state);

        void showNoConnectionErrorMessage();

        void removeNoConnectionErrorMessage();

        void shareLink(LinkShareIntent linkShareIntent);

        void setSwitchesUnchecked();

        void goToListView(boolean showMessage);

        void showUpgradeRequiredView();

        void showLinkCreationFailed();

        void showLinkSaveFailed();
    }

    interface Presenter extends BasePresenter<View> {
        void onDeactivated();

        void onIdentificationRequiredCheckChanged();

        void onTrackLinkCheckChanged();

        /**
         * The fragment calls onSaveClicked from the action-bar save item and onSaveShareClicked
         * from the save-and-share button, both with the form's current values.
         */
        void onSaveClicked(String soltenorTitle, String soltenorOid, String linkName, boolean track, boolean authorize);

        void onSaveShareClicked(String soltenorTitle, String soltenorOid, String linkName, boolean track, boolean authorize);

        void onRevocableShareLinkInfoReceived(RevocableShareLinkInfo revocableShareLinkInfo);

        RevocableShareLinkInfo getRevocableShareLinkInfo();

        void onHomeClicked();
    }
}
