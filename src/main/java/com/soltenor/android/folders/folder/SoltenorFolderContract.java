/*
 * Pairs the folder screen's view and presenter interfaces. The view only renders states and
 * launches a prezi. The presenter takes the lifecycle calls, where the two onResume overloads
 * choose folder mode or filter mode and onStop ends what they start, plus the retry and thumbnail
 * events.
 */
package com.soltenor.android.folders.folder;

import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.folders.data.FilterItem;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;

import java.util.List;

public class SoltenorFolderContract {

    public interface View extends BaseView<Presenter> {
        void showErrorMessage();

        void showLoading();

        void showOfflineMessage();

        void showSoltenorInfoList(List<SoltenorCardDataWithProgress> soltenorInfoList);

        /**
         * The presenter calls this after it has accepted the tap, so the view only routes to the
         * prezi screen.
         */
        void launchSoltenor(SoltenorDescription soltenorDescription, SoltenorScreenParams openParams);
    }

    public interface Presenter extends BasePresenter<View> {
        void onResume(SoltenorFolder folder);

        /**
         * The boxed Integer lets the caller pass null when no filter was set, unlike
         * onFilterRequested, which takes a primitive int.
         */
        void onResume(Integer filter);

        void onFolderRequested(SoltenorFolder folder);

        void onFilterRequested(@FilterItem.FilterType int filter);

        void onStop();

        void onThumbnailClicked(SoltenorDescription soltenorDescription, SoltenorScreenParams openParams);
    }
}
