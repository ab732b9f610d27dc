/*
 * An activity-scoped graph over ShareLinkRouterModule for the link-routing activities and the
 * viewer identification fragment. Objects injected from one built component share its
 * ActivityScope instances.
 */
package com.soltenor.android.di.component;

import com.soltenor.android.canvas.router.LinkRouterActivity;
import com.soltenor.android.di.module.ShareLinkRouterModule;
import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.share.link.open.ShareLinkRouterActivity;
import com.soltenor.android.share.link.open.ViewerIdentificationFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ShareLinkRouterModule.class)
public interface LinkRouterActivityComponent {
    void inject(LinkRouterActivity linkRouterActivity);

    void inject(ShareLinkRouterActivity shareLinkRouterActivity);

    void inject(ViewerIdentificationFragment verifyLinkFragment);

    @Subcomponent.Builder
    interface Builder {
        /**
         * ComponentFactory sets a new ShareLinkRouterModule here before calling build().
         */
        Builder shareLinkRouterModule(ShareLinkRouterModule module);

        LinkRouterActivityComponent build();
    }

}
