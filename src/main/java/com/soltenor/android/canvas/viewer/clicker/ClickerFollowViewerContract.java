/*
 * Pairs the clicker viewer's view and presenter interfaces. The presenter receives lifecycle, back
 * and permission callbacks and drives the view. The view exposes state queries, loading updates,
 * finish and the two permission requests.
 */
package com.soltenor.android.canvas.viewer.clicker;

import android.os.Bundle;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

public class ClickerFollowViewerContract {

    public interface View extends BaseView<Presenter> {

        boolean isFullScreen();

        void showLoadingError(String errorMessage);

        void stopLoading();

        void finish();

        boolean hasCoarseLocationPermission();

        void requestCoarseLocationPermission();

        void requestBluetoothPermission();
    }

    public interface Presenter extends BasePresenter<View> {
        void onBackPressed();

        void onPause();

        void onResume();

        void saveState(Bundle outState);

        void restoreState(Bundle savedInstanceState);

        void onPermissionGranted();
    }
}
