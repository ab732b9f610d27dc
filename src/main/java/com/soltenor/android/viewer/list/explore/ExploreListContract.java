/*
 * Defines the two sides of the explore list screen. The view renders lists, errors, connection
 * notices and the refresh spinner, and launches the canvas or the options dialog. The presenter
 * loads the list and follows the screen's resume and pause.
 */
package com.soltenor.android.viewer.list.explore;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.canvas.launcher.ImageParameters;
import com.soltenor.android.viewer.list.SoltenorListAdapter;

import java.util.Collection;

public interface ExploreListContract {
    interface View extends BaseView<Presenter> {
        void showSoltenorList(Collection<SoltenorDescription> soltenorDescriptions);

        void showSoltenorListError();

        void showRefreshInProgress(boolean isInProgress);

        void showConnectionRestored();

        void showNoConnection();

        void showSoltenorOpenError();

        void launchCanvas(SoltenorDescription soltenorDescription, ImageParameters imageParameters);

        void showOptionsDialog(SoltenorDescription soltenorDescription);
    }

    /**
     * Also receives card taps from the list adapter, so the presenter handles thumbnail and
     * options clicks itself.
     */
    interface Presenter extends BasePresenter<View>, SoltenorListAdapter.SoltenorCardEventListener {
        void initSoltenorList();

        void onResume();

        void onPause();
    }
}
