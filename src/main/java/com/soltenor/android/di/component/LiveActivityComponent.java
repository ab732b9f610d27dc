/*
 * The live viewer graph. It inherits every injector and exposed object of NextViewerComponent,
 * adds LiveModule (which ComponentFactory builds with a URL UUID), and can inject
 * LiveSoltenorViewerActivity.
 */
package com.soltenor.android.di.component;

import com.soltenor.android.ble.di.BleClickerViewerModule;
import com.soltenor.android.canvas.comment.di.CommentsModule;
import com.soltenor.android.canvas.di.CommonViewerModule;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.live.di.LiveModule;
import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.presenternotes.di.PresenterNotesModule;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {
        LiveModule.class,
        CommentsModule.class,
        CommonViewerModule.class,
        BleClickerViewerModule.class,
        PresenterNotesModule.class,
})
public interface LiveActivityComponent extends NextViewerComponent {
    void inject(LiveSoltenorViewerActivity soltenorViewerActivity);

    @Subcomponent.Builder
    interface Builder {
        /**
         * LiveModule receives the UUID through its constructor, so this setter is what puts that
         * value into the graph.
         */
        Builder liveModule(LiveModule module);

        LiveActivityComponent build();
    }

}
