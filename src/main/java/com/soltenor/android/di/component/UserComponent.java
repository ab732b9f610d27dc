/*
 * Dagger subcomponent, scoped by UserScope, that a parent component creates through the nested
 * Builder by supplying a SessionModule, then uses to inject a LoginActivity.
 */
package com.soltenor.android.di.component;

import com.soltenor.android.di.module.SessionModule;
import com.soltenor.android.di.scope.UserScope;
import com.soltenor.android.viewer.login.legacy.LoginActivity;

import dagger.Subcomponent;

@UserScope
@Subcomponent(modules = SessionModule.class)
public interface UserComponent {

    void inject(LoginActivity targetActivity);

    @Subcomponent.Builder
    interface Builder {
        Builder userModule(SessionModule module);
        UserComponent build();
    }
}
