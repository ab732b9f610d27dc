package com.soltenor.android.canvas.viewer.next;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

/**
 * Pairs the viewer activity (View) with its presenter, which also remembers whether the soltenor
 * finished loading.
 */
public class NextSoltenorViewerContract {

    public interface View extends BaseView<Presenter> {
        void showLoadingError(String loadingErrorMessage);

        void stopLoading();
    }

    public interface Presenter extends BasePresenter<View> {
        void onResume();

        void onPause();

        void openLoginClicked();

        void openDashboardClicked();

        boolean isSoltenorInitialized();
    }
}
