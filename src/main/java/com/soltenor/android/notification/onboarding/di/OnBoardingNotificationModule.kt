/*
 * Dagger module that supplies the onboarding notification handler, logger and presenter as
 * singletons. The presenter's dependencies come from the graph, including the handler and logger
 * provided here.
 */
package com.soltenor.android.notification.onboarding.di

import android.app.NotificationManager
import android.content.Context
import com.soltenor.android.abtest.RemoteConfig
import com.soltenor.android.notification.onboarding.OnBoardingNotificationHandler
import com.soltenor.android.notification.onboarding.OnBoardingNotificationLogger
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter
import com.soltenor.android.usage.AppActivityTracker
import com.soltenor.android.utility.preferences.AppPreferenceHelper
import com.soltenor.android.viewer.image.ImageLoader
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class OnBoardingNotificationModule {

    @Provides
    @Singleton
    internal fun providesOnboardingNotificationHandler(context: Context, imageLoader: ImageLoader): OnBoardingNotificationHandler {
        // The system service is cast straight to NotificationManager and passed to the handler
        // with the image loader.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return OnBoardingNotificationHandler(context, imageLoader, notificationManager)
    }

    @Provides
    @Singleton
    internal fun providesOnboardingNotificationLogger(): OnBoardingNotificationLogger {
        return OnBoardingNotificationLogger()
    }

    @Provides
    @Singleton
    internal fun providesOnboardingNotificationPresenter(context: Context, appActivityTracker: AppActivityTracker, onBoardingNotificationHandler: OnBoardingNotificationHandler, appPreferenceHelper: AppPreferenceHelper, logger: OnBoardingNotificationLogger, remoteConfig: RemoteConfig, moshi: Moshi): OnBoardingNotificationPresenter {
        // Singleton scope means every injection site shares one presenter, including the version
        // info set by initialize and the listeners it registers.
        return OnBoardingNotificationPresenter(context, appActivityTracker, onBoardingNotificationHandler, appPreferenceHelper, logger, remoteConfig, moshi)
    }
}
