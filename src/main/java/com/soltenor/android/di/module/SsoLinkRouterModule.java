/*
 * Dagger module that builds the SSO link router presenter from a LoginModel, UserData and a c_2
 * instance, wrapping the c_2 in a new LoginLogger on each call.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.viewer.login.legacy.LoginLogger;
import com.soltenor.android.viewer.login.linkrouter.SsoLinkRouterContract;
import com.soltenor.android.viewer.login.linkrouter.SsoLinkRouterPresenter;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import d.f.a.a.a.c_2;

import dagger.Provides;

@dagger.Module
public class SsoLinkRouterModule {

    @Provides
    public SsoLinkRouterContract.Presenter providesSsoLinkRouterPresenter(
            LoginModel loginModel,
            UserData userData,
            c_2 glassBoxLogger
    ) {
        // The binding has no scope annotation, so each request yields a new presenter and a new
        // logger.
        return new SsoLinkRouterPresenter(
                loginModel,
                userData,
                new LoginLogger(glassBoxLogger)
        );
    }

}
