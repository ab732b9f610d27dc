/*
 * Dagger module that builds one Navigator per activity scope and hands that same instance to both
 * NavigationPresenter and ViewerNavigationLogger. SoltenorViewerLogger is then built from the
 * LogSender and that shared navigation logger. LogSender and EventBus must be provided by another
 * module in the same graph.
 */
package com.soltenor.android.canvas.di

import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.canvas.nativewrapper.SoltenorViewerLogger
import com.soltenor.android.canvas.navigation.NavigationContract
import com.soltenor.android.canvas.navigation.NavigationPresenter
import com.soltenor.android.canvas.navigation.Navigator
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger
import com.soltenor.android.di.scope.ActivityScope
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class CommonViewerModule {

    @Provides
    @ActivityScope
    fun providesNavigationPresenter(navigator: Navigator, eventBus: EventBus): NavigationContract.Presenter =
            NavigationPresenter(navigator, eventBus);

    @Provides
    @ActivityScope
    fun providesNavigationLogger(glassBoxLogger: LogSender, navigator: Navigator): ViewerNavigationLogger =
            ViewerNavigationLogger(glassBoxLogger, navigator)

    @Provides
    @ActivityScope
    fun providesNavigator(): Navigator {
        return Navigator()
    }


    @Provides
    @ActivityScope
    fun providesViewerLogger(glassBoxLogger: LogSender, viewerNavigationLogger: ViewerNavigationLogger): SoltenorViewerLogger =
            SoltenorViewerLogger(glassBoxLogger, viewerNavigationLogger)

}
