/*
 * Binds the follow session wrapper to a new SessionWrapperImpl, scoped to the activity so one
 * instance is shared within an activity-scoped component.
 */
package com.soltenor.android.follow.di;

import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.follow.SessionWrapper;
import com.soltenor.android.follow.SessionWrapperImpl;

import dagger.Provides;

@dagger.Module
public class FollowSessionModule {
    @ActivityScope
    @Provides
    public SessionWrapper providesSessionWrapper() {
        return new SessionWrapperImpl();
    }
}
