/*
 * Declares a Dagger subcomponent, scoped with ActivityScope, that injects the canvas activity and
 * three fragments using bindings from CommentsModule and CanvasModule.
 */
package com.soltenor.android.di.component;

import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.canvas.chromecast.StoryBoardFragment;
import com.soltenor.android.viewer.canvas.di.CanvasModule;
import com.soltenor.android.viewer.comment.di.CommentsModule;
import com.soltenor.android.viewer.comment.fragment.CommentsFragment;
import com.soltenor.android.viewer.fragment.ParticipantsSidebarFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {CommentsModule.class, CanvasModule.class})
public interface CanvasActivityComponent {
    // Each overload fills the injectable members of one kind of screen; the instance must already
    // exist when it is passed in.
    void inject(CanvasActivity instance);
    void inject(StoryBoardFragment instance);
    void inject(CommentsFragment instance);
    void inject(ParticipantsSidebarFragment instance);

    // Builder through which callers pass module instances before calling build; Dagger generates
    // its implementation.
    @Subcomponent.Builder
    interface Builder {
        Builder canvasModule(CanvasModule canvasModule);
        Builder commentsModule(CommentsModule commentsModule);
        CanvasActivityComponent build();
    }
}
