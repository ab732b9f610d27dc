/*
 * An activity-scoped graph for the Next, clicker and live viewers. It extends
 * CommonViewerComponent and adds the comments, BLE clicker and presenter notes modules. It
 * declares injectors for the canvas, comments, navigation and notes fragments and for each viewer
 * activity type. LiveActivityComponent extends it, so everything here can also be reached from a
 * live component.
 */
package com.soltenor.android.di.component;

import com.soltenor.android.ble.di.BleClickerViewerModule;
import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.chromecast.StoryBoardFragment;
import com.soltenor.android.canvas.chromecast.dialog.SoltenorMediaRouteControllerDialogFragment;
import com.soltenor.android.canvas.comment.CommentsFragment;
import com.soltenor.android.canvas.comment.di.CommentsModule;
import com.soltenor.android.canvas.di.CommonViewerModule;
import com.soltenor.android.canvas.nativewrapper.SoltenorViewerLogger;
import com.soltenor.android.canvas.navigation.NavigationFragment;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.ClickerFollowViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationFragment;
import com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity;
import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationLogger;
import com.soltenor.android.presenternotes.PresenterNotesFragment;
import com.soltenor.android.presenternotes.di.PresenterNotesModule;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {
        CommentsModule.class,
        CommonViewerModule.class,
        BleClickerViewerModule.class,
        PresenterNotesModule.class

})
public interface NextViewerComponent extends CommonViewerComponent {

    // Redeclares injectors the parent already has; the signatures are the same, so nothing
    // changes.
    void inject(CanvasFragment canvasFragment);

    void inject(CommentsFragment commentsFragment);

    void inject(StoryBoardFragment storyBoardFragment);

    void inject(SoltenorMediaRouteControllerDialogFragment previousMediaRouteControllerDialogFragment);

    void inject(NavigationFragment navigationFragment);

    // Injecting through BaseSoltenorViewerActivity fills only fields declared on that type and its
    // superclasses. A subclass's own fields need a method for that subclass.
    void inject(BaseSoltenorViewerActivity baseSoltenorViewerActivity);

    // Java chooses an overload from the static type, so a ClickerViewerActivity held as a
    // BaseSoltenorViewerActivity reference goes to the base injector. Callers need a reference of
    // the concrete type to reach these injectors.
    void inject(ClickerFollowViewerActivity clickerFollowViewerActivity);

    void inject(ClickerViewerActivity clickerViewerActivity);

    void inject(ClickerNavigationFragment clickerNavigationFragment);

    void inject(NextSoltenorViewerActivity nextSoltenorViewerActivity);

    void inject(PresenterNotesFragment presenterNotesFragment);

    // Exposed so code without an injector here can get the logger from a built component.
    SoltenorViewerLogger soltenorViewerLogger();

    OnBoardingNotificationLogger onBoardingNotificationLogger();

    @Subcomponent.Builder
    interface Builder {
        /**
         * ComponentFactory passes a new CommonViewerModule here. The other three modules have no
         * setter, so Dagger must be able to construct them without arguments.
         */
        Builder commonViewerModule(CommonViewerModule module);

        NextViewerComponent build();
    }

}
