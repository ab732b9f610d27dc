/*
 * Activity-scoped Dagger subcomponent that injects the welcome activity and its two fragments. It
 * lists no modules and its builder takes no inputs, so every binding must come from the parent
 * graph or injectable constructors.
 */
package com.soltenor.android.viewer.welcome.di;

import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.viewer.welcome.LoginFragment;
import com.soltenor.android.viewer.welcome.WelcomeActivity;
import com.soltenor.android.viewer.welcome.WelcomeFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent
public interface WelcomeActivityComponent {
    void inject(WelcomeFragment fragment);
    void inject(LoginFragment fragment);
    void inject(WelcomeActivity activity);

    @Subcomponent.Builder
    interface Builder {
        WelcomeActivityComponent build();
    }
}
