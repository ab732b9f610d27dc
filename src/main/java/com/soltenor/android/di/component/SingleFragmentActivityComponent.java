/*
 * An activity-scoped graph over the list and core follow modules. It fills SingleFragmentActivity
 * and the fragments it can show, including the remote presentation fragment.
 */
package com.soltenor.android.di.component;

import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.follow.di.CoreFollowModule;
import com.soltenor.android.follow.remotescreen.RemotePresentationFragment;
import com.soltenor.android.share.link.ErrorScreenFragment;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment;
import com.soltenor.android.viewer.list.di.SoltenorListModule;

import dagger.Subcomponent;

/**
 * Hosts the error screen and core options fragments for SingleFragmentActivity. ComponentFactory
 * sets a new SoltenorListModule on each call.
 */
@ActivityScope
@Subcomponent(modules = {SoltenorListModule.class, CoreFollowModule.class})
public interface SingleFragmentActivityComponent {
    void inject(ErrorScreenFragment errorScreenFragment);

    void inject(SingleFragmentActivity singleFragmentActivity);

    void inject(CoreOptionsFragment coreOptionsFragment);

    void inject(RemotePresentationFragment remotePresentationFragment);

    @Subcomponent.Builder
    interface Builder {
        SingleFragmentActivityComponent build();

        /**
         * Only the list module has a setter. The builder creates CoreFollowModule itself, so it
         * must be a module Dagger can make without arguments.
         */
        Builder soltenorListModule(SoltenorListModule module);
    }

}
