/*
 * Declares Dagger bindings for two presenters. One routes a share link using the link service,
 * login model and user data. The other identifies the viewer through the analytics service and a
 * device id.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.logging.LegacyDeviceID;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.share.link.open.ShareLinkRouterContract;
import com.soltenor.android.share.link.open.ShareLinkRouterPresenter;
import com.soltenor.android.share.link.open.ViewerIdentificationContract;
import com.soltenor.android.share.link.open.ViewerIdentificationPresenter;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import dagger.Provides;

@dagger.Module
public class ShareLinkRouterModule {

    /**
     * Neither binding is scoped, so each injection gets a new presenter.
     */
    @Provides
    public ShareLinkRouterContract.Presenter providesShareLinkRouterPresenter(SoltenorLinkService soltenorLinkService, LoginModel loginModel, UserData userData) {
        return new ShareLinkRouterPresenter(soltenorLinkService, loginModel, userData);
    }

    @Provides
    public ViewerIdentificationContract.Presenter providesViewerIdentificationPresenter(SoltenorAnalyticsService soltenorAnalyticsService) {
        // The device id comes from the LegacyDeviceID singleton at call time rather than from the
        // graph.
        return new ViewerIdentificationPresenter(soltenorAnalyticsService, LegacyDeviceID.INSTANCE.getDeviceId());
    }

}
