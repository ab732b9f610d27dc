/*
 * Defines the two sides of the search screen. The View is what the presenter drives, and the
 * Presenter receives user events and lifecycle calls from the view. View also extends the result
 * adapter's Listener, so the screen itself receives thumbnail and option taps from the list.
 */
package com.soltenor.android.search;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.offlinesave.DownloadState;
import com.soltenor.android.viewer.session.ProductType;

import java.util.List;

/**
 * Contract between the search screen and its presenter. The view forwards typing, result taps and
 * lifecycle calls; the presenter filters the user's list and decides what is shown.
 */
public interface SearchContract {

    interface View extends BaseView<Presenter>, SearchResultAdapter.Listener {

        /**
         * Nullable, so implementations must accept clearing the hint.
         */
        void setSearchViewHint(@Nullable String hint);

        void setSuggestion(String suggestion);

        void showStartTypeIllustration();

        void showNotFoundIllustration();

        void showProductTypeSwitcherIllustration(ProductType type);

        void showRecentSearches(List<SoltenorDescription> soltenorList);

        void showSearchResult(List<SoltenorDescription> searchResult);

        void showProgressBar();

        void showOptions(SoltenorDescription soltenor);

        void showSoltenorOpenError();

        void openSoltenor(SoltenorDescription soltenor, SoltenorScreenParams params);

        void onDownloadStateChanged(DownloadState state);

        void dismiss();

        void changeToolbarTo(ProductType product);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The bundle is nullable, so implementations must work with no saved state.
         */
        void init(@Nullable Bundle state);

        void onBackPressed();

        void onItemOptionClicked(SoltenorDescription description);

        void onPause();

        void onProductTypeChangeClicked();

        void onResume();

        void onSaveInstance(Bundle outState);

        void onSearchClearClicked();

        void onSearchTextChanged(String text);

        /**
         * Carries the same screen params that the adapter builds from the tapped row.
         */
        void onThumbnailClicked(SoltenorDescription description, SoltenorScreenParams soltenorScreenParams);
    }
}
