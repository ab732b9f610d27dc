/*
 * Declares the application-wide dependency graph, assembled from the listed modules and built once
 * by ComponentFactory.initialize. Its inject methods fill the @Inject fields of objects the
 * platform creates. Its builder methods open activity-level subcomponents that can use every
 * binding here, and picassoTools returns one object straight from the graph.
 */
package com.soltenor.android.di.component;

import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.ble.BleClickerActivity;
import com.soltenor.android.ble.di.BleClickerModule;
import com.soltenor.android.ble.di.BleCompatModule;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionModule;
import com.soltenor.android.collaborators.di.CollaboratorsComponent;
import com.soltenor.android.collaborators.view.AvatarView;
import com.soltenor.android.collaborators.view.CollaboratorAvatarsLayout;
import com.soltenor.android.data.di.DataModule;
import com.soltenor.android.details.di.SoltenorDetailsActivityComponent;
import com.soltenor.android.developer.DeveloperOptionsFragment;
import com.soltenor.android.di.module.AppModule;
import com.soltenor.android.di.module.ConfigModule;
import com.soltenor.android.di.module.EventbusModule;
import com.soltenor.android.di.module.NetModule;
import com.soltenor.android.di.module.NetworkInfoModule;
import com.soltenor.android.di.module.ServiceModule;
import com.soltenor.android.di.module.SessionModule;
import com.soltenor.android.folders.di.SoltenorFoldersComponent;
import com.soltenor.android.lumberjack.LumberjackService;
import com.soltenor.android.notification.onboarding.di.OnBoardingNotificationModule;
import com.soltenor.android.profile.di.ProfileComponent;
import com.soltenor.android.search.di.SearchComponent;
import com.soltenor.android.service.offlinesave.OfflineSaveService;
import com.soltenor.android.splash.di.SplashActivityComponent;
import com.soltenor.android.viewer.TransparentActivity;
import com.soltenor.android.viewer.image.PicassoTools;
import com.soltenor.android.viewer.image.di.ImageLoaderModule;
import com.soltenor.android.viewer.list.di.SoltenorListComponent;
import com.soltenor.android.viewer.login.di.LoginActivityComponent;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        ConfigModule.class,
        NetworkInfoModule.class,
        NetModule.class,
        ServiceModule.class,
        EventbusModule.class,
        SessionModule.class,
        BleClickerModule.class,
        BleCompatModule.class,
        ImageLoaderModule.class,
        DataModule.class,
        LiveSessionModule.class,
        OnBoardingNotificationModule.class,
})
public interface ApplicationComponent {
    // Dagger matches the parameter's declared type, so only fields declared on ViewerApplication
    // and its superclasses are filled; a subclass's own fields stay empty.
    void inject(ViewerApplication application);

    void inject(BleClickerActivity bleClickerActivity);

    // CommonViewerComponent also declares an injector for this fragment, so the component the
    // caller picks decides which graph, and which activity-scoped bindings, the fragment receives.
    void inject(CanvasLoadingFragment canvasLoadingFragment);

    // Views are created by layout inflation rather than by Dagger, so AvatarView and
    // CollaboratorAvatarsLayout have to call these injectors themselves.
    void inject(AvatarView avatarView);

    void inject(CollaboratorAvatarsLayout collaboratorAvatarsLayout);

    void inject(DeveloperOptionsFragment developerOptionsFragment);

    void inject(LumberjackService lumberjackService);

    void inject(OfflineSaveService lumberjackService);

    void inject(TransparentActivity transparentActivity);

    //  Component builders
    CoreViewerComponent.Builder coreViewerComponentBuilder();

    // Each builder method returns a new builder, so every call builds a separate subcomponent with
    // its own activity-scoped instances.
    CollaboratorsComponent.Builder collaboratorsComponentBuilder();

    NextViewerComponent.Builder nextViewerComponentBuilder();

    LinkRouterActivityComponent.Builder linkRouterComponentBuilder();

    LiveActivityComponent.Builder liveActivityComponentBuilder();

    LoginActivityComponent.Builder loginActivityComponentBuilder();

    com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityComponent.Builder legacyLoginActivityComponentBuilder();

    SoltenorListComponent.Builder soltenorListComponentBuilder();

    SearchComponent.Builder searchActivityComponentBuilder();

    SoltenorFoldersComponent.Builder soltenorFoldersComponentBuilder();

    // Although the method name says options, it builds SoltenorDetailsActivityComponent.
    // ComponentFactory.getSoltenorOptionsComponent calls it.
    SoltenorDetailsActivityComponent.Builder soltenorOptionsActivityComponentBuilder();

    ProfileComponent.Builder profileComponentBuilder();

    SingleFragmentActivityComponent.Builder singleFragmentActivityComponentBuilder();

    ShareLinkActivityComponent.Builder shareLinkActivityComponentBuilder();

    SplashActivityComponent.Builder splashActivityComponentBuilder();

    // Gives code that has no injector here direct access to the graph's PicassoTools.
    PicassoTools picassoTools();
}
