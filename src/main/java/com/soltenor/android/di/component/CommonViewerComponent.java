/*
 * A package-private, activity-scoped subcomponent over CommonViewerModule that injects the canvas,
 * storyboard, media-route dialog, loading and navigation fragments, and exposes Navigator and
 * ImageLoader. CoreViewerComponent and NextViewerComponent extend it, which is how those public
 * components inherit its injectors.
 */
package com.soltenor.android.di.component;

import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.chromecast.StoryBoardFragment;
import com.soltenor.android.canvas.chromecast.dialog.SoltenorMediaRouteControllerDialogFragment;
import com.soltenor.android.canvas.di.CommonViewerModule;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment;
import com.soltenor.android.canvas.navigation.NavigationFragment;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.viewer.image.ImageLoader;

import dagger.Subcomponent;

/**
 * ActivityScope bindings live as long as one built component, so fragments injected from the same
 * instance share them.
 */
@ActivityScope
@Subcomponent(modules = CommonViewerModule.class)
interface CommonViewerComponent {

    void inject(CanvasFragment canvasFragment);

    void inject(StoryBoardFragment storyBoardFragment);

    void inject(SoltenorMediaRouteControllerDialogFragment previousMediaRouteControllerDialogFragment);

    void inject(CanvasLoadingFragment canvasLoadingFragment);

    void inject(NavigationFragment navigationFragment);

    Navigator navigator();

    ImageLoader imageLoader();

    @Subcomponent.Builder
    interface Builder {
        CommonViewerComponent build();
    }
}
