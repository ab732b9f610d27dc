/*
 * Defines both halves of the list screen's presenter-and-view pair. View is what the presenter
 * drives: the list, the empty state, the refresh spinner, snackbars, dialogs and the product
 * switch bar. View also receives card taps through SoltenorCardActionCallback. Presenter takes
 * lifecycle, refresh, product-type and card events from the view.
 */
package com.soltenor.android.viewer.list.your;

import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.list.SoltenorCardActionCallback;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;
import com.soltenor.android.viewer.session.ProductType;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarEventListenerAdapter;

import java.util.List;

public interface YourSoltenorListContract {

    interface View extends BaseView<Presenter>, SoltenorCardActionCallback {

        void dismissError();

        void enablePullToRefresh(boolean enabled);

        void launchSoltenor(SoltenorDescription soltenor, SoltenorScreenParams params);

        void showAppUpdateNeededDialog();

        void showConnectionRestored(SoltenorSnackbarEventListenerAdapter listener);

        void showEmptyState(boolean show);

        void showFailedFirstLoadError();

        void showNoConnection();

        void showNotEnoughSpaceDialog();

        /**
         * offline is true when the soltenor is stored for offline viewing, and the options sheet
         * is built with that flag.
         */
        void showOptionsDialog(SoltenorDescription soltenor, boolean offline);

        void showSoltenorListError();

        /**
         * true shows the refresh spinner and false hides it.
         */
        void showRefreshInProgress(boolean remoteLoading);

        /**
         * disableUpdateCTA is passed through to the list view with the cards.
         */
        void showSoltenorList(List<SoltenorCardDataWithProgress> prezis, boolean disableUpdateCTA);

        void showSoltenorDownloadFailed(String title);

        void scrollListToTop();

        void enableProductSwitchBar(boolean enable);

        void setProductTypeTo(ProductType productType);
    }

    interface Presenter extends BasePresenter<View> {

        void onManualRefresh();

        void onProductTypeChanged(ProductType productType);

        void onPause();

        void onResume();

        void onThumbnailClicked(SoltenorDescription soltenor, SoltenorScreenParams params);

        void onItemOptionsClicked(SoltenorDescription soltenor);
    }
}
