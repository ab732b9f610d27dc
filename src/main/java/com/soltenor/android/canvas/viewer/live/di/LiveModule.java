/*
 * Dagger module that builds the live viewer presenter for one room. The room name is fixed when
 * the module is constructed and is passed into every presenter it provides, while the other
 * collaborators come from the dependency graph.
 */
package com.soltenor.android.canvas.viewer.live.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerContract;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerPresenter;
import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.resource.ResourceService;
import com.soltenor.android.service.net.NetworkInformation;

import dagger.Provides;

import de.greenrobot.event.EventBus;

@dagger.Module
public class LiveModule {
    /**
     * Room the presenter joins; the constructor always overwrites this initial value.
     */
    protected String roomName = "";

    public LiveModule(String roomName) {
        this.roomName = roomName;
    }

    @Provides
    @ActivityScope
    LiveSoltenorViewerContract.Presenter providesLiveSoltenorViewerPresenter(
        PresentationService presentationService,
        NetworkInformation networkInformation,
        EventBus eventBus,
        ResourceService resourceService,
        Navigator navigator,
        LiveSessionFactory liveSessionFactory,
        LogSender glassBoxLogger) {
        return new LiveSoltenorViewerPresenter(
            presentationService,
            networkInformation,
            eventBus,
            resourceService,
            navigator,
            liveSessionFactory,
            roomName,
            glassBoxLogger);
    }
}
