/*
 * Pairs the sign-in link router screen with its presenter: the presenter receives the link's type
 * and token and answers through error, list and stop-loading calls.
 */
package com.soltenor.android.viewer.login.linkrouter;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

public interface SsoLinkRouterContract {
    interface Presenter extends BasePresenter<View> {
        void onRouteToScreen(String type, String token);
    }

    interface View extends BaseView<Presenter> {
        void showError();

        void showSoltenorList();

        void stopLoading();
    }
}
