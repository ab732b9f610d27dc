/*
 * Pairs the fullscreen button view, which can only show or hide, with a presenter that owns click,
 * attach and detach handling and an initialized flag that the view saves and restores.
 */
package com.soltenor.android.canvas.fullscreen;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

public class FullScreenActionButtonContract {

    public interface View extends BaseView<FullScreenActionButtonContract.Presenter> {
        void show();
        void hide();
    }

    public interface Presenter extends BasePresenter<FullScreenActionButtonContract.View> {
        boolean isSoltenorInitialized();
        void onClick();
        void onViewAttached();
        void onViewDetached();
        void setSoltenorInitialized(boolean state);
    }
}
