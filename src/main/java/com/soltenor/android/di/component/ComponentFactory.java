/*
 * Holds the ApplicationComponent and builds activity-level subcomponents from it on request.
 * initialize must run first; until then component is null, and every getter that builds a
 * subcomponent throws a NullPointerException. Each such getter asks the root for a fresh builder,
 * sets new module instances (some carrying an argument such as a URL UUID or a soltenorId) and
 * calls build. Callers therefore get a new subcomponent, with new activity-scoped objects, on
 * every call.
 */
package com.soltenor.android.di.component;

import android.app.Application;
import android.content.Context;

import com.soltenor.android.canvas.comment.di.CommentsModule;
import com.soltenor.android.canvas.di.CommonViewerModule;
import com.soltenor.android.canvas.viewer.live.di.LiveModule;
import com.soltenor.android.collaborators.di.CollaboratorsComponent;
import com.soltenor.android.collaborators.di.CollaboratorsModule;
import com.soltenor.android.details.di.SoltenorDetailsActivityComponent;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule;
import com.soltenor.android.di.module.AppModule;
import com.soltenor.android.di.module.EventbusModule;
import com.soltenor.android.di.module.NetModule;
import com.soltenor.android.di.module.SoltenorLinkerModule;
import com.soltenor.android.di.module.ShareLinkRouterModule;
import com.soltenor.android.folders.di.SoltenorFoldersComponent;
import com.soltenor.android.folders.di.SoltenorFoldersModule;
import com.soltenor.android.profile.di.ProfileComponent;
import com.soltenor.android.search.di.SearchComponent;
import com.soltenor.android.search.di.SearchModule;
import com.soltenor.android.service.Service;
import com.soltenor.android.splash.di.SplashActivityComponent;
import com.soltenor.android.viewer.list.di.SoltenorListComponent;
import com.soltenor.android.viewer.list.di.SoltenorListModule;
import com.soltenor.android.viewer.login.di.LoginActivityComponent;

/**
 * Factory class for Dagger components.
 * Hold a reference for the Singleton ApplicationComponent.
 */
public class ComponentFactory {

    /**
     * Protected, so subclasses can read or assign it directly. It stays null until initialize
     * runs.
     */
    protected ApplicationComponent component;

    public ComponentFactory() {
    }

    /**
     * Returns null if initialize has not been called yet.
     */
    public ApplicationComponent getComponent() {
        return component;
    }


    /**
     * A new component is built on each call, so two callers never share a CoreViewerComponent or
     * its ActivityScope objects.
     */
    public CoreViewerComponent getCoreViewerComponent() {
        return component.coreViewerComponentBuilder()
                .commonViewerModule(new CommonViewerModule())
                .build();
    }

    public CollaboratorsComponent getCollaboratorsComponent() {
        return component.collaboratorsComponentBuilder()
                .collaboratorsModule(new CollaboratorsModule())
                .build();
    }

    public NextViewerComponent getNextViewerComponent() {
        return component.nextViewerComponentBuilder()
                .commonViewerModule(new CommonViewerModule())
                .build();
    }

    public LinkRouterActivityComponent getLinkRouterActivityComponent() {
        return component.linkRouterComponentBuilder()
                .shareLinkRouterModule(new ShareLinkRouterModule())
                .build();
    }

    /**
     * urlUuid is passed to LiveModule's constructor, which fixes it for the life of the built
     * component; a different UUID needs a new component.
     */
    public LiveActivityComponent getLiveActivityComponent(final String urlUuid) {
        return component.liveActivityComponentBuilder()
                .liveModule(new LiveModule(urlUuid))
                .build();
    }

    /**
     * No module is set here, so every module of LoginActivityComponent has to be one that Dagger
     * can create without arguments.
     */
    public LoginActivityComponent getLoginActivityComponent() {
        return component.loginActivityComponentBuilder().build();
    }

    /**
     * The activity goes into the LegacyLoginActivityModule constructor, so that module's bindings
     * can depend on this particular activity.
     */
    public com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityComponent getLegacyLoginActivityComponent(androidx.fragment.app.FragmentActivity activity) {
        return component.legacyLoginActivityComponentBuilder()
                .loginActivityModule(new com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityModule(activity))
                .build();
    }

    public SoltenorListComponent getSoltenorListComponent(final Context context) {
        return component.soltenorListComponentBuilder()
                .soltenorListModule(new SoltenorListModule())
                .build();
    }

    /**
     * Search gets its own new SoltenorListModule alongside SearchModule, so its list bindings are
     * not shared with any separately built list component.
     */
    public SearchComponent getSearchComponent(final Context context) {
        return component.searchActivityComponentBuilder()
                .soltenorListModule(new SoltenorListModule())
                .searchModule(new SearchModule())
                .build();
    }

    public SoltenorFoldersComponent getSoltenorFoldersComponent(final Context context) {
        return component.soltenorFoldersComponentBuilder()
                .soltenorListModule(new SoltenorListModule())
                .soltenorFoldersModule(new SoltenorFoldersModule())
                .build();
    }

    /**
     * Sets three modules, so the details component gets its list and comment bindings in the same
     * activity-scoped graph.
     */
    public SoltenorDetailsActivityComponent getSoltenorOptionsComponent(final Context context) {
        return component.soltenorOptionsActivityComponentBuilder()
                .soltenorOptionsActivityModule(new SoltenorDetailsActivityModule())
                .soltenorListModule(new SoltenorListModule())
                .commentsModule(new CommentsModule())
                .build();
    }

    public ProfileComponent getProfileComponent() {
        return component.profileComponentBuilder().build();
    }

    public SingleFragmentActivityComponent getSingleFragmentActivityComponent(final Context context) {
        return component.singleFragmentActivityComponentBuilder()
                .soltenorListModule(new SoltenorListModule())
                .build();
    }

    public SplashActivityComponent getSplashActivityComponent() {
        return component.splashActivityComponentBuilder().build();
    }

    /**
     * soltenorId is bound through SoltenorLinkerModule, and only for this share-link component.
     */
    public ShareLinkActivityComponent getShareLinkActivityComponent(final String soltenorId) {
        // Each call builds a separate component, so the activity and its fragments see the same
        // soltenorId only if they inject from the same instance.
        return component.shareLinkActivityComponentBuilder()
                .soltenorLinkerModule(new SoltenorLinkerModule(soltenorId))
                .build();
    }

    /**
     * Calling this again replaces component, and subcomponents built earlier keep referring to the
     * old graph.
     */
    public void initialize(Application application) {
        // Only AppModule, NetModule and EventbusModule are given explicitly. The builder creates
        // the other modules listed on ApplicationComponent, so they need no constructor arguments.
        component = DaggerApplicationComponent.builder()
                .appModule(new AppModule(application))
                .netModule(new NetModule(Service.BASE.getUrl()))
                .eventbusModule(new EventbusModule())
                .build();
    }
}
