/*
 * The activity-scoped graph for CoreSoltenorViewerActivity, built over the same CommonViewerModule
 * as its parent CommonViewerComponent. ComponentFactory builds a new one on every call.
 */
package com.soltenor.android.di.component;

import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.chromecast.StoryBoardFragment;
import com.soltenor.android.canvas.chromecast.dialog.SoltenorMediaRouteControllerDialogFragment;
import com.soltenor.android.canvas.di.CommonViewerModule;
import com.soltenor.android.canvas.navigation.NavigationFragment;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity;
import com.soltenor.android.di.scope.ActivityScope;

import dagger.Subcomponent;

/**
 * Redeclares several inject methods and navigator from CommonViewerComponent. The redeclarations
 * are equivalent; only the CoreSoltenorViewerActivity injector is new.
 */
@ActivityScope
@Subcomponent(modules = {
        CommonViewerModule.class

})
public interface CoreViewerComponent extends CommonViewerComponent {

    void inject(CanvasFragment canvasFragment);

    void inject(StoryBoardFragment storyBoardFragment);

    void inject(SoltenorMediaRouteControllerDialogFragment previousMediaRouteControllerDialogFragment);

    void inject(NavigationFragment navigationFragment);

    // Takes the concrete activity type, so fields declared on CoreSoltenorViewerActivity itself
    // are filled.
    void inject(CoreSoltenorViewerActivity coreSoltenorViewerActivity);

    @Subcomponent.Builder
    interface Builder {
        /**
         * Lets the caller supply its own CommonViewerModule instance; ComponentFactory passes a
         * new one each time.
         */
        Builder commonViewerModule(CommonViewerModule module);

        CoreViewerComponent build();
    }

    Navigator navigator();

}
