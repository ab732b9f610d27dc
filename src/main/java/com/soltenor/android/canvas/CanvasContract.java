package com.soltenor.android.canvas;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

/**
 * Contract between CanvasFragment and its presenter.
 */
public class CanvasContract {

    public interface View extends BaseView<Presenter> {

        void showDownloadProgress(float progress);

        void showDownloadCompleted();

        void showSoltenorOpenError();

        void showXmlLoadingError();

        void showAppUpdateNeededDialog();
    }

    public interface Presenter extends BasePresenter<View> {

        void loadSoltenor();

        /**
         * CanvasFragment sets this before calling loadSoltenor, and sets it to true only after a
         * restore from saved state.
         */
        void setShouldRestoreViewer(boolean shouldRestore);

        void onDestroy();
    }
}
