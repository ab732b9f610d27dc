package com.soltenor.android.di.component;

import com.soltenor.android.di.module.SoltenorLinkerModule;
import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.share.link.manage.ShareLinkActivity;
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailFragment;
import com.soltenor.android.share.link.manage.list.ShareLinkListFragment;

import dagger.Subcomponent;

/**
 * The share link activity and its detail and list fragments share one SoltenorLinkerModule, so they
 * all see the soltenorId passed to ComponentFactory.
 */
@ActivityScope
@Subcomponent(modules = SoltenorLinkerModule.class)
public interface ShareLinkActivityComponent {

    void inject(ShareLinkActivity shareLinkActivity);

    void inject(ShareLinkDetailFragment shareLinkDetailFragment);

    void inject(ShareLinkListFragment shareLinkListFragment);

    @Subcomponent.Builder
    interface Builder {
        /**
         * If SoltenorLinkerModule has no no-arg constructor, build() throws when this setter has not
         * been called.
         */
        Builder soltenorLinkerModule(SoltenorLinkerModule module);

        ShareLinkActivityComponent build();
    }

}
