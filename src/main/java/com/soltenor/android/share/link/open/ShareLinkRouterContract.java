/*
 * Pairs the presenter that resolves a share link token with the view that shows the outcome. The
 * activity calls onRouteToScreen with the token, and the presenter answers through the View
 * methods: loading control, error, invalid link, identification form or soltenor.
 */
package com.soltenor.android.share.link.open;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

/**
 * Contract between {@link ShareLinkRouterPresenter} and {@link ShareLinkRouterActivity}
 */
public class ShareLinkRouterContract {


    public interface Presenter extends BasePresenter<ShareLinkRouterContract.View> {

        void onRouteToScreen(String token);
    }

    public interface View extends BaseView<ShareLinkRouterContract.Presenter> {

        void hideLoading();

        void showError();

        void showSoltenor(String soltenorOid, String shareLinkToken);

        void showViewerIdentification(String sharerFirstName, String sharerLastName, String soltenorOid, String shareLinkToken, String userName, String email);

        void stopLoading();

        void showLinkIsInvalid();
    }

}
