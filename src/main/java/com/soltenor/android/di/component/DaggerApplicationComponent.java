/*
 * Builds and holds the app's object graph, then fills fields of activities, fragments, views and
 * services on request. The nested Builder gathers modules, requires AppModule and NetModule, and
 * creates defaults for the rest before calling the private constructor. The constructor keeps
 * three modules and runs initialize, which wires every root Provider in dependency order, wrapping
 * most in DoubleCheck so each returns one memoized instance per component. Inner builder and
 * implementation pairs create per-screen subcomponents that add their own providers on top of the
 * root fields. The inject methods pass provider values into the matching MembersInjector helpers.
 */
package com.soltenor.android.di.component;

import android.content.Context;
import android.os.Handler;

import com.soltenor.analytics.android.glassbox.AnalyticsManager;
import com.soltenor.analytics.android.glassbox.DevLogSender;
import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.application.ViewerApplication_MembersInjector;
import com.soltenor.android.application.migration.Migrator;
import com.soltenor.android.ble.BleClickerActivity;
import com.soltenor.android.ble.BleClickerActivity_MembersInjector;
import com.soltenor.android.ble.BleClickerContract;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.clicker.BleClicker;
import com.soltenor.android.ble.di.BleClickerModule;
import com.soltenor.android.ble.di.BleClickerModule_ProvidesBleClicker$app_releaseFactory;
import com.soltenor.android.ble.di.BleClickerModule_ProvidesBleClickerPresenter$app_releaseFactory;
import com.soltenor.android.ble.di.BleClickerModule_ProvidesBleFollower$app_releaseFactory;
import com.soltenor.android.ble.di.BleClickerModule_ProvidesMainHandler$app_releaseFactory;
import com.soltenor.android.ble.di.BleClickerViewerModule;
import com.soltenor.android.ble.di.BleClickerViewerModule_ProvidesBleNavigationPresenterFactory;
import com.soltenor.android.ble.di.BleClickerViewerModule_ProvidesClickerViewerPresenterFactory;
import com.soltenor.android.ble.di.BleCompatModule;
import com.soltenor.android.ble.di.BleCompatModule_ProvidesBluetoothCompat$app_releaseFactory;
import com.soltenor.android.ble.follower.BleFollower;
import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.CanvasFragment_MembersInjector;
import com.soltenor.android.canvas.chromecast.StoryBoardFragment;
import com.soltenor.android.canvas.chromecast.StoryBoardFragment_MembersInjector;
import com.soltenor.android.canvas.chromecast.dialog.SoltenorMediaRouteControllerDialogFragment;
import com.soltenor.android.canvas.chromecast.dialog.SoltenorMediaRouteControllerDialogFragment_MembersInjector;
import com.soltenor.android.canvas.comment.CommentsContract;
import com.soltenor.android.canvas.comment.CommentsFragment;
import com.soltenor.android.canvas.comment.CommentsFragment_MembersInjector;
import com.soltenor.android.canvas.comment.CommentsModel;
import com.soltenor.android.canvas.comment.di.CommentsModule;
import com.soltenor.android.canvas.comment.di.CommentsModule_ProvidesCommentsModelFactory;
import com.soltenor.android.canvas.comment.di.CommentsModule_ProvidesCommentsPresenterFactory;
import com.soltenor.android.canvas.di.CommonViewerModule;
import com.soltenor.android.canvas.di.CommonViewerModule_ProvidesNavigationLoggerFactory;
import com.soltenor.android.canvas.di.CommonViewerModule_ProvidesNavigationPresenterFactory;
import com.soltenor.android.canvas.di.CommonViewerModule_ProvidesNavigatorFactory;
import com.soltenor.android.canvas.di.CommonViewerModule_ProvidesViewerLoggerFactory;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment_MembersInjector;
import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentParser;
import com.soltenor.android.canvas.nativewrapper.SoltenorViewerLogger;
import com.soltenor.android.canvas.navigation.NavigationContract;
import com.soltenor.android.canvas.navigation.NavigationFragment;
import com.soltenor.android.canvas.navigation.NavigationFragment_MembersInjector;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.router.LinkRouterActivity;
import com.soltenor.android.canvas.router.LinkRouterActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;
import com.soltenor.android.canvas.viewer.clicker.ClickerFollowViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.ClickerFollowViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerContract;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationContract;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationFragment;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationFragment_MembersInjector;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerContract;
import com.soltenor.android.canvas.viewer.live.di.LiveModule;
import com.soltenor.android.canvas.viewer.live.di.LiveModule_ProvidesLiveSoltenorViewerPresenterFactory;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionFactory;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionModule;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionModule_ProvidesLiveSessionFactoryFactory;
import com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.collaborators.CollaboratorLogger;
import com.soltenor.android.collaborators.CollaboratorsActivity;
import com.soltenor.android.collaborators.CollaboratorsActivity_MembersInjector;
import com.soltenor.android.collaborators.CollaboratorsContract;
import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.collaborators.CollaboratorsView;
import com.soltenor.android.collaborators.CollaboratorsViewContract;
import com.soltenor.android.collaborators.contact.CollaboratorContactsModel;
import com.soltenor.android.collaborators.di.CollaboratorsComponent;
import com.soltenor.android.collaborators.di.CollaboratorsModule;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorContactsModelFactory;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorCreatePresenterFactory;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorUpdatePresenterFactory;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorsModelFactory;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorsPresenterFactory;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory;
import com.soltenor.android.collaborators.update.CollaboratorCreateContract;
import com.soltenor.android.collaborators.update.CollaboratorCreateFragment;
import com.soltenor.android.collaborators.update.CollaboratorCreateFragment_MembersInjector;
import com.soltenor.android.collaborators.update.CollaboratorUpdateActivity;
import com.soltenor.android.collaborators.update.CollaboratorUpdateActivity_MembersInjector;
import com.soltenor.android.collaborators.update.CollaboratorUpdateContract;
import com.soltenor.android.collaborators.update.CollaboratorUpdateFragment;
import com.soltenor.android.collaborators.update.CollaboratorUpdateFragment_MembersInjector;
import com.soltenor.android.collaborators.view.AvatarView;
import com.soltenor.android.collaborators.view.AvatarView_MembersInjector;
import com.soltenor.android.collaborators.view.CollaboratorAvatarsLayout;
import com.soltenor.android.collaborators.view.CollaboratorAvatarsLayout_MembersInjector;
import com.soltenor.android.commons.login.LoginConfiguration;
import com.soltenor.android.commons.login.UnifiedLoginProvider;
import com.soltenor.android.data.ThumbnailColors;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.data.db.DataBaseManager;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.data.di.DataModule;
import com.soltenor.android.data.di.DataModule_ProvideFoldersModelFactory;
import com.soltenor.android.data.di.DataModule_ProvidesDataBaseManagerFactory;
import com.soltenor.android.data.di.DataModule_ProvidesDataBaseProviderFactory;
import com.soltenor.android.data.di.DataModule_ProvidesFolderListCacheFactory;
import com.soltenor.android.data.di.DataModule_ProvidesSoltenorDownloadModelFactory;
import com.soltenor.android.data.di.DataModule_ProvidesSoltenorDownloadPresenterFactory;
import com.soltenor.android.data.di.DataModule_ProvidesSoltenorStorageModelFactory;
import com.soltenor.android.data.di.DataModule_ProvidesThumbnailColorsCacheFactory;
import com.soltenor.android.data.di.DataModule_ProvidesThumbnailColorsStoreFactory;
import com.soltenor.android.details.SoltenorDetailsActivity;
import com.soltenor.android.details.SoltenorDetailsActivity_MembersInjector;
import com.soltenor.android.details.SoltenorDetailsContract;
import com.soltenor.android.details.action.SoltenorActionsContract;
import com.soltenor.android.details.action.SoltenorActionsView;
import com.soltenor.android.details.action.SoltenorActionsView_MembersInjector;
import com.soltenor.android.details.copy.SoltenorCopyContract;
import com.soltenor.android.details.copy.SoltenorCopyDialogFragment;
import com.soltenor.android.details.copy.SoltenorCopyDialogFragment_MembersInjector;
import com.soltenor.android.details.copy.SoltenorCopyModel;
import com.soltenor.android.details.delete.SoltenorDeleteContract;
import com.soltenor.android.details.delete.SoltenorDeleteDialogFragment;
import com.soltenor.android.details.delete.SoltenorDeleteDialogFragment_MembersInjector;
import com.soltenor.android.details.delete.SoltenorDeleteModel;
import com.soltenor.android.details.di.SoltenorDetailsActivityComponent;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesCopyModelFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesCopySoltenorPresenterFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesDetailsInfoModelFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesRenameSoltenorPresenterFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorActionsPresenterFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorDeleteModelFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorDeletePresenterFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorDetailsPresenterFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyModelFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyPresenterFactory;
import com.soltenor.android.details.info.DetailsInfoModel;
import com.soltenor.android.details.info.DetailsInfoView;
import com.soltenor.android.details.info.DetailsInfoView_MembersInjector;
import com.soltenor.android.details.privacy.SoltenorPrivacyContract;
import com.soltenor.android.details.privacy.SoltenorPrivacyDialogFragment;
import com.soltenor.android.details.privacy.SoltenorPrivacyDialogFragment_MembersInjector;
import com.soltenor.android.details.privacy.SoltenorPrivacyModel;
import com.soltenor.android.details.rename.SoltenorRenameActivity;
import com.soltenor.android.details.rename.SoltenorRenameActivity_MembersInjector;
import com.soltenor.android.details.rename.SoltenorRenameContract;
import com.soltenor.android.developer.DeveloperOptionsFragment;
import com.soltenor.android.developer.DeveloperOptionsFragment_MembersInjector;
import com.soltenor.android.di.module.AppModule;
import com.soltenor.android.di.module.AppModule_ProvideAppShortcutsProviderFactory;
import com.soltenor.android.di.module.AppModule_ProvideBrowserAvailabilityLogger$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvideCommonsLogger$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesAppActivityTrackerFactory;
import com.soltenor.android.di.module.AppModule_ProvidesAppPreferenceHelper$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesAppStorageModel$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesAppUsageTracker$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesApplicationServices$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesContactsCache$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesContext$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesDownloadNotificationHandler$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesGlassBox$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesGlassBoxDevLogger$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesGlassBoxLogger$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesMigrator$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesSoltenorDocumentParser$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesTapAdapter$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesTutorialManager$app_releaseFactory;
import com.soltenor.android.di.module.ConfigModule;
import com.soltenor.android.di.module.ConfigModule_ProvidesRemoteConfig$app_releaseFactory;
import com.soltenor.android.di.module.EventbusModule;
import com.soltenor.android.di.module.EventbusModule_ProvidesEventBusFactory;
import com.soltenor.android.di.module.NetModule;
import com.soltenor.android.di.module.NetModule_ProvideCookieJarFactory;
import com.soltenor.android.di.module.NetModule_ProvideHttpCacheFactory;
import com.soltenor.android.di.module.NetModule_ProvideHttpClientFactory;
import com.soltenor.android.di.module.NetModule_ProvideResourceProviderFactory;
import com.soltenor.android.di.module.NetModule_ProvideRetrofitForContactsBackendFactory;
import com.soltenor.android.di.module.NetModule_ProvideRetrofitForHighTimeoutServicesFactory;
import com.soltenor.android.di.module.NetModule_ProvideRetrofitForSoltenorBackendFactory;
import com.soltenor.android.di.module.NetModule_ProvideRetrofitWithBackgroundExecutorFactory;
import com.soltenor.android.di.module.NetModule_ProvideSoltenorLoaderFactory;
import com.soltenor.android.di.module.NetModule_ProvidesEngineHttpServiceFactory;
import com.soltenor.android.di.module.NetModule_ProvidesMoshiConverterFactoryFactory;
import com.soltenor.android.di.module.NetModule_ProvidesMoshiFactory;
import com.soltenor.android.di.module.NetworkInfoModule;
import com.soltenor.android.di.module.NetworkInfoModule_ProvidesNetworkInfoFactory;
import com.soltenor.android.di.module.ServiceModule;
import com.soltenor.android.di.module.ServiceModule_ProvideCollaboratorServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideCommentsServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideContactsServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideGroupServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideLicenseServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideLoginServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvidePresentationServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideRosettaServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideSoltenorAnalyticsServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideSoltenorResourceServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideVideoServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvidesSoltenorLinkerAPIFactory;
import com.soltenor.android.di.module.SessionModule;
import com.soltenor.android.di.module.SessionModule_ProvideLicensePersisterFactory;
import com.soltenor.android.di.module.SessionModule_ProvideLoginConfigurationFactory;
import com.soltenor.android.di.module.SessionModule_ProvideLoginModelFactory;
import com.soltenor.android.di.module.SessionModule_ProvideLoginSwitcherFactory;
import com.soltenor.android.di.module.SessionModule_ProvideUserDataFactory;
import com.soltenor.android.di.module.SessionModule_ProvideUserPreferenceHelperFactory;
import com.soltenor.android.di.module.ShareLinkRouterModule;
import com.soltenor.android.di.module.ShareLinkRouterModule_ProvidesShareLinkRouterPresenterFactory;
import com.soltenor.android.di.module.ShareLinkRouterModule_ProvidesViewerIdentificationPresenterFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvideShareLinkUserLoggerFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesListCacheFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesShareLinkDeactivatePresenterFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesShareLinkDeactivateViewFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesShareLinkDetailPresenter$app_releaseFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesShareLinkModelFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesShareLinkPresenter$app_releaseFactory;
import com.soltenor.android.folders.create.SoltenorFoldersCreateActivity;
import com.soltenor.android.folders.create.SoltenorFoldersCreateActivity_MembersInjector;
import com.soltenor.android.folders.create.SoltenorFoldersCreateContract;
import com.soltenor.android.folders.di.SoltenorFoldersComponent;
import com.soltenor.android.folders.di.SoltenorFoldersModule;
import com.soltenor.android.folders.di.SoltenorFoldersModule_ProvidesSoltenorFolderListPresenterFactory;
import com.soltenor.android.folders.di.SoltenorFoldersModule_ProvidesSoltenorFolderModelFactory;
import com.soltenor.android.folders.di.SoltenorFoldersModule_ProvidesSoltenorFolderPresenterFactory;
import com.soltenor.android.folders.di.SoltenorFoldersModule_ProvidesSoltenorFoldersCreatePresenterFactory;
import com.soltenor.android.follow.di.CoreFollowModule;
import com.soltenor.android.follow.di.CoreFollowModule_ProvideRemotePresentationPresenterFactory;
import com.soltenor.android.follow.remotescreen.RemotePresentationFragment;
import com.soltenor.android.follow.remotescreen.RemotePresentationFragment_MembersInjector;
import com.soltenor.android.folders.di.SoltenorFoldersModule_ProvidesSoltenorMoveToFoldersPresenterFactory;
import com.soltenor.android.folders.folder.SoltenorFolderActivity;
import com.soltenor.android.folders.folder.SoltenorFolderActivity_MembersInjector;
import com.soltenor.android.folders.folder.SoltenorFolderContract;
import com.soltenor.android.folders.folder.SoltenorFolderModel;
import com.soltenor.android.folders.list.SoltenorFolderListActivity;
import com.soltenor.android.folders.list.SoltenorFolderListActivity_MembersInjector;
import com.soltenor.android.folders.list.SoltenorFolderListContract;
import com.soltenor.android.folders.model.SoltenorFoldersModel;
import com.soltenor.android.folders.move.SoltenorMoveToFoldersActivity;
import com.soltenor.android.folders.move.SoltenorMoveToFoldersActivity_MembersInjector;
import com.soltenor.android.folders.move.SoltenorMoveToFoldersContract;
import com.soltenor.android.logging.BrowserAvailabilityLogger;
import com.soltenor.android.logging.CommonsLogger;
import com.soltenor.android.lumberjack.LumberjackService;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.collaborators.CollaboratorsService;
import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.contacts.ContactsService;
import com.soltenor.android.network.folders.GroupService;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.network.license.LicenseService;
import com.soltenor.android.network.login.LoginService;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.preziopen.xml.RosettaService;
import com.soltenor.android.network.resource.ResourceService;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.network.video.VimeoService;
import com.soltenor.android.notification.DownloadNotificationHandler;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationHandler;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationLogger;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.notification.onboarding.di.OnBoardingNotificationModule;
import com.soltenor.android.notification.onboarding.di.OnBoardingNotificationModule_ProvidesOnboardingNotificationHandler$app_releaseFactory;
import com.soltenor.android.notification.onboarding.di.OnBoardingNotificationModule_ProvidesOnboardingNotificationLogger$app_releaseFactory;
import com.soltenor.android.notification.onboarding.di.OnBoardingNotificationModule_ProvidesOnboardingNotificationPresenter$app_releaseFactory;
import com.soltenor.android.presenternotes.PresenterNotesContract;
import com.soltenor.android.presenternotes.PresenterNotesFragment;
import com.soltenor.android.presenternotes.PresenterNotesFragment_MembersInjector;
import com.soltenor.android.presenternotes.di.PresenterNotesModule;
import com.soltenor.android.presenternotes.di.PresenterNotesModule_ProvidesPresenterNotesLoggerFactory;
import com.soltenor.android.presenternotes.di.PresenterNotesModule_ProvidesPresenterNotesPresenterFactory;
import com.soltenor.android.presenternotes.logging.PresenterNotesLogger;
import com.soltenor.android.profile.ProfileActivity;
import com.soltenor.android.profile.ProfileActivity_MembersInjector;
import com.soltenor.android.profile.ProfileContract;
import com.soltenor.android.profile.ProfileModel;
import com.soltenor.android.profile.di.ProfileComponent;
import com.soltenor.android.profile.di.ProfileModule;
import com.soltenor.android.profile.di.ProfileModule_ProvideProfileModelFactory;
import com.soltenor.android.profile.di.ProfileModule_ProvideProfilePresenterFactory;
import com.soltenor.android.search.SearchActivity;
import com.soltenor.android.search.SearchActivity_MembersInjector;
import com.soltenor.android.search.SearchContract;
import com.soltenor.android.search.di.SearchComponent;
import com.soltenor.android.search.di.SearchModule;
import com.soltenor.android.search.di.SearchModule_ProvidesRecentSearchCacheFactory;
import com.soltenor.android.search.di.SearchModule_ProvidesRecentSearchModel$app_releaseFactory;
import com.soltenor.android.search.di.SearchModule_ProvidesSearchPresenterFactory;
import com.soltenor.android.search.recent.RecentSearchItem;
import com.soltenor.android.search.recent.RecentSearchModel;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.OfflineSaveService;
import com.soltenor.android.service.offlinesave.OfflineSaveService_MembersInjector;
import com.soltenor.android.service.offlinesave.SoltenorDownloadModel;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.share.link.ErrorScreenFragment;
import com.soltenor.android.share.link.manage.ShareLinkActivity;
import com.soltenor.android.share.link.manage.ShareLinkActivity_MembersInjector;
import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivateContract;
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailContract;
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailFragment;
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailFragment_MembersInjector;
import com.soltenor.android.share.link.manage.list.ShareLinkContract;
import com.soltenor.android.share.link.manage.list.ShareLinkListFragment;
import com.soltenor.android.share.link.manage.list.ShareLinkListFragment_MembersInjector;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.share.link.open.ShareLinkRouterActivity;
import com.soltenor.android.share.link.open.ShareLinkRouterActivity_MembersInjector;
import com.soltenor.android.share.link.open.ShareLinkRouterContract;
import com.soltenor.android.share.link.open.ViewerIdentificationContract;
import com.soltenor.android.share.link.open.ViewerIdentificationFragment;
import com.soltenor.android.share.link.open.ViewerIdentificationFragment_MembersInjector;
import com.soltenor.android.splash.SplashActivity;
import com.soltenor.android.splash.SplashActivity_MembersInjector;
import com.soltenor.android.splash.SplashContract;
import com.soltenor.android.splash.di.SplashActivityComponent;
import com.soltenor.android.splash.di.SplashActivityModule;
import com.soltenor.android.splash.di.SplashActivityModule_ProvidesSplashPresenterFactory;
import com.soltenor.android.storage.StorageModel;
import com.soltenor.android.tap.TapAdapter;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.usage.AppActivityTracker;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.utility.preferences.UserPreferenceHelper;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.SingleFragmentActivity_MembersInjector;
import com.soltenor.android.viewer.SoltenorLoader;
import com.soltenor.android.viewer.TransparentActivity;
import com.soltenor.android.viewer.TransparentActivity_MembersInjector;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment_MembersInjector;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.image.PicassoTools;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.image.di.ImageLoaderModule;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvideLruCacheFactory;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvidePicassoFactory;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvidePicassoHttpClientFactory;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvidePicassoToolsFactory;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvideThumbnailLoaderFactory;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvidesImageLoaderFactory;
import com.soltenor.android.viewer.list.DescriptionListRepository;
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.list.SoltenorListActivity_MembersInjector;
import com.soltenor.android.viewer.list.di.SoltenorListComponent;
import com.soltenor.android.viewer.list.di.SoltenorListModule;
import com.soltenor.android.viewer.list.di.SoltenorListModule_ProvidesDescriptionListRepositoryFactory;
import com.soltenor.android.viewer.list.di.SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory;
import com.soltenor.android.viewer.list.di.SoltenorListModule_ProvidesYourListPresenterFactory;
import com.soltenor.android.viewer.list.view.SoltenorListView;
import com.soltenor.android.viewer.list.view.SoltenorListView_MembersInjector;
import com.soltenor.android.viewer.list.your.YourSoltenorListContract;
import com.soltenor.android.viewer.list.your.YourSoltenorListFragment;
import com.soltenor.android.viewer.list.your.YourSoltenorListFragment_MembersInjector;
import com.soltenor.android.viewer.login.LoginActivity;
import com.soltenor.android.viewer.login.LoginActivity_MembersInjector;
import com.soltenor.android.viewer.login.LoginContract;
import com.soltenor.android.viewer.login.LoginSwitcher;
import com.soltenor.android.viewer.login.di.LoginActivityComponent;
import com.soltenor.android.viewer.login.di.LoginActivityModule;
import com.soltenor.android.viewer.login.di.LoginActivityModule_ProvidesLoginPresenterFactory;
import com.soltenor.android.viewer.login.di.LoginActivityModule_ProvidesLoginProviderFactory;
import com.soltenor.android.viewer.resource.EngineHttpService;
import com.soltenor.android.viewer.resource.ResourceProvider;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.CookieJar;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Root component implementation. The subcomponent classes below are inner, non-static classes, so
 * they read these provider fields directly or as DaggerApplicationComponent.this.field. A value
 * from a DoubleCheck-wrapped root provider is therefore the same object in the root and in every
 * subcomponent built from this instance. Two DaggerApplicationComponent instances share nothing,
 * because each runs its own initialize and wraps its own providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept after construction because appShortcutsProvider() calls the AppModule method directly on
   * every use instead of going through a stored Provider.
   */
  private final AppModule appModule;

  /**
   * Kept as a field because soltenorLoader() calls into this module each time it is used, not through
   * a Provider.
   */
  private final NetModule netModule;

  /**
   * Kept after construction because presenter() passes it straight to the BLE clicker presenter
   * module method on every BleClickerActivity injection.
   */
  private final BleClickerModule bleClickerModule;

  /**
   * Root of most provider chains: cookie jar, HTTP cache, Picasso, network info, databases,
   * trackers and many others receive this same Provider. DoubleCheck makes the module method run
   * once, so every consumer sees the same Context object.
   */
  private Provider<Context> providesContext$app_releaseProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() calls the NetModule method again. The four Retrofit
   * providers are each memoized and read it once, so the method runs at most four times per
   * component, each time around the same memoized Moshi.
   */
  private Provider<MoshiConverterFactory> providesMoshiConverterFactoryProvider;

  /**
   * The one EventBus shared by the root and every viewer subcomponent. Navigation presenters,
   * comments presenters, clicker presenters, canvas fragments and base viewer activities all read
   * this provider, so they all hold the same bus instance.
   */
  private Provider<EventBus> providesEventBusProvider;

  /**
   * Memoized remote configuration built from the Context. Read by the activity tracker, the
   * onboarding presenter, the login switcher, the legacy login presenter, canvas fragments and
   * several activities, all receiving the same object.
   */
  private Provider<RemoteConfig> providesRemoteConfig$app_releaseProvider;

  /**
   * Memoized preference helper built from AppModule alone. It feeds the usage tracker, activity
   * tracker, migrator, browser availability logger, onboarding presenter and both login
   * presenters.
   */
  private Provider<AppPreferenceHelper> providesAppPreferenceHelper$app_releaseProvider;

  /**
   * Memoized Moshi instance. It backs the converter factory and every JSON-based cache (thumbnail
   * colors, contacts, folder list, share links, recent searches), the trackers, the migrator and
   * the collaborators models.
   */
  private Provider<Moshi> providesMoshiProvider;

  /**
   * Built from the database manager, so it exists only after providesDataBaseManagerProvider is
   * assigned. Read by the BLE presenter, the migrator, description list factories and the details
   * and collaborators models.
   */
  private Provider<DataBaseProvider> providesDataBaseProvider;

  /**
   * Memoized database manager from the Context. The storage model, the user data and the database
   * provider all take this same manager.
   */
  private Provider<DataBaseManager> providesDataBaseManagerProvider;

  /**
   * Storage model read only by LinkRouterActivity and ShareLinkRouterActivity injections.
   */
  private Provider<StorageModel> providesAppStorageModel$app_releaseProvider;

  /**
   * Disk-and-memory cache of contact lists, read only by the collaborator contacts model in
   * CollaboratorsComponentImpl.
   */
  private Provider<DualCache<List<Contact>>> providesContactsCache$app_releaseProvider;

  /**
   * Cache of the folder list, consumed only by the folders model.
   */
  private Provider<DualCache<List<SoltenorFolder>>> providesFolderListCacheProvider;

  /**
   * Thumbnail loader combining the image loader with network information; shared by list views,
   * canvas loading fragments, the folder and details activities and the thumbnail colors store.
   */
  private Provider<ThumbnailLoader> provideThumbnailLoaderProvider;

  /**
   * Memoized follower built from Context, BluetoothCompat, user data and the main Handler. Only
   * ClickerFollowViewerActivity injections read it.
   */
  private Provider<BleFollower> providesBleFollower$app_releaseProvider;

  /**
   * Memoized Bluetooth wrapper used by the BLE follower, the BLE presenter, the options fragments
   * and the details actions presenter.
   */
  private Provider<BluetoothCompat> providesBluetoothCompat$app_releaseProvider;

  /**
   * Memoized clicker. The root BLE presenter and the clicker navigation presenters in the live and
   * next viewer subcomponents all receive this one instance.
   */
  private Provider<BleClicker> providesBleClicker$app_releaseProvider;

  /**
   * Built from the resource service, which runs on the high-timeout Retrofit. Read only by
   * OfflineSaveService injection.
   */
  private Provider<ResourceProvider> provideResourceProvider;

  /**
   * Persister built from Context and the user preference helper. It feeds user data, the login
   * model, the folders model and all description list factories.
   */
  private Provider<UserDataPersister> provideLicensePersisterProvider;

  /**
   * One memoized LRU cache handed to both Picasso and PicassoTools, so PicassoTools works on the
   * same cache instance Picasso was built with.
   */
  private Provider<LruCache> provideLruCacheProvider;

  /**
   * Memoized cache of thumbnail colors, using Context and Moshi.
   */
  private Provider<DualCache<ThumbnailColors>> providesThumbnailColorsCacheProvider;

  /**
   * Store combining the thumbnail colors cache with the thumbnail loader; shared by
   * OfflineSaveService, list views and several activities.
   */
  private Provider<ThumbnailColorsStore> providesThumbnailColorsStoreProvider;

  /**
   * Four Provider<Retrofit> fields exist (here and at the high-timeout, Soltenor backend and contacts
   * backend slots). The type alone cannot tell them apart, so only the field name decides which
   * client a service is wired to. Swapping two of them compiles but routes services through the
   * wrong Retrofit instance.
   */
  private Provider<Retrofit> provideRetrofitWithBackgroundExecutorProvider;

  /**
   * Built from the same resource service as ResourceProvider. Only ViewerApplication injection
   * reads it.
   */
  private Provider<EngineHttpService> providesEngineHttpServiceProvider;

  /**
   * Backed by the background-executor Retrofit; one of the two services every soltenorLoader()
   * call receives.
   */
  private Provider<RosettaService> provideRosettaServiceProvider;

  /**
   * Developer log sender built over the AnalyticsManager. It feeds the commons logger and the new
   * login presenter.
   */
  private Provider<DevLogSender> providesGlassBoxDevLogger$app_releaseProvider;

  /**
   * Memoized AnalyticsManager. The log sender, the developer log sender and the login model all
   * wrap or receive this same instance, and ViewerApplication gets it directly.
   */
  private Provider<AnalyticsManager> providesGlassBox$app_releaseProvider;

  /**
   * The most widely read logger: viewer, navigation, comments, share link, search, folders,
   * details and login presenters all receive this same LogSender.
   */
  private Provider<LogSender> providesGlassBoxLogger$app_releaseProvider;

  /**
   * Not memoized, so every get() calls the AppModule method again. ApplicationServices reads it
   * once, and each legacy login presenter provider reads it once more.
   */
  private Provider<BrowserAvailabilityLogger> provideBrowserAvailabilityLogger$app_releaseProvider;

  /**
   * Memoized document parser used by the migrator and by OfflineSaveService.
   */
  private Provider<SoltenorDocumentParser> providesSoltenorDocumentParser$app_releaseProvider;

  /**
   * Memoized factory handed to every live viewer presenter.
   */
  private Provider<LiveSessionFactory> providesLiveSessionFactoryProvider;

  /**
   * Memoized tutorial manager built from Context and user data; read by avatar layouts, navigation
   * fragments, share link lists, collaborators view presenters and the list activity.
   */
  private Provider<TutorialManager> providesTutorialManager$app_releaseProvider;

  /**
   * Memoized usage tracker from Context, preferences and Moshi; read by ViewerApplication, every
   * viewer activity and the list activity.
   */
  private Provider<AppUsageTracker> providesAppUsageTracker$app_releaseProvider;

  /**
   * Memoized activity tracker. It also takes RemoteConfig, and the onboarding presenter depends on
   * it.
   */
  private Provider<AppActivityTracker> providesAppActivityTrackerProvider;

  /**
   * Memoized login model combining the login and license services, the cookie jar, the persister,
   * user data and AnalyticsManager. Viewer, link router, list, splash and login screens all share
   * it.
   */
  private Provider<LoginModel> provideLoginModelProvider;

  /**
   * Memoized folders model built from the group service, the folder list cache, user data and the
   * persister.
   */
  private Provider<SoltenorFoldersModel> provideFoldersModelProvider;

  /**
   * Memoized image loader wrapping the memoized Picasso, so every image request uses the same
   * Picasso instance.
   */
  private Provider<ImageLoader> providesImageLoaderProvider;

  /**
   * Not memoized, and read only by ProfileComponentImpl. Viewer injections call
   * appShortcutsProvider() instead and never touch this field.
   */
  private Provider<AppShortcutsProvider> provideAppShortcutsProvider;

  /**
   * Memoized Handler shared by the BLE clicker, the BLE follower and the BLE presenter.
   */
  private Provider<Handler> providesMainHandler$app_releaseProvider;

  /**
   * Memoized tap adapter, read only by the new login presenter.
   */
  private Provider<TapAdapter> providesTapAdapter$app_releaseProvider;

  /**
   * Memoized migrator with seven inputs, including the cookie jar, user data and database
   * provider. Only ApplicationServices depends on it.
   */
  private Provider<Migrator> providesMigrator$app_releaseProvider;

  /**
   * Memoized application services built from Context, the migrator and the browser availability
   * logger, so the first get() also builds the migrator.
   */
  private Provider<ApplicationServices> providesApplicationServices$app_releaseProvider;

  /**
   * One memoized cookie jar shared by the HTTP client, the login model and the migrator, so they
   * all read and write the same jar.
   */
  private Provider<CookieJar> provideCookieJarProvider;

  /**
   * Memoized network information, read by thumbnail loading, presenters, fragments and activities
   * across nearly every subcomponent.
   */
  private Provider<NetworkInformation> providesNetworkInfoProvider;

  /**
   * Memoized HTTP cache from the Context, built before the client that uses it.
   */
  private Provider<Cache> provideHttpCacheProvider;

  /**
   * The shared HTTP client. All four Retrofit instances and the Picasso client are built from this
   * one Call.Factory.
   */
  private Provider<Call.Factory> provideHttpClientProvider;

  /**
   * Retrofit used only by the resource service.
   */
  private Provider<Retrofit> provideRetrofitForHighTimeoutServicesProvider;

  /**
   * Backend login service, consumed only by the login model.
   */
  private Provider<LoginService> provideLoginServiceProvider;

  /**
   * Backend license service, consumed only by the login model.
   */
  private Provider<LicenseService> provideLicenseServiceProvider;

  /**
   * Not memoized. Its only reader is the memoized persister, so the module method runs once each
   * time the persister is successfully built.
   */
  private Provider<UserPreferenceHelper> provideUserPreferenceHelperProvider;

  private Provider<SoltenorAnalyticsService> provideSoltenorAnalyticsServiceProvider;

  /**
   * Share link service on the backend Retrofit, read by share link models, the detail fragment and
   * the share link router presenter.
   */
  private Provider<SoltenorLinkService> providesSoltenorLinkerAPIProvider;

  private Provider<LoginConfiguration> provideLoginConfigurationProvider;

  /**
   * Memoized user data combining the persister with the database manager; read by more injections
   * than any other provider here.
   */
  private Provider<UserData> provideUserDataProvider;

  private Provider<Retrofit> provideRetrofitForSoltenorBackendProvider;

  /**
   * Memoized presentation service. It feeds soltenorLoader(), the live presenter, description list
   * factories, search, details models and both login presenters.
   */
  private Provider<PresentationService> providePresentationServiceProvider;

  private Provider<ResourceService> provideSoltenorResourceServiceProvider;

  /**
   * Memoized download model using Context and the storage model.
   */
  private Provider<SoltenorDownloadModel> providesSoltenorDownloadModelProvider;

  /**
   * Memoized download presenter shared by ViewerApplication, search, options fragments, folders,
   * details and the list presenter.
   */
  private Provider<SoltenorDownloadPresenter> providesSoltenorDownloadPresenterProvider;

  /**
   * Memoized storage model over the database manager; it is read as SoltenorStateStorage by canvas
   * fragments and offline saving.
   */
  private Provider<SoltenorStateStorage> providesSoltenorStorageModelProvider;

  private Provider<DownloadNotificationHandler> providesDownloadNotificationHandler$app_releaseProvider;

  /**
   * Picasso's own client, derived from the shared HTTP client plus the Context.
   */
  private Provider<Call.Factory> providePicassoHttpClientProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<PicassoTools> providePicassoToolsProvider;

  /**
   * Retrofit used only by the contacts service.
   */
  private Provider<Retrofit> provideRetrofitForContactsBackendProvider;

  private Provider<ContactsService> provideContactsServiceProvider;

  private Provider<GroupService> provideGroupServiceProvider;

  private Provider<CollaboratorsService> provideCollaboratorServiceProvider;

  private Provider<OnBoardingNotificationLogger> providesOnboardingNotificationLogger$app_releaseProvider;

  private Provider<OnBoardingNotificationPresenter> providesOnboardingNotificationPresenter$app_releaseProvider;

  /**
   * Memoized onboarding notification handler built from Context and the image loader.
   */
  private Provider<OnBoardingNotificationHandler> providesOnboardingNotificationHandler$app_releaseProvider;

  private Provider<CommonsLogger> provideCommonsLogger$app_releaseProvider;

  private Provider<VimeoService> provideVideoServiceProvider;

  private Provider<CommentsService> provideCommentsServiceProvider;

  /**
   * Not memoized; each SplashActivity injection calls the SessionModule method again with the
   * memoized RemoteConfig.
   */
  private Provider<LoginSwitcher> provideLoginSwitcherProvider;

  /**
   * Stores the three modules needed after construction, then wires every provider. The other ten
   * modules are only passed to initialize and are not kept.
   */
  private DaggerApplicationComponent(
      AppModule appModuleParam,
      ConfigModule configModuleParam,
      NetworkInfoModule networkInfoModuleParam,
      NetModule netModuleParam,
      ServiceModule serviceModuleParam,
      EventbusModule eventbusModuleParam,
      SessionModule sessionModuleParam,
      BleClickerModule bleClickerModuleParam,
      BleCompatModule bleCompatModuleParam,
      ImageLoaderModule imageLoaderModuleParam,
      DataModule dataModuleParam,
      LiveSessionModule liveSessionModuleParam,
      OnBoardingNotificationModule onBoardingNotificationModuleParam) {
    this.netModule = netModuleParam;
    this.bleClickerModule = bleClickerModuleParam;
    this.appModule = appModuleParam;
    initialize(
        appModuleParam,
        configModuleParam,
        networkInfoModuleParam,
        netModuleParam,
        serviceModuleParam,
        eventbusModuleParam,
        sessionModuleParam,
        bleClickerModuleParam,
        bleCompatModuleParam,
        imageLoaderModuleParam,
        dataModuleParam,
        liveSessionModuleParam,
        onBoardingNotificationModuleParam);
  }

  /**
   * Assigns every root provider field. Each create call captures the field values as they are at
   * that moment, so a field must be assigned before any later line passes it; reading one too
   * early passes null. The parameters shadow the fields of the same names, so this method uses
   * only the passed modules.
   */
  private void initialize(final AppModule appModule, final ConfigModule configModule, final NetworkInfoModule networkInfoModule, final NetModule netModule, final ServiceModule serviceModule, final EventbusModule eventbusModule, final SessionModule sessionModule, final BleClickerModule bleClickerModule, final BleCompatModule bleCompatModule, final ImageLoaderModule imageLoaderModule, final DataModule dataModule, final LiveSessionModule liveSessionModule, final OnBoardingNotificationModule onBoardingNotificationModule) {

    // First assignment because cookie jar, HTTP cache, Picasso, network info and most later
    // providers take this Provider.
    this.providesContext$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesContext$app_releaseFactory.create(appModule));

    // Cookie jar and HTTP cache must exist before the client below, which takes both.
    this.provideCookieJarProvider =
        DoubleCheck.provider(NetModule_ProvideCookieJarFactory.create(netModule, providesContext$app_releaseProvider));

    this.provideHttpCacheProvider =
        DoubleCheck.provider(NetModule_ProvideHttpCacheFactory.create(netModule, providesContext$app_releaseProvider));

    // The resulting client is later passed to the Picasso client and all four Retrofit providers.
    this.provideHttpClientProvider =
        DoubleCheck.provider(NetModule_ProvideHttpClientFactory.create(netModule, provideCookieJarProvider, provideHttpCacheProvider));

    // Picasso's client is derived from the shared client, so the shared client provider must
    // already be set.
    this.providePicassoHttpClientProvider =
        DoubleCheck.provider(ImageLoaderModule_ProvidePicassoHttpClientFactory.create(imageLoaderModule, providesContext$app_releaseProvider, provideHttpClientProvider));

    this.provideLruCacheProvider = DoubleCheck.provider(ImageLoaderModule_ProvideLruCacheFactory.create(imageLoaderModule));

    // Picasso takes its client and the LRU cache, both assigned just above.
    this.providePicassoProvider =
        DoubleCheck.provider(ImageLoaderModule_ProvidePicassoFactory.create(imageLoaderModule, providesContext$app_releaseProvider, providePicassoHttpClientProvider, provideLruCacheProvider));

    this.providesImageLoaderProvider =
        DoubleCheck.provider(ImageLoaderModule_ProvidesImageLoaderFactory.create(imageLoaderModule, providePicassoProvider));

    // Network info precedes the thumbnail loader, which takes both it and the image loader.
    this.providesNetworkInfoProvider =
        DoubleCheck.provider(NetworkInfoModule_ProvidesNetworkInfoFactory.create(networkInfoModule, providesContext$app_releaseProvider));

    this.provideThumbnailLoaderProvider =
        DoubleCheck.provider(ImageLoaderModule_ProvideThumbnailLoaderFactory.create(imageLoaderModule, providesImageLoaderProvider, providesNetworkInfoProvider));

    // Moshi first, then the unmemoized converter factory that wraps it.
    this.providesMoshiProvider = DoubleCheck.provider(NetModule_ProvidesMoshiFactory.create(netModule));

    // No DoubleCheck here; each Retrofit provider's first get() triggers one separate call to the
    // module method.
    this.providesMoshiConverterFactoryProvider = NetModule_ProvidesMoshiConverterFactoryFactory.create(netModule, providesMoshiProvider);

    // Built before the resource service, which is the only consumer of this Retrofit.
    this.provideRetrofitForHighTimeoutServicesProvider =
        DoubleCheck.provider(NetModule_ProvideRetrofitForHighTimeoutServicesFactory.create(netModule, provideHttpClientProvider, providesMoshiConverterFactoryProvider));

    // ResourceProvider and EngineHttpService are both derived from this service, so it precedes
    // both.
    this.provideSoltenorResourceServiceProvider = DoubleCheck.provider(ServiceModule_ProvideSoltenorResourceServiceFactory.create(serviceModule, provideRetrofitForHighTimeoutServicesProvider));

    this.provideResourceProvider = DoubleCheck.provider(NetModule_ProvideResourceProviderFactory.create(netModule, provideSoltenorResourceServiceProvider));

    // The Soltenor backend Retrofit is shared by the presentation, login, license, linker API,
    // analytics, video, comments and group services.
    this.provideRetrofitForSoltenorBackendProvider =
        DoubleCheck.provider(NetModule_ProvideRetrofitForSoltenorBackendFactory.create(netModule, provideHttpClientProvider, providesMoshiConverterFactoryProvider));

    // The presentation service is assigned well before the subcomponents and helper methods that
    // read it.
    this.providePresentationServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePresentationServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    // The background-executor Retrofit carries the Rosetta service and the collaborator service.
    this.provideRetrofitWithBackgroundExecutorProvider =
        DoubleCheck.provider(NetModule_ProvideRetrofitWithBackgroundExecutorFactory.create(netModule, provideHttpClientProvider, providesMoshiConverterFactoryProvider));

    this.provideRosettaServiceProvider = DoubleCheck.provider(ServiceModule_ProvideRosettaServiceFactory.create(serviceModule, provideRetrofitWithBackgroundExecutorProvider));

    // Colors cache and store: the store takes the cache and the thumbnail loader, so both must
    // precede it.
    this.providesThumbnailColorsCacheProvider = DoubleCheck.provider(DataModule_ProvidesThumbnailColorsCacheFactory.create(dataModule, providesContext$app_releaseProvider, providesMoshiProvider));

    this.providesThumbnailColorsStoreProvider = DoubleCheck.provider(DataModule_ProvidesThumbnailColorsStoreFactory.create(dataModule, providesThumbnailColorsCacheProvider, provideThumbnailLoaderProvider));

    this.providesDownloadNotificationHandler$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesDownloadNotificationHandler$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesImageLoaderProvider));

    // The database manager precedes the storage model, user data and database provider, which all
    // take it.
    this.providesDataBaseManagerProvider = DoubleCheck.provider(DataModule_ProvidesDataBaseManagerFactory.create(dataModule, providesContext$app_releaseProvider));

    this.providesSoltenorStorageModelProvider = DoubleCheck.provider(DataModule_ProvidesSoltenorStorageModelFactory.create(dataModule, providesDataBaseManagerProvider));

    this.providesSoltenorDocumentParser$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesSoltenorDocumentParser$app_releaseFactory.create(appModule));

    // Unwrapped; the memoized persister on the next line is its only reader.
    this.provideUserPreferenceHelperProvider = SessionModule_ProvideUserPreferenceHelperFactory.create(sessionModule);

    this.provideLicensePersisterProvider = DoubleCheck.provider(SessionModule_ProvideLicensePersisterFactory.create(sessionModule, providesContext$app_releaseProvider, provideUserPreferenceHelperProvider));

    // User data needs both the persister and the database manager, so it comes after both.
    this.provideUserDataProvider = DoubleCheck.provider(SessionModule_ProvideUserDataFactory.create(sessionModule, provideLicensePersisterProvider, providesDataBaseManagerProvider));

    // Handler precedes the BLE clicker and BLE follower, which each take it.
    this.providesMainHandler$app_releaseProvider = DoubleCheck.provider(BleClickerModule_ProvidesMainHandler$app_releaseFactory.create(bleClickerModule));

    // BleClicker draws Context, user data and the Handler, all assigned above.
    this.providesBleClicker$app_releaseProvider = DoubleCheck.provider(BleClickerModule_ProvidesBleClicker$app_releaseFactory.create(bleClickerModule, providesContext$app_releaseProvider, provideUserDataProvider, providesMainHandler$app_releaseProvider));

    this.providesBluetoothCompat$app_releaseProvider = DoubleCheck.provider(BleCompatModule_ProvidesBluetoothCompat$app_releaseFactory.create(bleCompatModule, providesContext$app_releaseProvider));

    this.providesDataBaseProvider = DoubleCheck.provider(DataModule_ProvidesDataBaseProviderFactory.create(dataModule, providesDataBaseManagerProvider));

    // AnalyticsManager precedes the two loggers built over it.
    this.providesGlassBox$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesGlassBox$app_releaseFactory.create(appModule, providesContext$app_releaseProvider));

    this.providesGlassBoxLogger$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesGlassBoxLogger$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesGlassBox$app_releaseProvider));

    this.providesAppPreferenceHelper$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesAppPreferenceHelper$app_releaseFactory.create(appModule));

    // The usage tracker takes Context, preferences and Moshi.
    this.providesAppUsageTracker$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesAppUsageTracker$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesAppPreferenceHelper$app_releaseProvider, providesMoshiProvider));

    // RemoteConfig precedes the activity tracker and the onboarding presenter that take it.
    this.providesRemoteConfig$app_releaseProvider = DoubleCheck.provider(ConfigModule_ProvidesRemoteConfig$app_releaseFactory.create(configModule, providesContext$app_releaseProvider));

    this.providesSoltenorDownloadModelProvider = DoubleCheck.provider(DataModule_ProvidesSoltenorDownloadModelFactory.create(dataModule, providesContext$app_releaseProvider, providesSoltenorStorageModelProvider));

    // The download presenter takes the download model, network info and storage model, in that
    // order.
    this.providesSoltenorDownloadPresenterProvider = DoubleCheck.provider(DataModule_ProvidesSoltenorDownloadPresenterFactory.create(dataModule, providesSoltenorDownloadModelProvider, providesNetworkInfoProvider, providesSoltenorStorageModelProvider));

    this.providesEngineHttpServiceProvider = DoubleCheck.provider(NetModule_ProvidesEngineHttpServiceFactory.create(netModule, provideSoltenorResourceServiceProvider));

    this.providesAppActivityTrackerProvider = DoubleCheck.provider(AppModule_ProvidesAppActivityTrackerFactory.create(appModule, providesContext$app_releaseProvider, providesAppPreferenceHelper$app_releaseProvider, providesMoshiProvider, providesRemoteConfig$app_releaseProvider));

    this.providesOnboardingNotificationHandler$app_releaseProvider = DoubleCheck.provider(OnBoardingNotificationModule_ProvidesOnboardingNotificationHandler$app_releaseFactory.create(onBoardingNotificationModule, providesContext$app_releaseProvider, providesImageLoaderProvider));

    this.providesOnboardingNotificationLogger$app_releaseProvider = DoubleCheck.provider(OnBoardingNotificationModule_ProvidesOnboardingNotificationLogger$app_releaseFactory.create(onBoardingNotificationModule));

    // The onboarding presenter takes seven providers, including the tracker, handler and logger
    // assigned on the lines just above.
    this.providesOnboardingNotificationPresenter$app_releaseProvider = DoubleCheck.provider(OnBoardingNotificationModule_ProvidesOnboardingNotificationPresenter$app_releaseFactory.create(onBoardingNotificationModule, providesContext$app_releaseProvider, providesAppActivityTrackerProvider, providesOnboardingNotificationHandler$app_releaseProvider, providesAppPreferenceHelper$app_releaseProvider, providesOnboardingNotificationLogger$app_releaseProvider, providesRemoteConfig$app_releaseProvider, providesMoshiProvider));

    this.provideLoginConfigurationProvider = DoubleCheck.provider(SessionModule_ProvideLoginConfigurationFactory.create(sessionModule));

    this.providesGlassBoxDevLogger$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesGlassBoxDevLogger$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesGlassBox$app_releaseProvider));

    // The commons logger wraps the developer log sender from the previous line.
    this.provideCommonsLogger$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideCommonsLogger$app_releaseFactory.create(appModule, providesGlassBoxDevLogger$app_releaseProvider));

    this.providesTutorialManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesTutorialManager$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, provideUserDataProvider));

    this.providePicassoToolsProvider = DoubleCheck.provider(ImageLoaderModule_ProvidePicassoToolsFactory.create(imageLoaderModule, provideLruCacheProvider));

    this.provideLoginServiceProvider = DoubleCheck.provider(ServiceModule_ProvideLoginServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    this.provideLicenseServiceProvider = DoubleCheck.provider(ServiceModule_ProvideLicenseServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    // The login model takes the login and license services assigned on the two lines above plus
    // earlier session providers.
    this.provideLoginModelProvider = DoubleCheck.provider(SessionModule_ProvideLoginModelFactory.create(sessionModule, provideLoginServiceProvider, provideLicenseServiceProvider, provideCookieJarProvider, provideLicensePersisterProvider, provideUserDataProvider, providesGlassBox$app_releaseProvider));

    this.providesTapAdapter$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesTapAdapter$app_releaseFactory.create(appModule));

    // The migrator has seven inputs, all assigned earlier.
    this.providesMigrator$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesMigrator$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesAppPreferenceHelper$app_releaseProvider, provideCookieJarProvider, provideUserDataProvider, providesMoshiProvider, providesDataBaseProvider, providesSoltenorDocumentParser$app_releaseProvider));

    // Unwrapped: each get() calls the module method again with the memoized preferences.
    this.provideBrowserAvailabilityLogger$app_releaseProvider = AppModule_ProvideBrowserAvailabilityLogger$app_releaseFactory.create(appModule, providesAppPreferenceHelper$app_releaseProvider);

    // ApplicationServices takes the migrator and the browser logger, so it must follow both.
    this.providesApplicationServices$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesApplicationServices$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesMigrator$app_releaseProvider, provideBrowserAvailabilityLogger$app_releaseProvider));

    this.providesEventBusProvider = DoubleCheck.provider(EventbusModule_ProvidesEventBusFactory.create(eventbusModule));

    this.providesAppStorageModel$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesAppStorageModel$app_releaseFactory.create(appModule, providesContext$app_releaseProvider));

    this.providesSoltenorLinkerAPIProvider = DoubleCheck.provider(ServiceModule_ProvidesSoltenorLinkerAPIFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    this.provideSoltenorAnalyticsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideSoltenorAnalyticsServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    this.provideVideoServiceProvider = DoubleCheck.provider(ServiceModule_ProvideVideoServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    this.providesBleFollower$app_releaseProvider = DoubleCheck.provider(BleClickerModule_ProvidesBleFollower$app_releaseFactory.create(bleClickerModule, providesContext$app_releaseProvider, providesBluetoothCompat$app_releaseProvider, provideUserDataProvider, providesMainHandler$app_releaseProvider));

    this.provideCommentsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideCommentsServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    // Collaborators go through the background-executor Retrofit, not the backend Retrofit used by
    // the neighbouring services.
    this.provideCollaboratorServiceProvider = DoubleCheck.provider(ServiceModule_ProvideCollaboratorServiceFactory.create(serviceModule, provideRetrofitWithBackgroundExecutorProvider));

    // This Retrofit serves only the contacts service on the next line.
    this.provideRetrofitForContactsBackendProvider =
        DoubleCheck.provider(NetModule_ProvideRetrofitForContactsBackendFactory.create(netModule, provideHttpClientProvider, providesMoshiConverterFactoryProvider));

    this.provideContactsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideContactsServiceFactory.create(serviceModule, provideRetrofitForContactsBackendProvider));

    this.providesContactsCache$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesContactsCache$app_releaseFactory.create(appModule, providesMoshiProvider));

    this.provideGroupServiceProvider = DoubleCheck.provider(ServiceModule_ProvideGroupServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    this.providesFolderListCacheProvider = DoubleCheck.provider(DataModule_ProvidesFolderListCacheFactory.create(dataModule, providesMoshiProvider));

    this.provideFoldersModelProvider = DoubleCheck.provider(DataModule_ProvideFoldersModelFactory.create(dataModule, provideGroupServiceProvider, providesFolderListCacheProvider, provideUserDataProvider, provideLicensePersisterProvider));

    this.providesLiveSessionFactoryProvider = DoubleCheck.provider(LiveSessionModule_ProvidesLiveSessionFactoryFactory.create(liveSessionModule));

    // Unwrapped, so every get() calls the module method with the memoized Context and image
    // loader.
    this.provideAppShortcutsProvider = AppModule_ProvideAppShortcutsProviderFactory.create(appModule, providesContext$app_releaseProvider, providesImageLoaderProvider);

    // Unwrapped; each get() calls the SessionModule method with the memoized RemoteConfig.
    this.provideLoginSwitcherProvider = SessionModule_ProvideLoginSwitcherFactory.create(sessionModule, providesRemoteConfig$app_releaseProvider);
  }

  /**
   * Calls the AppModule method directly with the memoized Context and image loader, so every
   * caller gets the result of a fresh module call. The four base-style viewer injections, the core
   * viewer activity and the list presenter all use this path instead of
   * provideAppShortcutsProvider.
   */
  private AppShortcutsProvider appShortcutsProvider() {  
    return AppModule_ProvideAppShortcutsProviderFactory.provideAppShortcutsProvider(
        appModule, providesContext$app_releaseProvider.get(), providesImageLoaderProvider.get());
  }

  /**
   * The only way to obtain a Builder, since its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a new builder, and each build() creates a new subcomponent with its own
   * memoized providers; only root-level providers are shared between builds.
   */
  @Override
  public LoginActivityComponent.Builder loginActivityComponentBuilder() {
    return new LoginActivityComponentBuilder();
  }

  @Override
  public com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityComponent.Builder legacyLoginActivityComponentBuilder() {
    return new LegacyLoginActivityComponentBuilder();
  }

  @Override
  public SoltenorFoldersComponent.Builder soltenorFoldersComponentBuilder() {
    return new SoltenorFoldersComponentBuilder();
  }

  @Override
  public ShareLinkActivityComponent.Builder shareLinkActivityComponentBuilder() {
    return new ShareLinkActivityComponentBuilder();
  }

  @Override
  public SingleFragmentActivityComponent.Builder singleFragmentActivityComponentBuilder() {
    return new SingleFragmentActivityComponentBuilder();
  }

  @Override
  public SoltenorDetailsActivityComponent.Builder soltenorOptionsActivityComponentBuilder() {
    return new SoltenorDetailsActivityComponentBuilder();
  }

  /**
   * Returns a fresh builder; the list component it builds keeps the supplied or default
   * SoltenorListModule for its whole life.
   */
  @Override
  public SoltenorListComponent.Builder soltenorListComponentBuilder() {
    return new SoltenorListComponentBuilder();
  }

  /**
   * Returns a fresh builder for the next-viewer subcomponent; each built instance owns its own
   * Navigator provider.
   */
  @Override
  public NextViewerComponent.Builder nextViewerComponentBuilder() {
    return new NextViewerComponentBuilder();
  }

  @Override
  public LinkRouterActivityComponent.Builder linkRouterComponentBuilder() {
    return new LinkRouterActivityComponentBuilder();
  }

  /**
   * Calls the NetModule method on every use with the memoized presentation and Rosetta services.
   * Canvas fragments, OfflineSaveService and the BLE presenter each trigger a separate call,
   * though all calls receive the same two service instances.
   */
  private SoltenorLoader soltenorLoader() {
    return NetModule_ProvideSoltenorLoaderFactory.provideSoltenorLoader(
        netModule, providePresentationServiceProvider.get(), provideRosettaServiceProvider.get());
  }

  @Override
  public CoreViewerComponent.Builder coreViewerComponentBuilder() {
    return new CoreViewerComponentBuilder();
  }

  @Override
  public CollaboratorsComponent.Builder collaboratorsComponentBuilder() {
    return new CollaboratorsComponentBuilder();
  }

  @Override
  public SearchComponent.Builder searchActivityComponentBuilder() {
    return new SearchComponentBuilder();
  }

  @Override
  public LiveActivityComponent.Builder liveActivityComponentBuilder() {
    return new LiveActivityComponentBuilder();
  }

  @Override
  public ProfileComponent.Builder profileComponentBuilder() {
    return new ProfileComponentBuilder();
  }

  @Override
  public SplashActivityComponent.Builder splashActivityComponentBuilder() {
    return new SplashActivityComponentBuilder();
  }

  /**
   * Builds a presenter on every call and resolves all nine dependencies at that moment. Two
   * BleClickerActivity injections therefore get presenters from separate factory calls, each with
   * its own soltenorLoader() call.
   */
  private BleClickerContract.Presenter presenter() {
    // The argument order follows the module method's parameter list; soltenorLoader() runs in the
    // middle of argument evaluation, after the first four gets.
    return BleClickerModule_ProvidesBleClickerPresenter$app_releaseFactory
        .providesBleClickerPresenter$app_release(
            bleClickerModule,
            providesBleClicker$app_releaseProvider.get(),
            providesBluetoothCompat$app_releaseProvider.get(),
            providesNetworkInfoProvider.get(),
            providePresentationServiceProvider.get(),
            soltenorLoader(),
            providesSoltenorStorageModelProvider.get(),
            providesDataBaseProvider.get(),
            providesMainHandler$app_releaseProvider.get(),
            providesGlassBoxLogger$app_releaseProvider.get());
  }

  /**
   * Application-level injection; ViewerApplication receives eleven members, all from memoized root
   * providers.
   */
  @Override
  public void inject(ViewerApplication target) {
    injectViewerApplication(target);
  }

  @Override
  public void inject(BleClickerActivity target) {
    injectBleClickerActivity(target);
  }

  @Override
  public void inject(TransparentActivity activity) {
    injectTransparentActivity(activity);
  }

  @Override
  public void inject(CollaboratorAvatarsLayout target) {
    injectCollaboratorAvatarsLayout(target);
  }

  @Override
  public void inject(AvatarView target) {
    injectAvatarView(target);
  }

  @Override
  public void inject(OfflineSaveService provide) {
    injectOfflineSaveService(provide);
  }

  @Override
  public void inject(LumberjackService provide) {
  }

  @Override
  public void inject(DeveloperOptionsFragment provide) {
    injectDeveloperOptionsFragment(provide);
  }

  /**
   * Delegates to presenter(), so every injection gets a new BLE presenter around the shared
   * memoized dependencies.
   */
  private BleClickerActivity injectBleClickerActivity(BleClickerActivity instance) {
    BleClickerActivity_MembersInjector.injectPresenter(instance, presenter());
    return instance;
  }

  /**
   * Sets the shared HTTP client and the thumbnail loader.
   */
  private TransparentActivity injectTransparentActivity(TransparentActivity instance) {
    TransparentActivity_MembersInjector.injectHttpClient(
        instance, provideHttpClientProvider.get());
    TransparentActivity_MembersInjector.injectThumbnailLoader(
        instance, provideThumbnailLoaderProvider.get());
    return instance;
  }

  /**
   * Setter order has no effect on construction: each get() builds what it needs on demand, so
   * reading the logger first would still build AnalyticsManager underneath.
   */
  private ViewerApplication injectViewerApplication(ViewerApplication instance) {
    ViewerApplication_MembersInjector.injectAppUsageTracker(
        instance, providesAppUsageTracker$app_releaseProvider.get());
    ViewerApplication_MembersInjector.injectGlassBox(
        instance, providesGlassBox$app_releaseProvider.get());
    ViewerApplication_MembersInjector.injectLogger(
        instance, providesGlassBoxLogger$app_releaseProvider.get());
    ViewerApplication_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
    ViewerApplication_MembersInjector.injectRemoteConfig(
        instance, providesRemoteConfig$app_releaseProvider.get());
    ViewerApplication_MembersInjector.injectSoltenorDownloadPresenter(
        instance, providesSoltenorDownloadPresenterProvider.get());
    ViewerApplication_MembersInjector.injectEngineHttpService(
        instance, providesEngineHttpServiceProvider.get());
    ViewerApplication_MembersInjector.injectActivityTracker(
        instance, providesAppActivityTrackerProvider.get());
    // The first get() here builds the whole onboarding chain: the activity tracker, the handler,
    // the logger and RemoteConfig.
    ViewerApplication_MembersInjector.injectOnBoardingNotificationPresenter(
        instance, providesOnboardingNotificationPresenter$app_releaseProvider.get());
    ViewerApplication_MembersInjector.injectLoginConfiguration(
        instance, provideLoginConfigurationProvider.get());
    ViewerApplication_MembersInjector.injectCommonsLogger(
        instance, provideCommonsLogger$app_releaseProvider.get());
    return instance;
  }

  /**
   * Only the tutorial manager is set, from the root provider.
   */
  private CollaboratorAvatarsLayout injectCollaboratorAvatarsLayout(
      CollaboratorAvatarsLayout instance) {
    CollaboratorAvatarsLayout_MembersInjector.injectTutorialManager(
        instance, providesTutorialManager$app_releaseProvider.get());
    return instance;
  }

  /**
   * Image loader and user data come from memoized root providers.
   */
  private AvatarView injectAvatarView(AvatarView instance) {
    AvatarView_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
    AvatarView_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
    return instance;
  }

  /**
   * The SoltenorLoader here comes from its own soltenorLoader() call, separate from the one used for the
   * BLE presenter.
   */
  private OfflineSaveService injectOfflineSaveService(OfflineSaveService instance) {
    // The resource provider and EngineHttpService share one resource service, which is built on
    // the high-timeout Retrofit.
    OfflineSaveService_MembersInjector.injectResourceProvider(
        instance, provideResourceProvider.get());
    OfflineSaveService_MembersInjector.injectSoltenorLoader(instance, soltenorLoader());
    OfflineSaveService_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
    OfflineSaveService_MembersInjector.injectThumbnailColorsStore(
        instance, providesThumbnailColorsStoreProvider.get());
    OfflineSaveService_MembersInjector.injectNotificationHandler(
        instance, providesDownloadNotificationHandler$app_releaseProvider.get());
    OfflineSaveService_MembersInjector.injectSoltenorStateStorage(
        instance, providesSoltenorStorageModelProvider.get());
    OfflineSaveService_MembersInjector.injectDocumentParser(
        instance, providesSoltenorDocumentParser$app_releaseProvider.get());
    return instance;
  }

  /**
   * Only the activity tracker is set.
   */
  private DeveloperOptionsFragment injectDeveloperOptionsFragment(DeveloperOptionsFragment instance) {
    DeveloperOptionsFragment_MembersInjector.injectActivityTracker(
        instance, providesAppActivityTrackerProvider.get());
    return instance;
  }

  /**
   * Exposes the memoized PicassoTools, which holds the same LRU cache as Picasso.
   */
  @Override
  public PicassoTools picassoTools() {
    return providePicassoToolsProvider.get();
  }

  @Override
  public void inject(CanvasLoadingFragment fragment) {
    injectCanvasLoadingFragment(fragment);
  }

  /**
   * Root-level variant; the viewer subcomponents each have their own method of the same name doing
   * the same single step.
   */
  private CanvasLoadingFragment injectCanvasLoadingFragment(CanvasLoadingFragment instance) {
    CanvasLoadingFragment_MembersInjector.injectThumbnailLoader(
        instance, provideThumbnailLoaderProvider.get());
    return instance;
  }

  /**
   * Has no setter, so build() always creates a new ProfileModule.
   */
  private final class ProfileComponentBuilder implements ProfileComponent.Builder {
    @Override
    public ProfileComponent build() {
      return new ProfileComponentImpl(new ProfileModule());
    }
  }

  /**
   * Profile subcomponent. Only the profile model and presenter are its own; the shortcuts and
   * onboarding providers are read from the root.
   */
  private final class ProfileComponentImpl implements ProfileComponent {
    private Provider<ProfileModel> provideProfileModelProvider;

    private Provider<ProfileContract.Presenter> provideProfilePresenterProvider;

    private ProfileComponentImpl(ProfileModule profileModule) {
      initialize(profileModule);
    }

    private void initialize(final ProfileModule profileModule) {
      // Not memoized; the memoized presenter below is its only reader, so the model is requested
      // once per component.
      this.provideProfileModelProvider =
          ProfileModule_ProvideProfileModelFactory.create(
              profileModule, DaggerApplicationComponent.this.provideUserDataProvider);
      // Memoized per component, so every ProfileActivity injected through one ProfileComponentImpl
      // receives the same presenter. It reads the root's unmemoized shortcuts provider once, on
      // first get().
      this.provideProfilePresenterProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideProfilePresenterFactory.create(
                  profileModule,
                  provideProfileModelProvider,
                  DaggerApplicationComponent.this.provideAppShortcutsProvider,
                  DaggerApplicationComponent.this.providesOnboardingNotificationPresenter$app_releaseProvider));
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      // The first call of get() here builds the model and the presenter together.
      ProfileActivity_MembersInjector.injectPresenter(instance, provideProfilePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the live viewer subcomponent; LiveModule is the only module a caller can supply.
   */
  private final class LiveActivityComponentBuilder
      implements LiveActivityComponent.Builder {
    private LiveModule liveModule;

    @Override
    public LiveActivityComponentBuilder liveModule(LiveModule liveModuleParam) {
      // Rejects null at once; a skipped setter is caught in build() instead.
      this.liveModule = Preconditions.checkNotNull(liveModuleParam);
      return this;
    }

    @Override
    public LiveActivityComponent build() {
      // Throws if liveModule was never set, since no default exists for it.
      Preconditions.checkBuilderRequirement(liveModule, LiveModule.class);
      // The other four modules are created fresh on every build, so callers cannot replace them.
      return new LiveActivityComponentImpl(liveModule, new CommentsModule(), new CommonViewerModule(),
          new BleClickerViewerModule(), new PresenterNotesModule());
    }
  }

  /**
   * Per-viewer subcomponent. Unqualified names such as providesEventBusProvider and
   * provideUserDataProvider resolve to the enclosing component's fields, since this class declares
   * none by those names.
   *
   * Subcomponent for the live, clicker and follow viewer screens and their fragments. Shared
   * services come from the enclosing root's providers. Viewer-specific ones come from the provider
   * fields below.
   */
  private final class LiveActivityComponentImpl implements LiveActivityComponent {
    /**
     * Kept because presenter() and presenter2() pass it to module methods after construction.
     */
    private final BleClickerViewerModule bleClickerViewerModule;

    /**
     * Kept for presenterNotesLogger() and presenter3().
     */
    private final PresenterNotesModule presenterNotesModule;

    /**
     * Navigation logger combining the shared LogSender with this component's navigator.
     */
    private Provider<ViewerNavigationLogger> providesNavigationLoggerProvider;

    /**
     * This component's memoized Navigator. Every inject method and navigator() here use this same
     * instance; another LiveActivityComponentImpl has its own.
     */
    private Provider<Navigator> providesNavigatorProvider;

    private Provider<NavigationContract.Presenter> providesNavigationPresenterProvider;

    /**
     * Comments model per component, built from the root comments service, user data and network
     * info.
     */
    private Provider<CommentsModel> providesCommentsModelProvider;

    private Provider<CommentsContract.Presenter> providesCommentsPresenterProvider;

    private Provider<SoltenorViewerLogger> providesViewerLoggerProvider;

    /**
     * Memoized live presenter; every LiveSoltenorViewerActivity injected through this component
     * gets the same one.
     */
    private Provider<LiveSoltenorViewerContract.Presenter> providesLiveSoltenorViewerPresenterProvider;

    /**
     * The three modules not stored are used only inside initialize.
     */
    private LiveActivityComponentImpl(
        LiveModule liveModuleParam,
        CommentsModule commentsModuleParam,
        CommonViewerModule commonViewerModuleParam,
        BleClickerViewerModule bleClickerViewerModuleParam,
        PresenterNotesModule presenterNotesModuleParam) {
      this.bleClickerViewerModule = bleClickerViewerModuleParam;
      this.presenterNotesModule = presenterNotesModuleParam;
      initialize(
          liveModuleParam,
          commentsModuleParam,
          commonViewerModuleParam,
          bleClickerViewerModuleParam,
          presenterNotesModuleParam);
    }

    /**
     * Assigns this component's providers; the unqualified root names resolve to the enclosing
     * component's fields.
     */
    private void initialize(
        final LiveModule liveModuleParam,
        final CommentsModule commentsModuleParam,
        final CommonViewerModule commonViewerModuleParam,
        final BleClickerViewerModule bleClickerViewerModuleParam,
        final PresenterNotesModule presenterNotesModuleParam) {
      // The navigator comes first because the navigation presenter, navigation logger, comments
      // presenter and live presenter all take it.
      this.providesNavigatorProvider =
          DoubleCheck.provider(
              CommonViewerModule_ProvidesNavigatorFactory.create(commonViewerModuleParam));
      // The navigation presenter pairs this component's navigator with the root EventBus.
      this.providesNavigationPresenterProvider =
          DoubleCheck.provider(
              CommonViewerModule_ProvidesNavigationPresenterFactory.create(
                  commonViewerModuleParam,
                  providesNavigatorProvider,
                  providesEventBusProvider));
      // The navigation logger must precede the viewer logger, which takes it.
      this.providesNavigationLoggerProvider =
          DoubleCheck.provider(
              CommonViewerModule_ProvidesNavigationLoggerFactory.create(
                  commonViewerModuleParam,
                  providesGlassBoxLogger$app_releaseProvider,
                  providesNavigatorProvider));
      // The comments model precedes the comments presenter that takes it.
      this.providesCommentsModelProvider =
          DoubleCheck.provider(
              CommentsModule_ProvidesCommentsModelFactory.create(
                  commentsModuleParam,
                  provideCommentsServiceProvider,
                  provideUserDataProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider));
      // The comments presenter takes this component's model and navigator plus the root bus and
      // logger.
      this.providesCommentsPresenterProvider =
          DoubleCheck.provider(
              CommentsModule_ProvidesCommentsPresenterFactory.create(
                  commentsModuleParam,
                  providesCommentsModelProvider,
                  providesNavigatorProvider,
                  providesEventBusProvider,
                  providesGlassBoxLogger$app_releaseProvider));
      this.providesViewerLoggerProvider =
          DoubleCheck.provider(
              CommonViewerModule_ProvidesViewerLoggerFactory.create(
                  commonViewerModuleParam,
                  DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider,
                  providesNavigationLoggerProvider));
      // The live presenter takes seven providers; only the navigator belongs to this component,
      // the rest are root fields.
      this.providesLiveSoltenorViewerPresenterProvider =
          DoubleCheck.provider(
              LiveModule_ProvidesLiveSoltenorViewerPresenterFactory.create(
                  liveModuleParam,
                  DaggerApplicationComponent.this.providePresentationServiceProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider,
                  providesEventBusProvider,
                  DaggerApplicationComponent.this.provideSoltenorResourceServiceProvider,
                  providesNavigatorProvider,
                  DaggerApplicationComponent.this.providesLiveSessionFactoryProvider,
                  DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));
    }

    @Override
    public void inject(BaseSoltenorViewerActivity activity) {
      injectBaseSoltenorViewerActivity(activity);
    }

    /**
     * Sets the six members declared by BaseSoltenorViewerActivity; the subclass injectors below
     * repeat these six steps before their own.
     */
    private BaseSoltenorViewerActivity injectBaseSoltenorViewerActivity(BaseSoltenorViewerActivity instance) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(
          instance, DaggerApplicationComponent.this.providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(
          instance, providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(
          instance, DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get());
      // Uses appShortcutsProvider(), so each injection gets the result of a fresh module call.
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(
          instance, DaggerApplicationComponent.this.appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(
          instance, DaggerApplicationComponent.this.providesAppUsageTracker$app_releaseProvider.get());
      return instance;
    }

    /**
     * Builds a new logger on every call around the shared LogSender.
     */
    private PresenterNotesLogger presenterNotesLogger() {
      return PresenterNotesModule_ProvidesPresenterNotesLoggerFactory.providesPresenterNotesLogger(
          presenterNotesModule, providesGlassBoxLogger$app_releaseProvider.get());
    }

    /**
     * Called once per ClickerViewerActivity injection, so each activity gets a new presenter with
     * the shared bus and this component's navigator.
     */
    private ClickerViewerContract.Presenter presenter() {
      return BleClickerViewerModule_ProvidesClickerViewerPresenterFactory.providesClickerViewerPresenter(
          bleClickerViewerModule, providesEventBusProvider.get(), providesNavigatorProvider.get(), presenterNotesLogger());
    }

    /**
     * Called once per ClickerNavigationFragment injection; every presenter built holds the one
     * root BleClicker.
     */
    private ClickerNavigationContract.Presenter presenter2() {
      return BleClickerViewerModule_ProvidesBleNavigationPresenterFactory.providesBleNavigationPresenter(
          bleClickerViewerModule, providesBleClicker$app_releaseProvider.get(), providesNavigatorProvider.get(), providesEventBusProvider.get(), providesGlassBoxLogger$app_releaseProvider.get());
    }

    /**
     * New presenter per PresenterNotesFragment, sharing this component's navigator.
     */
    private PresenterNotesContract.Presenter presenter3() {
      return PresenterNotesModule_ProvidesPresenterNotesPresenterFactory.providesPresenterNotesPresenter(
          presenterNotesModule, providesNavigatorProvider.get());
    }

    @Override
    public void inject(StoryBoardFragment storyBoardFragment) {
      injectStoryBoardFragment(storyBoardFragment);
    }

    @Override
    public void inject(
        SoltenorMediaRouteControllerDialogFragment soltenorMediaRouteControllerDialogFragment) {
      injectSoltenorMediaRouteControllerDialogFragment(soltenorMediaRouteControllerDialogFragment);
    }

    /**
     * Returns this component's memoized Navigator, the same one the injected screens hold.
     */
    @Override
    public Navigator navigator() {
      return providesNavigatorProvider.get();
    }

    /**
     * Image loader from the root, so every subcomponent returns the same instance.
     */
    @Override
    public ImageLoader imageLoader() {
      return providesImageLoaderProvider.get();
    }

    /**
     * Exposes the root onboarding logger.
     */
    @Override
    public OnBoardingNotificationLogger onBoardingNotificationLogger() {
      return providesOnboardingNotificationLogger$app_releaseProvider.get();
    }

    @Override
    public void inject(NextSoltenorViewerActivity nextSoltenorViewerActivity) {
      injectNextSoltenorViewerActivity(nextSoltenorViewerActivity);
    }

    @Override
    public void inject(ClickerViewerActivity clickerViewerActivity) {
      injectClickerViewerActivity(clickerViewerActivity);
    }

    @Override
    public void inject(ClickerFollowViewerActivity clickerFollowViewerActivity) {
      injectClickerFollowViewerActivity(clickerFollowViewerActivity);
    }

    /**
     * Exposes this component's memoized viewer logger.
     */
    @Override
    public SoltenorViewerLogger soltenorViewerLogger() {
      return providesViewerLoggerProvider.get();
    }

    @Override
    public void inject(CommentsFragment commentsFragment) {
      injectCommentsFragment(commentsFragment);
    }

    @Override
    public void inject(ClickerNavigationFragment clickerNavigationFragment) {
      injectClickerNavigationFragment(clickerNavigationFragment);
    }

    @Override
    public void inject(PresenterNotesFragment presenterNotesFragment) {
      injectPresenterNotesFragment(presenterNotesFragment);
    }

    @Override
    public void inject(CanvasFragment canvasFragment) {
      injectCanvasFragment(canvasFragment);
    }

    @Override
    public void inject(NavigationFragment navigationFragment) {
      injectNavigationFragment(navigationFragment);
    }

    @Override
    public void inject(CanvasLoadingFragment canvasLoadingFragment) {
      injectCanvasLoadingFragment(canvasLoadingFragment);
    }

    @Override
    public void inject(LiveSoltenorViewerActivity liveSoltenorViewerActivity) {
      injectLiveSoltenorViewerActivity(liveSoltenorViewerActivity);
    }

    /**
     * The storyboard gets this component's navigator and the root image loader.
     */
    private StoryBoardFragment injectStoryBoardFragment(StoryBoardFragment instance) {
      StoryBoardFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      StoryBoardFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    /**
     * Only the image loader is set.
     */
    private SoltenorMediaRouteControllerDialogFragment injectSoltenorMediaRouteControllerDialogFragment(SoltenorMediaRouteControllerDialogFragment instance) {
      SoltenorMediaRouteControllerDialogFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    /**
     * Base class fields are filled first, then NextSoltenorViewerActivity's own field. Every viewer
     * activity below follows this same base-then-subclass order.
     */
    private NextSoltenorViewerActivity injectNextSoltenorViewerActivity(NextSoltenorViewerActivity instance) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance, providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(instance, provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance, appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      // After the six base members, only the login model is added.
      NextSoltenorViewerActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      return instance;
    }

    /**
     * After the base members, the login model, user data and a fresh presenter from presenter()
     * are set.
     */
    private ClickerViewerActivity injectClickerViewerActivity(ClickerViewerActivity instance) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance, providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(instance, provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance, appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      ClickerViewerActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      ClickerViewerActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      ClickerViewerActivity_MembersInjector.injectPresenter(instance, presenter());
      return instance;
    }

    /**
     * The navigator is set twice, once through the base injector and once through the subclass
     * injector, both times with the same memoized instance.
     */
    private ClickerFollowViewerActivity injectClickerFollowViewerActivity(
        ClickerFollowViewerActivity instance) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance, providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(instance, provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance, appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      ClickerFollowViewerActivity_MembersInjector.injectBluetoothCompat(instance, providesBluetoothCompat$app_releaseProvider.get());
      ClickerFollowViewerActivity_MembersInjector.injectBleFollower(instance, providesBleFollower$app_releaseProvider.get());
      ClickerFollowViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      return instance;
    }

    /**
     * The memoized comments presenter, so every CommentsFragment in this component shares it.
     */
    private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
      CommentsFragment_MembersInjector.injectPresenter(instance, providesCommentsPresenterProvider.get());
      return instance;
    }

    private ClickerNavigationFragment injectClickerNavigationFragment(
        ClickerNavigationFragment instance) {
      // presenter2() makes a new clicker navigation presenter for this fragment.
      ClickerNavigationFragment_MembersInjector.injectPresenter(instance, presenter2());
      return instance;
    }

    private PresenterNotesFragment injectPresenterNotesFragment(PresenterNotesFragment instance) {
      // presenter3() makes a new presenter-notes presenter for this fragment.
      PresenterNotesFragment_MembersInjector.injectPresenter(instance, presenter3());
      return instance;
    }

    /**
     * CanvasFragment pulls most of its collaborators from root-level providers. Only Navigator and
     * the result of soltenorLoader() come through this component.
     */
    private CanvasFragment injectCanvasFragment(CanvasFragment instance) {
      CanvasFragment_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      CanvasFragment_MembersInjector.injectSoltenorLoader(instance, soltenorLoader());
      CanvasFragment_MembersInjector.injectSoltenorStateStorage(instance, providesSoltenorStorageModelProvider.get());
      CanvasFragment_MembersInjector.injectNetwork(instance, providesNetworkInfoProvider.get());
      CanvasFragment_MembersInjector.injectVimeoService(instance, provideVideoServiceProvider.get());
      CanvasFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      CanvasFragment_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      CanvasFragment_MembersInjector.injectRemoteConfig(instance, providesRemoteConfig$app_releaseProvider.get());
      return instance;
    }

    /**
     * Event bus, navigator, tutorial manager and the memoized navigation presenter; only the
     * navigator and presenter are local to this component.
     */
    private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
      NavigationFragment_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      NavigationFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      NavigationFragment_MembersInjector.injectTutorialManager(instance, providesTutorialManager$app_releaseProvider.get());
      NavigationFragment_MembersInjector.injectPresenter(instance, providesNavigationPresenterProvider.get());
      return instance;
    }

    private CanvasLoadingFragment injectCanvasLoadingFragment(CanvasLoadingFragment instance) {
      // Same single step as the root-level CanvasLoadingFragment injection.
      CanvasLoadingFragment_MembersInjector.injectThumbnailLoader(instance, provideThumbnailLoaderProvider.get());
      return instance;
    }

    /**
     * Base members first, then the memoized live presenter, so repeat injections through one
     * component reuse that presenter.
     */
    private LiveSoltenorViewerActivity injectLiveSoltenorViewerActivity(LiveSoltenorViewerActivity instance) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance, providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(instance, provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance, appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      LiveSoltenorViewerActivity_MembersInjector.injectPresenter(instance, providesLiveSoltenorViewerPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the share-link screens. The SoltenorLinkerModule has no default here, unlike the
   * search and folders builders, so callers must supply one before build().
   */
  private final class ShareLinkActivityComponentBuilder implements ShareLinkActivityComponent.Builder {
    /**
     * Stays null until soltenorLinkerModule() is called; build() refuses to proceed while it is
     * null.
     */
    private SoltenorLinkerModule soltenorLinkerModule;

    @Override
    public ShareLinkActivityComponentBuilder soltenorLinkerModule(SoltenorLinkerModule module) {
      // Rejects null immediately.
      this.soltenorLinkerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ShareLinkActivityComponent build() {
      // Throws if the module was never supplied.
      Preconditions.checkBuilderRequirement(soltenorLinkerModule, SoltenorLinkerModule.class);
      return new ShareLinkActivityComponentImpl(soltenorLinkerModule);
    }
  }

  /**
   * Subcomponent for the share link management screen. Its three providers depend on each other
   * and are wired in initialize.
   *
   * Serves one share-link screen set. Every presenter and view is built on demand inside the
   * inject methods rather than held in a field, so each injection resolves its dependencies at
   * that moment.
   */
  private final class ShareLinkActivityComponentImpl implements ShareLinkActivityComponent {
    /**
     * Memoized logger shared by the share link model, all three presenters and two injected
     * screens.
     */
    private Provider<ShareLinkUserLogger> provideShareLinkUserLoggerProvider;

    /**
     * Memoized cache of share link lists, built from root Context and Moshi.
     */
    private Provider<DualCache<List<RevocableShareLinkInfo>>> providesListCacheProvider;

    /**
     * Memoized model; every presenter built here reads this same model.
     */
    private Provider<ShareLinkContract.Model> providesShareLinkModelProvider;

    /**
     * Kept because the presenter and view methods pass it to module methods after construction.
     */
    private final SoltenorLinkerModule soltenorLinkerModule;

    /**
     * Stores the module first, then wires the three memoized providers.
     */
    private ShareLinkActivityComponentImpl(SoltenorLinkerModule soltenorLinkerModule) {
      this.soltenorLinkerModule = soltenorLinkerModule;
      initialize(soltenorLinkerModule);
    }

    /**
     * The cache and logger are assigned before the model, which takes both.
     */
    private void initialize(final SoltenorLinkerModule module) {

      this.providesListCacheProvider = DoubleCheck.provider(
          SoltenorLinkerModule_ProvidesListCacheFactory.create(
              module, providesContext$app_releaseProvider, providesMoshiProvider));
      this.provideShareLinkUserLoggerProvider = DoubleCheck.provider(
          SoltenorLinkerModule_ProvideShareLinkUserLoggerFactory.create(
              module, providesGlassBoxLogger$app_releaseProvider));
      // The model combines the root link service and user data with this component's cache and
      // logger.
      this.providesShareLinkModelProvider = DoubleCheck.provider(
          SoltenorLinkerModule_ProvidesShareLinkModelFactory.create(
              module, providesSoltenorLinkerAPIProvider, providesListCacheProvider,
              provideUserDataProvider, provideShareLinkUserLoggerProvider));
    }

    @Override
    public void inject(ShareLinkActivity soltenorLinkerActivity) {
      injectShareLinkActivity(soltenorLinkerActivity);
    }

    @Override
    public void inject(ShareLinkListFragment linkerListFragment) {
      injectShareLinkListFragment(linkerListFragment);
    }

    @Override
    public void inject(ShareLinkDetailFragment soltenorLinkerDetailFragment) {
      injectShareLinkDetailFragment(soltenorLinkerDetailFragment);
    }

    /**
     * New presenter on each call; it shares the memoized model and logger with the other
     * presenters here.
     */
    private ShareLinkContract.Presenter presenter() {
      return SoltenorLinkerModule_ProvidesShareLinkPresenter$app_releaseFactory.providesShareLinkPresenter$app_release(
          soltenorLinkerModule,
          providesShareLinkModelProvider.get(),
          DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get(),
          DaggerApplicationComponent.this.provideUserDataProvider.get(),
          DaggerApplicationComponent.this.providesNetworkInfoProvider.get(),
          provideShareLinkUserLoggerProvider.get());
    }

    /**
     * Only view() calls this, so each deactivate view gets its own presenter.
     */
    private ShareLinkDeactivateContract.Presenter presenter2() {
      return SoltenorLinkerModule_ProvidesShareLinkDeactivatePresenterFactory.providesShareLinkDeactivatePresenter(
          soltenorLinkerModule,
          providesShareLinkModelProvider.get(),
          DaggerApplicationComponent.this.provideUserDataProvider.get(),
          provideShareLinkUserLoggerProvider.get());
    }

    /**
     * New detail presenter per ShareLinkDetailFragment injection.
     */
    private ShareLinkDetailContract.Presenter presenter3() {
      return SoltenorLinkerModule_ProvidesShareLinkDetailPresenter$app_releaseFactory.providesShareLinkDetailPresenter$app_release(
          soltenorLinkerModule,
          providesShareLinkModelProvider.get(),
          DaggerApplicationComponent.this.provideUserDataProvider.get(),
          DaggerApplicationComponent.this.providesNetworkInfoProvider.get(),
          provideShareLinkUserLoggerProvider.get());
    }

    /**
     * Each call builds a new deactivate presenter through presenter2(), so the list fragment and
     * the detail fragment receive separate views and presenters over one shared model.
     */
    private ShareLinkDeactivateContract.View view() {
      return SoltenorLinkerModule_ProvidesShareLinkDeactivateViewFactory.providesShareLinkDeactivateView(
          soltenorLinkerModule, presenter2());
    }

    /**
     * Only the logger is set on the activity.
     */
    private ShareLinkActivity injectShareLinkActivity(ShareLinkActivity instance) {
      ShareLinkActivity_MembersInjector.injectLogger(
          instance, provideShareLinkUserLoggerProvider.get());
      return instance;
    }

    /**
     * Fresh list presenter, fresh deactivate view, then the root tutorial manager.
     */
    private ShareLinkListFragment injectShareLinkListFragment(ShareLinkListFragment instance) {
      ShareLinkListFragment_MembersInjector.injectPresenter(instance, presenter());
      ShareLinkListFragment_MembersInjector.injectShareLinkDeactivateView(instance, view());
      ShareLinkListFragment_MembersInjector.injectTutorialManager(
          instance, DaggerApplicationComponent.this.providesTutorialManager$app_releaseProvider.get());
      return instance;
    }

    /**
     * Fresh detail presenter, the root link service, a fresh deactivate view and the shared
     * logger.
     */
    private ShareLinkDetailFragment injectShareLinkDetailFragment(
        ShareLinkDetailFragment instance) {
      ShareLinkDetailFragment_MembersInjector.injectPresenter(instance, presenter3());
      ShareLinkDetailFragment_MembersInjector.injectSoltenorLinkService(
          instance, DaggerApplicationComponent.this.providesSoltenorLinkerAPIProvider.get());
      ShareLinkDetailFragment_MembersInjector.injectShareLinkDeactivateView(instance, view());
      ShareLinkDetailFragment_MembersInjector.injectLogger(
          instance, provideShareLinkUserLoggerProvider.get());
      return instance;
    }
  }

  /**
   * Both modules may be supplied; any left unset get defaults in build().
   */
  private final class SearchComponentBuilder implements SearchComponent.Builder {
    private SoltenorListModule soltenorListModule;

    private SearchModule searchModule;

    @Override
    public SearchComponentBuilder searchModule(SearchModule module) {
      this.searchModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SearchComponentBuilder soltenorListModule(SoltenorListModule module) {
      this.soltenorListModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Defaults fill only fields still null; a supplied module is kept, and the setters reject
     * null.
     */
    @Override
    public SearchComponent build() {
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (soltenorListModule == null) {
        this.soltenorListModule = new SoltenorListModule();
      }
      return new SearchComponentImpl(searchModule, soltenorListModule);
    }
  }

  /**
   * Search subcomponent; the recent search cache and model are its only memoized providers.
   */
  private final class SearchComponentImpl implements SearchComponent {
    /**
     * Cache built from root Context and Moshi.
     */
    private Provider<DualCache<List<RecentSearchItem>>> providesRecentSearchCacheProvider;

    /**
     * Memoized model shared by every search presenter built in this component.
     */
    private Provider<RecentSearchModel> providesRecentSearchModel$app_releaseProvider;

    private final SearchModule searchModule;

    private final SoltenorListModule soltenorListModule;

    /**
     * Keeps both modules because presenter() and descriptionListRepositoryFactory() need them
     * after construction.
     */
    private SearchComponentImpl(SearchModule searchModule, SoltenorListModule soltenorListModule) {
      this.searchModule = searchModule;
      this.soltenorListModule = soltenorListModule;
      initialize(searchModule, soltenorListModule);
    }

    /**
     * The cache is assigned before the model, which takes it.
     */
    private void initialize(SearchModule module, SoltenorListModule listModule) {
      this.providesRecentSearchCacheProvider =
          DoubleCheck.provider(
              SearchModule_ProvidesRecentSearchCacheFactory.create(
                  module,
                  DaggerApplicationComponent.this.providesContext$app_releaseProvider,
                  DaggerApplicationComponent.this.providesMoshiProvider));
      this.providesRecentSearchModel$app_releaseProvider =
          DoubleCheck.provider(
              SearchModule_ProvidesRecentSearchModel$app_releaseFactory.create(
                  module, this.providesRecentSearchCacheProvider, DaggerApplicationComponent.this.provideUserDataProvider));
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void inject(CoreOptionsFragment coreOptionsFragment) {
      injectCoreOptionsFragment(coreOptionsFragment);
    }

    /**
     * Resolves all five outer providers at call time and passes their current values, not the
     * providers themselves. Contrast this with SoltenorFoldersComponentImpl, which passes the
     * providers.
     */
    private DescriptionListRepositoryFactory descriptionListRepositoryFactory() {
      return SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory.providesDescriptionListRepositoryFactory(
          soltenorListModule,
          DaggerApplicationComponent.this.providePresentationServiceProvider.get(),
          DaggerApplicationComponent.this.providesDataBaseProvider.get(),
          DaggerApplicationComponent.this.providesSoltenorStorageModelProvider.get(),
          DaggerApplicationComponent.this.provideLicensePersisterProvider.get(),
          DaggerApplicationComponent.this.providesNetworkInfoProvider.get());
    }

    /**
     * New presenter per SearchActivity injection; argument order follows the module method, with
     * descriptionListRepositoryFactory() evaluated third.
     */
    private SearchContract.Presenter presenter() {
      return SearchModule_ProvidesSearchPresenterFactory.providesSearchPresenter(
          searchModule,
          DaggerApplicationComponent.this.providesContext$app_releaseProvider.get(),
          DaggerApplicationComponent.this.providesNetworkInfoProvider.get(),
          descriptionListRepositoryFactory(),
          DaggerApplicationComponent.this.provideUserDataProvider.get(),
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider.get(),
          DaggerApplicationComponent.this.providePresentationServiceProvider.get(),
          providesRecentSearchModel$app_releaseProvider.get());
    }

    /**
     * The presenter is built first, then five root members are set.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectPresenter(instance, presenter());
      SearchActivity_MembersInjector.injectSoltenorDownloadPresenter(
          instance, DaggerApplicationComponent.this.providesSoltenorDownloadPresenterProvider.get());
      SearchActivity_MembersInjector.injectSoltenorStateStorage(
          instance, DaggerApplicationComponent.this.providesSoltenorStorageModelProvider.get());
      SearchActivity_MembersInjector.injectUserData(
          instance, DaggerApplicationComponent.this.provideUserDataProvider.get());
      SearchActivity_MembersInjector.injectThumbnailLoader(
          instance, DaggerApplicationComponent.this.provideThumbnailLoaderProvider.get());
      SearchActivity_MembersInjector.injectThumbnailColorsStore(
          instance, DaggerApplicationComponent.this.providesThumbnailColorsStoreProvider.get());
      return instance;
    }

    /**
     * Five root members; the same steps appear in the list and single-fragment components.
     */
    private CoreOptionsFragment injectCoreOptionsFragment(CoreOptionsFragment instance) {
      CoreOptionsFragment_MembersInjector.injectUserData(
          instance, DaggerApplicationComponent.this.provideUserDataProvider.get());
      CoreOptionsFragment_MembersInjector.injectNetwork(
          instance, DaggerApplicationComponent.this.providesNetworkInfoProvider.get());
      CoreOptionsFragment_MembersInjector.injectBluetoothCompat(
          instance, DaggerApplicationComponent.this.providesBluetoothCompat$app_releaseProvider.get());
      CoreOptionsFragment_MembersInjector.injectEventBus(
          instance, DaggerApplicationComponent.this.providesEventBusProvider.get());
      CoreOptionsFragment_MembersInjector.injectSoltenorDownloadPresenter(
          instance, DaggerApplicationComponent.this.providesSoltenorDownloadPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Both modules are optional; the setters reject null.
   */
  private final class SoltenorFoldersComponentBuilder implements SoltenorFoldersComponent.Builder {
    private SoltenorFoldersModule soltenorFoldersModule;

    private SoltenorListModule soltenorListModule;

    /**
     * Fills unset modules with defaults, then builds a new component.
     */
    @Override
    public SoltenorFoldersComponent build() {
      if (soltenorListModule == null) {
        this.soltenorListModule = new SoltenorListModule();
      }
      if (soltenorFoldersModule == null) {
        this.soltenorFoldersModule = new SoltenorFoldersModule();
      }
      return new SoltenorFoldersComponentImpl(soltenorListModule, soltenorFoldersModule);
    }

    @Override
    public SoltenorFoldersComponentBuilder soltenorFoldersModule(SoltenorFoldersModule soltenorFoldersModule) {
      this.soltenorFoldersModule = Preconditions.checkNotNull(soltenorFoldersModule);
      return this;
    }

    @Override
    public SoltenorFoldersComponentBuilder soltenorListModule(SoltenorListModule soltenorListModule) {
      this.soltenorListModule = Preconditions.checkNotNull(soltenorListModule);
      return this;
    }
  }

  /**
   * Folder screens subcomponent. The presenter provider fields are declared after the inject
   * methods, which Java allows; initialize assigns them at construction.
   */
  private final class SoltenorFoldersComponentImpl implements SoltenorFoldersComponent {
    /**
     * Not memoized, so each get() calls the module method again.
     */
    private Provider<DescriptionListRepositoryFactory>
        providesDescriptionListRepositoryFactoryProvider;

    /**
     * Not memoized; each get() also asks the factory provider again.
     */
    private Provider<DescriptionListRepository> providesDescriptionListRepositoryProvider;

    /**
     * Neither module is stored, since all use happens inside initialize.
     */
    private SoltenorFoldersComponentImpl(SoltenorListModule module, SoltenorFoldersModule foldersModule) {
      initialize(module, foldersModule);
    }

    private void initialize(SoltenorListModule module, SoltenorFoldersModule foldersModule) {
      // Passes the root Providers themselves, not their values, so the factory resolves them at
      // each get().
      this.providesDescriptionListRepositoryFactoryProvider =
          SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory.create(
              module,
              DaggerApplicationComponent.this.providePresentationServiceProvider,
              DaggerApplicationComponent.this.providesDataBaseProvider,
              DaggerApplicationComponent.this.providesSoltenorStorageModelProvider,
              DaggerApplicationComponent.this.provideLicensePersisterProvider,
              DaggerApplicationComponent.this.providesNetworkInfoProvider);
      // The folder list presenter and folder model are each memoized and each read this once, so
      // two repository module calls occur per component, each with its own factory call.
      this.providesDescriptionListRepositoryProvider =
          SoltenorListModule_ProvidesDescriptionListRepositoryFactory.create(
              module, this.providesDescriptionListRepositoryFactoryProvider);
      // The list presenter combines the root folders model with the local repository provider.
      this.providesSoltenorFolderListPresenterProvider =
          DoubleCheck.provider(
              SoltenorFoldersModule_ProvidesSoltenorFolderListPresenterFactory.create(
                  foldersModule,
                  DaggerApplicationComponent.this.provideFoldersModelProvider,
                  providesDescriptionListRepositoryProvider,
                  DaggerApplicationComponent.this.provideUserDataProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider,
                  DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));
      // The folder model also takes the root download presenter and storage model.
      this.providesSoltenorFolderModelProvider =
          DoubleCheck.provider(
              SoltenorFoldersModule_ProvidesSoltenorFolderModelFactory.create(
                  foldersModule,
                  DaggerApplicationComponent.this.providePresentationServiceProvider,
                  DaggerApplicationComponent.this.providesSoltenorStorageModelProvider,
                  providesDescriptionListRepositoryProvider,
                  DaggerApplicationComponent.this.providesSoltenorDownloadPresenterProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider));
      // The folder presenter takes the memoized folder model assigned just above.
      this.providesSoltenorFolderPresenterProvider =
          DoubleCheck.provider(
              SoltenorFoldersModule_ProvidesSoltenorFolderPresenterFactory.create(
                  foldersModule,
                  providesSoltenorFolderModelProvider,
                  DaggerApplicationComponent.this.provideUserDataProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider));
      // The create presenter needs only the folders model and the logger.
      this.providesSoltenorFoldersCreatePresenterProvider =
          DoubleCheck.provider(
              SoltenorFoldersModule_ProvidesSoltenorFoldersCreatePresenterFactory.create(
                  foldersModule,
                  DaggerApplicationComponent.this.provideFoldersModelProvider,
                  DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));
      // The move presenter takes the folders model, network info and logger.
      this.providesSoltenorMoveToFoldersPresenterProvider =
          DoubleCheck.provider(
              SoltenorFoldersModule_ProvidesSoltenorMoveToFoldersPresenterFactory.create(
                  foldersModule,
                  DaggerApplicationComponent.this.provideFoldersModelProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider,
                  DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));
    }

    @Override
    public void inject(SoltenorFolderListActivity activity) {
      injectSoltenorFolderListActivity(activity);
    }

    @Override
    public void inject(SoltenorFolderActivity activity) {
      injectSoltenorFolderActivity(activity);
    }

    @Override
    public void inject(SoltenorFoldersCreateActivity activity) {
      injectSoltenorFoldersCreateActivity(activity);
    }

    @Override
    public void inject(SoltenorMoveToFoldersActivity activity) {
      injectSoltenorMoveToFoldersActivity(activity);
    }

    private Provider<SoltenorFolderListContract.Presenter> providesSoltenorFolderListPresenterProvider;

    private Provider<SoltenorFolderModel> providesSoltenorFolderModelProvider;

    private Provider<SoltenorFolderContract.Presenter> providesSoltenorFolderPresenterProvider;

    private Provider<SoltenorFoldersCreateContract.Presenter>
        providesSoltenorFoldersCreatePresenterProvider;

    private Provider<SoltenorMoveToFoldersContract.Presenter>
        providesSoltenorMoveToFoldersPresenterProvider;

    /**
     * Only the memoized list presenter is set.
     */
    private SoltenorFolderListActivity injectSoltenorFolderListActivity(SoltenorFolderListActivity instance) {
      SoltenorFolderListActivity_MembersInjector.injectPresenter(
          instance, providesSoltenorFolderListPresenterProvider.get());
      return instance;
    }

    /**
     * The memoized presenter, then three root members.
     */
    private SoltenorFolderActivity injectSoltenorFolderActivity(SoltenorFolderActivity instance) {
      SoltenorFolderActivity_MembersInjector.injectPresenter(
          instance, providesSoltenorFolderPresenterProvider.get());
      SoltenorFolderActivity_MembersInjector.injectThumbnailLoader(
          instance, DaggerApplicationComponent.this.provideThumbnailLoaderProvider.get());
      SoltenorFolderActivity_MembersInjector.injectThumbnailColorsStore(
          instance, DaggerApplicationComponent.this.providesThumbnailColorsStoreProvider.get());
      SoltenorFolderActivity_MembersInjector.injectUserData(
          instance, DaggerApplicationComponent.this.provideUserDataProvider.get());
      return instance;
    }

    private SoltenorFoldersCreateActivity injectSoltenorFoldersCreateActivity(
        SoltenorFoldersCreateActivity instance) {
      // The memoized create presenter, shared by repeat injections.
      SoltenorFoldersCreateActivity_MembersInjector.injectPresenter(
          instance, providesSoltenorFoldersCreatePresenterProvider.get());
      return instance;
    }

    private SoltenorMoveToFoldersActivity injectSoltenorMoveToFoldersActivity(
        SoltenorMoveToFoldersActivity instance) {
      // The memoized move presenter.
      SoltenorMoveToFoldersActivity_MembersInjector.injectPresenter(
          instance, providesSoltenorMoveToFoldersPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Three modules may be supplied; CollaboratorsModule has no setter and is always created in
   * build().
   */
  private final class SoltenorDetailsActivityComponentBuilder implements SoltenorDetailsActivityComponent.Builder {
    private CommentsModule commentsModule;
    private SoltenorDetailsActivityModule soltenorDetailsActivityModule;
    private SoltenorListModule soltenorListModule;

    /**
     * Each build creates a new CollaboratorsModule along with the new component.
     */
    @Override
    public SoltenorDetailsActivityComponent build() {
      // Modules that were not supplied fall back to default instances.
      if (soltenorDetailsActivityModule == null) {
        soltenorDetailsActivityModule = new SoltenorDetailsActivityModule();
      }
      if (soltenorListModule == null) {
        soltenorListModule = new SoltenorListModule();
      }
      if (commentsModule == null) {
        commentsModule = new CommentsModule();
      }
      return new SoltenorDetailsActivityComponentImpl(soltenorDetailsActivityModule, soltenorListModule, commentsModule,
          new CollaboratorsModule());
    }

    /**
     * Rejects null; an unset module gets a default in build().
     */
    @Override
    public SoltenorDetailsActivityComponentBuilder commentsModule(CommentsModule module) {
      commentsModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Rejects null; unset means a default SoltenorListModule.
     */
    @Override
    public SoltenorDetailsActivityComponentBuilder soltenorListModule(SoltenorListModule module) {
      soltenorListModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The setter is named soltenorOptionsActivityModule but fills the soltenorDetailsActivityModule
     * field, so both names refer to the same module.
     */
    @Override
    public SoltenorDetailsActivityComponentBuilder soltenorOptionsActivityModule(SoltenorDetailsActivityModule module) {
      soltenorDetailsActivityModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Component for the details screen. It builds its own provider chain on top of the outer
   * providers, so the presenters obtained here are separate from those in
   * CollaboratorsComponentImpl.
   *
   * Component for the soltenor details screens. Every instance built by the builder gets its own
   * providers, so two details screens built separately do not share presenter providers.
   */
  private final class SoltenorDetailsActivityComponentImpl implements SoltenorDetailsActivityComponent {
    /**
     * Memoized delete model, read only by the delete presenter.
     */
    private Provider<SoltenorDeleteModel> providesSoltenorDeleteModelProvider;
    /**
     * Not memoized; each consumer's first get() calls the module method again.
     */
    private Provider<CollaboratorsModel> providesCollaboratorsModelProvider;
    private Provider<CollaboratorsContract.Presenter> providesCollaboratorsPresenterProvider;
    /**
     * Not memoized factory over the root providers, read only by the repository provider.
     */
    private Provider<DescriptionListRepositoryFactory> providesDescriptionListRepositoryFactoryProvider;
    private Provider<CollaboratorsViewContract.Presenter> providesCollaboratorsViewPresenterProvider;
    /**
     * This component's own memoized comments model, separate from any viewer component's.
     */
    private Provider<CommentsModel> providesCommentsModelProvider;
    private Provider<SoltenorCopyModel> providesCopyModelProvider;
    private Provider<SoltenorCopyContract.Presenter> providesCopySoltenorPresenterProvider;
    private Provider<SoltenorPrivacyModel> providesSoltenorPrivacyModelProvider;
    private Provider<SoltenorPrivacyContract.Presenter> providesSoltenorPrivacyPresenterProvider;
    private Provider<SoltenorRenameContract.Presenter> providesRenameSoltenorPresenterProvider;
    private Provider<DetailsInfoModel> providesDetailsInfoModelProvider;
    /**
     * Memoized actions presenter, taking user data, BluetoothCompat, the download presenter and
     * network info.
     */
    private Provider<SoltenorActionsContract.Presenter> providesSoltenorActionsPresenterProvider;
    private Provider<DescriptionListRepository> providesDescriptionListRepositoryProvider;
    private Provider<SoltenorDeleteContract.Presenter> providesSoltenorDeletePresenterProvider;
    /**
     * Memoized details presenter; built on top of the repository, download presenter, info model,
     * user data and logger.
     */
    private Provider<SoltenorDetailsContract.Presenter> providesSoltenorDetailsPresenterProvider;

    /**
     * Kept for collaboratorsModel(), which passes it after construction.
     */
    private final CollaboratorsModule collaboratorsModule;

    /**
     * Only the collaborators module is stored; the other three are used in initialize.
     */
    private SoltenorDetailsActivityComponentImpl(SoltenorDetailsActivityModule soltenorDetailsActivityModule,
        SoltenorListModule soltenorListModule, CommentsModule commentsModule,
        CollaboratorsModule collaboratorsModule) {
      this.collaboratorsModule = collaboratorsModule;
      initialize(soltenorDetailsActivityModule, soltenorListModule, commentsModule, collaboratorsModule);
    }

    /**
     * Calls the module method directly with current root values, so each call yields a separate
     * model from the one behind the presenters' provider. Only SoltenorDetailsActivity injection
     * uses it.
     */
    private CollaboratorsModel collaboratorsModel() {
      return CollaboratorsModule_ProvidesCollaboratorsModelFactory.providesCollaboratorsModel(
          collaboratorsModule,
          DaggerApplicationComponent.this.provideCollaboratorServiceProvider.get(),
          DaggerApplicationComponent.this.provideUserDataProvider.get(),
          DaggerApplicationComponent.this.providesDataBaseProvider.get(),
          DaggerApplicationComponent.this.providesMoshiProvider.get());
    }

    /**
     * Repository and model providers come first because the presenters and the info model take
     * them.
     */
    private void initialize(SoltenorDetailsActivityModule soltenorDetailsActivityModule, SoltenorListModule soltenorListModule,
        CommentsModule commentsModule, CollaboratorsModule collaboratorsModule) {
      // Passes root Providers, so the factory reads them at each get().
      this.providesDescriptionListRepositoryFactoryProvider = SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory.create(soltenorListModule, DaggerApplicationComponent.this.providePresentationServiceProvider, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.providesSoltenorStorageModelProvider, DaggerApplicationComponent.this.provideLicensePersisterProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider);
      // Not memoized; the details presenter is its only reader here.
      this.providesDescriptionListRepositoryProvider = SoltenorListModule_ProvidesDescriptionListRepositoryFactory.create(soltenorListModule, providesDescriptionListRepositoryFactoryProvider);
      // Memoized comments model, then used by the details info model.
      this.providesCommentsModelProvider = DoubleCheck.provider(CommentsModule_ProvidesCommentsModelFactory.create(commentsModule, DaggerApplicationComponent.this.provideCommentsServiceProvider, DaggerApplicationComponent.this.provideUserDataProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider));

      // Not memoized, with three memoized readers: the info model, the collaborators presenter and
      // the view presenter, so the module method runs three times per component.
      this.providesCollaboratorsModelProvider = CollaboratorsModule_ProvidesCollaboratorsModelFactory.create(collaboratorsModule, DaggerApplicationComponent.this.provideCollaboratorServiceProvider, DaggerApplicationComponent.this.provideUserDataProvider, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.providesMoshiProvider);
      // The info model takes both the comments model and the collaborators model provider.
      this.providesDetailsInfoModelProvider = DoubleCheck.provider(SoltenorDetailsActivityModule_ProvidesDetailsInfoModelFactory.create(soltenorDetailsActivityModule, this.providesCommentsModelProvider, providesCollaboratorsModelProvider));
      // Depends on the repository and info model assigned above.
      this.providesSoltenorDetailsPresenterProvider =
          DoubleCheck.provider(SoltenorDetailsActivityModule_ProvidesSoltenorDetailsPresenterFactory.create(soltenorDetailsActivityModule, this.providesDescriptionListRepositoryProvider, DaggerApplicationComponent.this.providesSoltenorDownloadPresenterProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider, this.providesDetailsInfoModelProvider, DaggerApplicationComponent.this.provideUserDataProvider, DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));

      // Collaborators presenter with its own collaborators model call.
      this.providesCollaboratorsPresenterProvider = DoubleCheck.provider(CollaboratorsModule_ProvidesCollaboratorsPresenterFactory.create(collaboratorsModule, providesCollaboratorsModelProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider));

      this.providesSoltenorActionsPresenterProvider = DoubleCheck.provider(SoltenorDetailsActivityModule_ProvidesSoltenorActionsPresenterFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.provideUserDataProvider, DaggerApplicationComponent.this.providesBluetoothCompat$app_releaseProvider, DaggerApplicationComponent.this.providesSoltenorDownloadPresenterProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider));

      // The view presenter for DetailsInfoView, with its own collaborators model call and the
      // tutorial manager.
      this.providesCollaboratorsViewPresenterProvider = DoubleCheck.provider(CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory.create(collaboratorsModule, providesCollaboratorsModelProvider, DaggerApplicationComponent.this.providesTutorialManager$app_releaseProvider));
      // The privacy model precedes its presenter on the next line.
      this.providesSoltenorPrivacyModelProvider = DoubleCheck.provider(SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyModelFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.providePresentationServiceProvider));
      this.providesSoltenorPrivacyPresenterProvider = DoubleCheck.provider(SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyPresenterFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.provideUserDataProvider, providesSoltenorPrivacyModelProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider, DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));

      // Rename presenter over the presentation service and the database provider.
      this.providesRenameSoltenorPresenterProvider = DoubleCheck.provider(SoltenorDetailsActivityModule_ProvidesRenameSoltenorPresenterFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.providePresentationServiceProvider, DaggerApplicationComponent.this.providesDataBaseProvider));
      // The delete model precedes the delete presenter, which takes it.
      this.providesSoltenorDeleteModelProvider = DoubleCheck.provider(SoltenorDetailsActivityModule_ProvidesSoltenorDeleteModelFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.providesSoltenorStorageModelProvider, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.providePresentationServiceProvider));
      this.providesSoltenorDeletePresenterProvider = DoubleCheck.provider(SoltenorDetailsActivityModule_ProvidesSoltenorDeletePresenterFactory.create(soltenorDetailsActivityModule, this.providesSoltenorDeleteModelProvider));
      // The copy model precedes the copy presenter, which takes it.
      this.providesCopyModelProvider = DoubleCheck.provider(SoltenorDetailsActivityModule_ProvidesCopyModelFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.providePresentationServiceProvider, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.provideUserDataProvider));
      this.providesCopySoltenorPresenterProvider = DoubleCheck.provider(SoltenorDetailsActivityModule_ProvidesCopySoltenorPresenterFactory.create(soltenorDetailsActivityModule, this.providesCopyModelProvider));
    }

    @Override
    public void inject(final CollaboratorsActivity activity) {
      injectCollaboratorsActivity(activity);
    }

    private CollaboratorsActivity injectCollaboratorsActivity(CollaboratorsActivity instance) {
      // Memoized collaborators presenter of this details component.
      CollaboratorsActivity_MembersInjector.injectPresenter(instance, providesCollaboratorsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(final DetailsInfoView view) {
      injectDetailsInfoView(view);
    }

    private DetailsInfoView injectDetailsInfoView(DetailsInfoView instance) {
      // Memoized view presenter, shared by every DetailsInfoView injected through this component.
      DetailsInfoView_MembersInjector.injectCollaboratorsPresenter(
          instance,
          providesCollaboratorsViewPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(final SoltenorActionsView view) {
      injectSoltenorActionsView(view);
    }

    private SoltenorActionsView injectSoltenorActionsView(SoltenorActionsView instance) {
      // The memoized actions presenter plus the root thumbnail colors store.
      SoltenorActionsView_MembersInjector.injectPresenter(instance, providesSoltenorActionsPresenterProvider.get());
      SoltenorActionsView_MembersInjector.injectThumbnailColorsStore(instance, DaggerApplicationComponent.this.providesThumbnailColorsStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(final SoltenorDeleteDialogFragment fragment) {
      injectSoltenorDeleteDialogFragment(fragment);
    }

    private SoltenorDeleteDialogFragment injectSoltenorDeleteDialogFragment(SoltenorDeleteDialogFragment instance) {
      // Memoized delete presenter.
      SoltenorDeleteDialogFragment_MembersInjector.injectPresenter(instance, providesSoltenorDeletePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(final SoltenorCopyDialogFragment fragment) {
      injectSoltenorCopyDialogFragment(fragment);
    }

    private SoltenorCopyDialogFragment injectSoltenorCopyDialogFragment(SoltenorCopyDialogFragment instance) {
      // Memoized copy presenter.
      SoltenorCopyDialogFragment_MembersInjector.injectPresenter(instance, providesCopySoltenorPresenterProvider.get());
      return instance;
    }

    /**
     * Eight members; the collaborators model here comes from collaboratorsModel() rather than the
     * provider the presenters use.
     */
    private SoltenorDetailsActivity injectSoltenorDetailsActivity(SoltenorDetailsActivity activity) {
      SoltenorDetailsActivity_MembersInjector.injectPresenter(activity, providesSoltenorDetailsPresenterProvider.get());
      SoltenorDetailsActivity_MembersInjector.injectApplicationServices(activity,
          DaggerApplicationComponent.this.providesApplicationServices$app_releaseProvider.get());
      SoltenorDetailsActivity_MembersInjector.injectThumbnailLoader(activity,
          DaggerApplicationComponent.this.provideThumbnailLoaderProvider.get());
      SoltenorDetailsActivity_MembersInjector.injectThumbnailColorsStore(activity,
          DaggerApplicationComponent.this.providesThumbnailColorsStoreProvider.get());
      // A new collaborators model per injection, from a direct module call.
      SoltenorDetailsActivity_MembersInjector.injectCollaboratorsModel(activity, collaboratorsModel());
      SoltenorDetailsActivity_MembersInjector.injectGlassBoxLogger(activity,
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider.get());
      SoltenorDetailsActivity_MembersInjector.injectUserData(activity,
          DaggerApplicationComponent.this.provideUserDataProvider.get());
      SoltenorDetailsActivity_MembersInjector.injectRemoteConfig(activity,
          DaggerApplicationComponent.this.providesRemoteConfig$app_releaseProvider.get());
      return activity;
    }

    /**
     * The memoized privacy presenter and the root logger.
     */
    private SoltenorPrivacyDialogFragment injectSoltenorPrivacyDialogFragment(SoltenorPrivacyDialogFragment fragment) {
      SoltenorPrivacyDialogFragment_MembersInjector.injectPresenter(fragment,
          providesSoltenorPrivacyPresenterProvider.get());
      SoltenorPrivacyDialogFragment_MembersInjector.injectGlassBoxLogger(fragment,
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider.get());
      return fragment;
    }

    private SoltenorRenameActivity injectSoltenorRenameActivity(SoltenorRenameActivity activity) {
      // Memoized rename presenter.
      SoltenorRenameActivity_MembersInjector.injectPresenter(activity, providesRenameSoltenorPresenterProvider.get());
      return activity;
    }

    @Override
    public void inject(SoltenorDetailsActivity activity) {
      injectSoltenorDetailsActivity(activity);
    }

    @Override
    public void inject(SoltenorPrivacyDialogFragment fragment) {
      injectSoltenorPrivacyDialogFragment(fragment);
    }

    @Override
    public void inject(SoltenorRenameActivity activity) {
      injectSoltenorRenameActivity(activity);
    }

    @Override
    public void inject(CollaboratorLogger logger) {}

    @Override
    public void inject(CollaboratorsView view) {}
  }

  /**
   * The module setter rejects null; build() supplies a default when none was set.
   */
  private final class CollaboratorsComponentBuilder implements CollaboratorsComponent.Builder {
    private CollaboratorsModule collaboratorsModule;

    @Override
    public CollaboratorsComponentBuilder collaboratorsModule(CollaboratorsModule collaboratorsModule) {
      this.collaboratorsModule = Preconditions.checkNotNull(collaboratorsModule);
      return this;
    }

    @Override
    public CollaboratorsComponent build() {
      // Default only when the setter was never called.
      if (collaboratorsModule == null) {
        this.collaboratorsModule = new CollaboratorsModule();
      }
      return new CollaboratorsComponentImpl(collaboratorsModule);
    }
  }

  /**
   * Collaborator screens subcomponent, separate from the collaborator providers inside the details
   * component.
   */
  private final class CollaboratorsComponentImpl implements CollaboratorsComponent {
    /**
     * Not memoized; the three memoized presenters each read it once, so the module method runs
     * three times per component.
     */
    private Provider<CollaboratorsModel> providesCollaboratorsModelProvider;
    private Provider<CollaboratorsContract.Presenter> providesCollaboratorsPresenterProvider;

    /**
     * Memoized contacts model over the root contacts service and contacts cache.
     */
    private Provider<CollaboratorContactsModel> providesCollaboratorContactsModelProvider;
    private Provider<CollaboratorCreateContract.Presenter> providesCollaboratorCreatePresenterProvider;
    private Provider<CollaboratorUpdateContract.Presenter> providesCollaboratorUpdatePresenterProvider;

    /**
     * Kept for collaboratorsModel(), which needs it after construction.
     */
    private final CollaboratorsModule collaboratorsModule;

    private CollaboratorsComponentImpl(CollaboratorsModule collaboratorsModule) {
      this.collaboratorsModule = collaboratorsModule;
      initialize(collaboratorsModule);
    }

    /**
     * Direct module call with current root values; the update activity's model is therefore
     * separate from the presenters' models.
     */
    private CollaboratorsModel collaboratorsModel() {
      return CollaboratorsModule_ProvidesCollaboratorsModelFactory.providesCollaboratorsModel(
          collaboratorsModule,
          DaggerApplicationComponent.this.provideCollaboratorServiceProvider.get(),
          DaggerApplicationComponent.this.provideUserDataProvider.get(),
          DaggerApplicationComponent.this.providesDataBaseProvider.get(),
          DaggerApplicationComponent.this.providesMoshiProvider.get());
    }

    /**
     * The model and contacts model are assigned before the presenters that take them.
     */
    private void initialize(final CollaboratorsModule collaboratorsModule) {
      this.providesCollaboratorsModelProvider =
          CollaboratorsModule_ProvidesCollaboratorsModelFactory.create(collaboratorsModule, DaggerApplicationComponent.this.provideCollaboratorServiceProvider, DaggerApplicationComponent.this.provideUserDataProvider, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.providesMoshiProvider);

      this.providesCollaboratorsPresenterProvider = DoubleCheck.provider(
          CollaboratorsModule_ProvidesCollaboratorsPresenterFactory.create(collaboratorsModule, this.providesCollaboratorsModelProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider));

      this.providesCollaboratorContactsModelProvider = DoubleCheck.provider(
          CollaboratorsModule_ProvidesCollaboratorContactsModelFactory.create(collaboratorsModule, DaggerApplicationComponent.this.provideContactsServiceProvider, DaggerApplicationComponent.this.providesContactsCache$app_releaseProvider));

      // Unqualified provideUserDataProvider and providesNetworkInfoProvider resolve to the root
      // fields.
      this.providesCollaboratorCreatePresenterProvider = DoubleCheck.provider(
          CollaboratorsModule_ProvidesCollaboratorCreatePresenterFactory.create(collaboratorsModule, providesCollaboratorsModelProvider, provideUserDataProvider, providesNetworkInfoProvider, providesCollaboratorContactsModelProvider));

      // The update presenter takes the model provider and network info.
      this.providesCollaboratorUpdatePresenterProvider = DoubleCheck.provider(
          CollaboratorsModule_ProvidesCollaboratorUpdatePresenterFactory.create(collaboratorsModule, providesCollaboratorsModelProvider, providesNetworkInfoProvider));
    }

    @Override
    public void inject(final CollaboratorsActivity activity) {
      injectCollaboratorsActivity(activity);
    }

    private CollaboratorsActivity injectCollaboratorsActivity(CollaboratorsActivity instance) {
      // Memoized presenter shared by repeat injections.
      CollaboratorsActivity_MembersInjector.injectPresenter(instance, providesCollaboratorsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(final CollaboratorUpdateActivity activity) {
      injectCollaboratorUpdateActivity(activity);
    }

    private CollaboratorUpdateActivity injectCollaboratorUpdateActivity(CollaboratorUpdateActivity instance) {
      // Receives a model from collaboratorsModel(), not from any presenter's provider.
      CollaboratorUpdateActivity_MembersInjector.injectCollaboratorsModel(instance, collaboratorsModel());
      return instance;
    }

    @Override
    public void inject(final CollaboratorCreateFragment fragment) {
      injectCollaboratorCreateFragment(fragment);
    }

    private CollaboratorCreateFragment injectCollaboratorCreateFragment(CollaboratorCreateFragment instance) {
      // Memoized create presenter.
      CollaboratorCreateFragment_MembersInjector.injectPresenter(instance, providesCollaboratorCreatePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(final CollaboratorUpdateFragment fragment) {
      injectCollaboratorUpdateFragment(fragment);
    }

    private CollaboratorUpdateFragment injectCollaboratorUpdateFragment(CollaboratorUpdateFragment instance) {
      // Memoized update presenter.
      CollaboratorUpdateFragment_MembersInjector.injectPresenter(instance, providesCollaboratorUpdatePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Only CommonViewerModule can be supplied; the rest are created fresh in build().
   */
  private final class NextViewerComponentBuilder implements NextViewerComponent.Builder {
    private CommonViewerModule commonViewerModule;
  
    @Override
    public NextViewerComponent build() {
      // Default when the setter was not called.
      if(commonViewerModule == null) {
        commonViewerModule = new CommonViewerModule();
      }
      // Comments, clicker and presenter-notes modules are always new per build.
      return new NextViewerComponentImpl(new CommentsModule(), commonViewerModule, new BleClickerViewerModule(), new PresenterNotesModule());
    }
  
    @Override
    public NextViewerComponentBuilder commonViewerModule(CommonViewerModule commonViewerModule) {
      // Rejects null and returns this builder for chaining.
      this.commonViewerModule = Preconditions.checkNotNull(commonViewerModule);
      return NextViewerComponentBuilder.this;
    }
  }

  /**
   * Component for the viewer screens. The navigator provider built here is the one handed to the
   * navigation presenter, navigation logger and comments presenter, and the one every viewer
   * screen reads. All of them draw from a single provider within a component instance.
   *
   * A viewer scope that adds clicker, comments and presenter-notes support. The clicker and
   * presenter-notes modules are kept as fields because the presenter methods below need them after
   * construction.
   */
  private final class NextViewerComponentImpl implements NextViewerComponent {
    /**
     * Assigned inline while building the comments presenter in initialize.
     */
    private Provider<CommentsModel> providesCommentsModelProvider;
    private Provider<CommentsContract.Presenter> providesCommentsPresenterProvider;
    private Provider<ViewerNavigationLogger> providesNavigationLoggerProvider;
    private Provider<NavigationContract.Presenter> providesNavigationPresenterProvider;
    /**
     * Assigned inline while building the navigation presenter; every screen here reads this one
     * memoized navigator.
     */
    private Provider<Navigator> providesNavigatorProvider;
    private Provider<SoltenorViewerLogger> providesViewerLoggerProvider;
    /**
     * Kept because presenter() and navigationPresenter() use it after construction.
     */
    private final BleClickerViewerModule bleClickerViewerModule;
    /**
     * Kept for presenterNotesPresenter() and presenterNotesLogger().
     */
    private final PresenterNotesModule presenterNotesModule;

    /**
     * Stores the two modules needed later, then wires the providers.
     */
    private NextViewerComponentImpl(CommentsModule commentsModule, CommonViewerModule commonViewerModule,
        BleClickerViewerModule bleClickerViewerModule, PresenterNotesModule presenterNotesModule) {
      this.bleClickerViewerModule = bleClickerViewerModule;
      this.presenterNotesModule = presenterNotesModule;
      initialize(commentsModule, commonViewerModule, bleClickerViewerModule, presenterNotesModule);
    }

    // The navigator and comments model providers are created inline, as arguments of the presenters that use them.
    private void initialize(CommentsModule commentsModule, CommonViewerModule commonViewerModule,
        BleClickerViewerModule bleClickerViewerModule, PresenterNotesModule presenterNotesModule) {
      // Java assigns providesNavigatorProvider while evaluating this argument, before create runs,
      // so the field is set when the navigation logger below reads it. Moving the logger above
      // this statement would pass null.
      providesNavigationPresenterProvider = DoubleCheck.provider(CommonViewerModule_ProvidesNavigationPresenterFactory.create(commonViewerModule,
          providesNavigatorProvider = DoubleCheck.provider(CommonViewerModule_ProvidesNavigatorFactory.create(commonViewerModule)),
          DaggerApplicationComponent.this.providesEventBusProvider));
      // Reads the navigator assigned inside the previous statement.
      providesNavigationLoggerProvider = DoubleCheck.provider(CommonViewerModule_ProvidesNavigationLoggerFactory.create(commonViewerModule,
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider,
          providesNavigatorProvider));
      providesCommentsPresenterProvider = DoubleCheck.provider(CommentsModule_ProvidesCommentsPresenterFactory.create(commentsModule,
          providesCommentsModelProvider = DoubleCheck.provider(CommentsModule_ProvidesCommentsModelFactory.create(commentsModule,
              DaggerApplicationComponent.this.provideCommentsServiceProvider,
              DaggerApplicationComponent.this.provideUserDataProvider,
              DaggerApplicationComponent.this.providesNetworkInfoProvider)), providesNavigatorProvider,
          DaggerApplicationComponent.this.providesEventBusProvider,
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));
      providesViewerLoggerProvider = DoubleCheck.provider(CommonViewerModule_ProvidesViewerLoggerFactory.create(commonViewerModule,
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider,
          providesNavigationLoggerProvider));
    }

    /**
     * Base viewer injection. The same six BaseSoltenorViewerActivity steps are repeated verbatim in
     * the clicker follow, clicker and next viewer injectors. A dependency added to the base
     * activity must be added in all four places, or those subclasses are left without it.
     */
    private BaseSoltenorViewerActivity injectBaseSoltenorViewerActivity(BaseSoltenorViewerActivity activity) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(activity,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(activity, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(activity,
          providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(activity,
          DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(activity,
          DaggerApplicationComponent.this.appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(activity,
          DaggerApplicationComponent.this.providesAppUsageTracker$app_releaseProvider.get());
      return activity;
    }

    /**
     * The soltenor loader comes from a root helper method on each injection; the other dependencies
     * come from provider fields.
     */
    private CanvasFragment injectCanvasFragment(CanvasFragment fragment) {
      CanvasFragment_MembersInjector.injectEventBus(fragment,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      CanvasFragment_MembersInjector.injectSoltenorLoader(fragment, DaggerApplicationComponent.this.soltenorLoader());
      CanvasFragment_MembersInjector.injectSoltenorStateStorage(fragment,
          DaggerApplicationComponent.this.providesSoltenorStorageModelProvider.get());
      CanvasFragment_MembersInjector.injectNetwork(fragment,
          DaggerApplicationComponent.this.providesNetworkInfoProvider.get());
      CanvasFragment_MembersInjector.injectVimeoService(fragment,
          DaggerApplicationComponent.this.provideVideoServiceProvider.get());
      CanvasFragment_MembersInjector.injectNavigator(fragment, providesNavigatorProvider.get());
      CanvasFragment_MembersInjector.injectUserData(fragment,
          DaggerApplicationComponent.this.provideUserDataProvider.get());
      CanvasFragment_MembersInjector.injectRemoteConfig(fragment,
          DaggerApplicationComponent.this.providesRemoteConfig$app_releaseProvider.get());
      return fragment;
    }

    /**
     * Only the root thumbnail loader is set.
     */
    private CanvasLoadingFragment injectCanvasLoadingFragment(CanvasLoadingFragment fragment) {
      CanvasLoadingFragment_MembersInjector.injectThumbnailLoader(fragment,
          DaggerApplicationComponent.this.provideThumbnailLoaderProvider.get());
      return fragment;
    }

    /**
     * Base members first, then Bluetooth, the follower and the navigator again; both navigator
     * sets use the same memoized instance.
     */
    private ClickerFollowViewerActivity injectClickerFollowViewerActivity(ClickerFollowViewerActivity activity) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(activity,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(activity, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(activity,
          providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(activity,
          DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(activity,
          DaggerApplicationComponent.this.appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(activity,
          DaggerApplicationComponent.this.providesAppUsageTracker$app_releaseProvider.get());
      ClickerFollowViewerActivity_MembersInjector.injectBluetoothCompat(activity,
          DaggerApplicationComponent.this.providesBluetoothCompat$app_releaseProvider.get());
      ClickerFollowViewerActivity_MembersInjector.injectBleFollower(activity,
          DaggerApplicationComponent.this.providesBleFollower$app_releaseProvider.get());
      ClickerFollowViewerActivity_MembersInjector.injectNavigator(activity, providesNavigatorProvider.get());
      return activity;
    }

    /**
     * The presenter comes from navigationPresenter() rather than from a provider field of this
     * component.
     */
    private ClickerNavigationFragment injectClickerNavigationFragment(ClickerNavigationFragment fragment) {
      ClickerNavigationFragment_MembersInjector.injectPresenter(fragment, navigationPresenter());
      return fragment;
    }

    /**
     * Base members, then the login model, user data and a fresh presenter from presenter().
     */
    private ClickerViewerActivity injectClickerViewerActivity(ClickerViewerActivity activity) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(activity,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(activity, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(activity,
          providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(activity,
          DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(activity,
          DaggerApplicationComponent.this.appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(activity,
          DaggerApplicationComponent.this.providesAppUsageTracker$app_releaseProvider.get());
      ClickerViewerActivity_MembersInjector.injectLoginModel(activity,
          DaggerApplicationComponent.this.provideLoginModelProvider.get());
      ClickerViewerActivity_MembersInjector.injectUserData(activity,
          DaggerApplicationComponent.this.provideUserDataProvider.get());
      ClickerViewerActivity_MembersInjector.injectPresenter(activity, presenter());
      return activity;
    }

    private CommentsFragment injectCommentsFragment(CommentsFragment fragment) {
      // Memoized comments presenter, shared by repeat injections.
      CommentsFragment_MembersInjector.injectPresenter(fragment, providesCommentsPresenterProvider.get());
      return fragment;
    }

    /**
     * The navigator and presenter come from this component; the bus and tutorial manager from the
     * root.
     */
    private NavigationFragment injectNavigationFragment(NavigationFragment fragment) {
      NavigationFragment_MembersInjector.injectEventBus(fragment,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      NavigationFragment_MembersInjector.injectNavigator(fragment, providesNavigatorProvider.get());
      NavigationFragment_MembersInjector.injectTutorialManager(fragment,
          DaggerApplicationComponent.this.providesTutorialManager$app_releaseProvider.get());
      NavigationFragment_MembersInjector.injectPresenter(fragment, providesNavigationPresenterProvider.get());
      return fragment;
    }

    /**
     * Base members, then the login model.
     */
    private NextSoltenorViewerActivity injectNextSoltenorViewerActivity(NextSoltenorViewerActivity activity) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(activity,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(activity, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(activity,
          providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(activity,
          DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(activity,
          DaggerApplicationComponent.this.appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(activity,
          DaggerApplicationComponent.this.providesAppUsageTracker$app_releaseProvider.get());
      NextSoltenorViewerActivity_MembersInjector.injectLoginModel(activity,
          DaggerApplicationComponent.this.provideLoginModelProvider.get());
      return activity;
    }

    private PresenterNotesFragment injectPresenterNotesFragment(PresenterNotesFragment fragment) {
      // The presenter comes from presenterNotesPresenter(). No provider field of this component is
      // involved.
      PresenterNotesFragment_MembersInjector.injectPresenter(fragment, presenterNotesPresenter());
      return fragment;
    }

    /**
     * This component's navigator and the root image loader.
     */
    private StoryBoardFragment injectStoryBoardFragment(StoryBoardFragment instance) {
      StoryBoardFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      StoryBoardFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private SoltenorMediaRouteControllerDialogFragment injectSoltenorMediaRouteControllerDialogFragment(
        SoltenorMediaRouteControllerDialogFragment instance) {
      SoltenorMediaRouteControllerDialogFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    /**
     * Each call builds a new presenter; the unqualified event bus resolves to the root field, and
     * the logger comes from presenterNotesLogger().
     */
    private ClickerViewerContract.Presenter presenter() {
      return BleClickerViewerModule_ProvidesClickerViewerPresenterFactory.providesClickerViewerPresenter(bleClickerViewerModule,
          providesEventBusProvider.get(), providesNavigatorProvider.get(), presenterNotesLogger());
    }

    /**
     * New clicker navigation presenter per fragment, holding the one root BleClicker.
     */
    private ClickerNavigationContract.Presenter navigationPresenter() {
      return BleClickerViewerModule_ProvidesBleNavigationPresenterFactory.providesBleNavigationPresenter(bleClickerViewerModule,
          providesBleClicker$app_releaseProvider.get(), providesNavigatorProvider.get(),
          providesEventBusProvider.get(), providesGlassBoxLogger$app_releaseProvider.get());
    }

    /**
     * New presenter-notes presenter per call, sharing this component's navigator.
     */
    private PresenterNotesContract.Presenter presenterNotesPresenter() {
      return PresenterNotesModule_ProvidesPresenterNotesPresenterFactory.providesPresenterNotesPresenter(presenterNotesModule,
          providesNavigatorProvider.get());
    }

    /**
     * New logger per call around the shared LogSender.
     */
    private PresenterNotesLogger presenterNotesLogger() {
      return PresenterNotesModule_ProvidesPresenterNotesLoggerFactory.providesPresenterNotesLogger(presenterNotesModule,
          providesGlassBoxLogger$app_releaseProvider.get());
    }

    @Override
    public void inject(NavigationFragment navigationFragment) {
      injectNavigationFragment(navigationFragment);
    }

    @Override
    public void inject(CanvasFragment canvasFragment) {
      injectCanvasFragment(canvasFragment);
    }

    @Override
    public void inject(CanvasLoadingFragment canvasLoadingFragment) {
      injectCanvasLoadingFragment(canvasLoadingFragment);
    }

    @Override
    public void inject(
        SoltenorMediaRouteControllerDialogFragment soltenorMediaRouteControllerDialogFragment) {
      injectSoltenorMediaRouteControllerDialogFragment(soltenorMediaRouteControllerDialogFragment);
    }

    @Override
    public void inject(StoryBoardFragment storyBoardFragment) {
      injectStoryBoardFragment(storyBoardFragment);
    }

    @Override
    public void inject(BaseSoltenorViewerActivity baseSoltenorViewerActivity) {
      // Sets only the six base members, since the injected type is the base class.
      injectBaseSoltenorViewerActivity(baseSoltenorViewerActivity);
    }

    @Override
    public void inject(NextSoltenorViewerActivity nextSoltenorViewerActivity) {
      injectNextSoltenorViewerActivity(nextSoltenorViewerActivity);
    }

    @Override
    public void inject(ClickerViewerActivity clickerViewerActivity) {
      injectClickerViewerActivity(clickerViewerActivity);
    }

    @Override
    public void inject(ClickerFollowViewerActivity clickerFollowViewerActivity) {
      injectClickerFollowViewerActivity(clickerFollowViewerActivity);
    }

    @Override
    public void inject(CommentsFragment commentsFragment) {
      injectCommentsFragment(commentsFragment);
    }

    @Override
    public void inject(ClickerNavigationFragment clickerNavigationFragment) {
      injectClickerNavigationFragment(clickerNavigationFragment);
    }

    @Override
    public void inject(PresenterNotesFragment presenterNotesFragment) {
      injectPresenterNotesFragment(presenterNotesFragment);
    }

    /**
     * Same memoized Navigator the injected screens receive.
     */
    @Override
    public Navigator navigator() {
      return providesNavigatorProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
      return providesImageLoaderProvider.get();
    }

    @Override
    public SoltenorViewerLogger soltenorViewerLogger() {
      return providesViewerLoggerProvider.get();
    }

    @Override
    public OnBoardingNotificationLogger onBoardingNotificationLogger() {
      return providesOnboardingNotificationLogger$app_releaseProvider.get();
    }
  }

  /**
   * Builder with no stored state; build() creates an implementation that takes no modules.
   */
  private final class SingleFragmentActivityComponentBuilder implements SingleFragmentActivityComponent.Builder {
    @Override
    @Deprecated
    public SingleFragmentActivityComponentBuilder soltenorListModule(SoltenorListModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }
  
    @Override
    public SingleFragmentActivityComponent build() {
      // Each build yields a new component with its own CoreFollowModule.
      return new SingleFragmentActivityComponentImpl();
    }
  }

  /**
   * Subcomponent that holds no providers of its own; every member is read from root providers at
   * injection time.
   */
  private final class SingleFragmentActivityComponentImpl implements SingleFragmentActivityComponent {
    /**
     * Created with the component and reused by every RemotePresentationFragment injection through
     * it.
     */
    private final CoreFollowModule coreFollowModule = new CoreFollowModule();

    /**
     * Five root members; repeated verbatim in the search and list components.
     */
    private CoreOptionsFragment injectCoreOptionsFragment(CoreOptionsFragment instance) {
      CoreOptionsFragment_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      CoreOptionsFragment_MembersInjector.injectNetwork(instance, providesNetworkInfoProvider.get());
      CoreOptionsFragment_MembersInjector.injectBluetoothCompat(instance, providesBluetoothCompat$app_releaseProvider.get());
      CoreOptionsFragment_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      CoreOptionsFragment_MembersInjector.injectSoltenorDownloadPresenter(instance, providesSoltenorDownloadPresenterProvider.get());
      return instance;
    }
  
    /**
     * Application services and user data only.
     */
    private SingleFragmentActivity injectSingleFragmentActivity(SingleFragmentActivity instance) {
      SingleFragmentActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      SingleFragmentActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      return instance;
    }
  
    // ErrorScreenFragment has no injected members.
    @Override
    public void inject(ErrorScreenFragment errorScreenFragment) {
    }
  
    @Override
    public void inject(CoreOptionsFragment coreOptionsFragment) {
      injectCoreOptionsFragment(coreOptionsFragment);
    }
  
    @Override
    public void inject(SingleFragmentActivity singleFragmentActivity) {
      injectSingleFragmentActivity(singleFragmentActivity);
    }

    @Override
    public void inject(RemotePresentationFragment remotePresentationFragment) {
      // Builds a new remote presentation presenter per injection from the root contacts and
      // presentation services.
      RemotePresentationFragment_MembersInjector.injectPresenter(remotePresentationFragment, CoreFollowModule_ProvideRemotePresentationPresenterFactory.provideRemotePresentationPresenter(coreFollowModule, provideContactsServiceProvider.get(), providePresentationServiceProvider.get()));
      // Image loader from the root provider.
      RemotePresentationFragment_MembersInjector.injectImageLoader(remotePresentationFragment, providesImageLoaderProvider.get());
    }
  }

  /**
   * The setter rejects null; build() supplies a default module otherwise.
   */
  private final class LinkRouterActivityComponentBuilder
      implements LinkRouterActivityComponent.Builder {
    private ShareLinkRouterModule shareLinkRouterModule;

    @Override
    public LinkRouterActivityComponentBuilder shareLinkRouterModule(ShareLinkRouterModule shareLinkRouterModule) {
      this.shareLinkRouterModule = checkNotNull(shareLinkRouterModule);
      return this;
    }

    @Override
    public LinkRouterActivityComponent build() {
      // Default module only when none was set.
      if (shareLinkRouterModule == null) {
        this.shareLinkRouterModule = new ShareLinkRouterModule();
      }
      return new LinkRouterActivityComponentImpl(shareLinkRouterModule);
    }
  }

  /**
   * Link router subcomponent; it holds only the module, and each presenter is built per injection.
   */
  private final class LinkRouterActivityComponentImpl implements LinkRouterActivityComponent {
    private final ShareLinkRouterModule shareLinkRouterModule;

    private LinkRouterActivityComponentImpl(ShareLinkRouterModule shareLinkRouterModule) {
      // Stores the module for presenter() and presenter2().
      this.shareLinkRouterModule = shareLinkRouterModule;
    }

    /**
     * Seven root members; ShareLinkRouterActivity's injector repeats these same steps.
     */
    private LinkRouterActivity injectLinkRouterActivity(LinkRouterActivity instance) {
      LinkRouterActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      LinkRouterActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      LinkRouterActivity_MembersInjector.injectPresentationService(instance, providePresentationServiceProvider.get());
      LinkRouterActivity_MembersInjector.injectStorage(instance, providesAppStorageModel$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectOnBoardingNotificationPresenter(instance, providesOnboardingNotificationPresenter$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectNetworkInformation(instance, providesNetworkInfoProvider.get());
      return instance;
    }

    @Override
    public void inject(LinkRouterActivity activity) {
      injectLinkRouterActivity(activity);
    }

    @Override
    public void inject(ShareLinkRouterActivity activity) {
      injectShareLinkRouterActivity(activity);
    }

    @Override
    public void inject(ViewerIdentificationFragment fragment) {
      injectViewerIdentificationFragment(fragment);
    }

    /**
     * The LinkRouterActivity members first, then the subclass presenter and user data; user data
     * is set twice with the same memoized instance.
     */
    private ShareLinkRouterActivity injectShareLinkRouterActivity(ShareLinkRouterActivity instance) {
      LinkRouterActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      LinkRouterActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      LinkRouterActivity_MembersInjector.injectPresentationService(instance, providePresentationServiceProvider.get());
      LinkRouterActivity_MembersInjector.injectStorage(instance, providesAppStorageModel$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectOnBoardingNotificationPresenter(instance, providesOnboardingNotificationPresenter$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectNetworkInformation(instance, providesNetworkInfoProvider.get());
      // A new router presenter per injection.
      ShareLinkRouterActivity_MembersInjector.injectPresenter(instance, presenter());
      ShareLinkRouterActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      return instance;
    }

    private ViewerIdentificationFragment injectViewerIdentificationFragment(ViewerIdentificationFragment instance) {
      // A new identification presenter per fragment.
      ViewerIdentificationFragment_MembersInjector.injectPresenter(instance, presenter2());
      return instance;
    }

    /**
     * Takes the root link service, login model and user data.
     */
    private ShareLinkRouterContract.Presenter presenter() {
      return ShareLinkRouterModule_ProvidesShareLinkRouterPresenterFactory.providesShareLinkRouterPresenter(shareLinkRouterModule, providesSoltenorLinkerAPIProvider.get(), provideLoginModelProvider.get(), provideUserDataProvider.get());
    }

    /**
     * Needs only the analytics service.
     */
    private ViewerIdentificationContract.Presenter presenter2() {
      return ShareLinkRouterModule_ProvidesViewerIdentificationPresenterFactory.providesViewerIdentificationPresenter(shareLinkRouterModule, provideSoltenorAnalyticsServiceProvider.get());
    }
  }

  /**
   * Only CommonViewerModule can be supplied; build() defaults it when absent.
   */
  private final class CoreViewerComponentBuilder implements CoreViewerComponent.Builder {
    private CommonViewerModule commonViewerModule;
  
    @Override
    public CoreViewerComponent build() {
      if(commonViewerModule == null) {
        commonViewerModule = new CommonViewerModule();
      }
      // Each build creates a new core viewer component with its own navigator.
      return new CoreViewerComponentImpl(commonViewerModule);
    }
  
    @Override
    public CoreViewerComponentBuilder commonViewerModule(CommonViewerModule commonViewerModule) {
      this.commonViewerModule = Preconditions.checkNotNull(commonViewerModule);
      return CoreViewerComponentBuilder.this;
    }
  }

  /**
   * Core viewer subcomponent: navigator, navigation presenter and navigation logger are its own,
   * the rest come from the root.
   */
  private final class CoreViewerComponentImpl implements CoreViewerComponent {
    private Provider<Navigator> providesNavigatorProvider;
    private Provider<NavigationContract.Presenter> providesNavigationPresenterProvider;
    private Provider<ViewerNavigationLogger> providesNavigationLoggerProvider;

    private CoreViewerComponentImpl(CommonViewerModule commonViewerModule) {
      initialize(commonViewerModule);
    }

    /**
     * The navigator is assigned first because the presenter and logger take it.
     */
    private void initialize(final CommonViewerModule commonViewerModule) {
      this.providesNavigatorProvider = DoubleCheck.provider(CommonViewerModule_ProvidesNavigatorFactory.create(commonViewerModule));
      this.providesNavigationPresenterProvider = DoubleCheck.provider(CommonViewerModule_ProvidesNavigationPresenterFactory.create(commonViewerModule, providesNavigatorProvider, providesEventBusProvider));
      this.providesNavigationLoggerProvider = DoubleCheck.provider(CommonViewerModule_ProvidesNavigationLoggerFactory.create(commonViewerModule, providesGlassBoxLogger$app_releaseProvider, providesNavigatorProvider));
    }

    /**
     * The navigator and presenter are local; the bus and tutorial manager are root.
     */
    private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
      NavigationFragment_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      NavigationFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      NavigationFragment_MembersInjector.injectTutorialManager(instance, providesTutorialManager$app_releaseProvider.get());
      NavigationFragment_MembersInjector.injectPresenter(instance, providesNavigationPresenterProvider.get());
      return instance;
    }

    /**
     * Mixes this component's navigator with application-wide services. The loader comes from
     * soltenorLoader() rather than from a provider field.
     */
    private CanvasFragment injectCanvasFragment(CanvasFragment instance) {
      CanvasFragment_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      CanvasFragment_MembersInjector.injectSoltenorLoader(instance, soltenorLoader());
      CanvasFragment_MembersInjector.injectSoltenorStateStorage(instance, providesSoltenorStorageModelProvider.get());
      CanvasFragment_MembersInjector.injectNetwork(instance, providesNetworkInfoProvider.get());
      CanvasFragment_MembersInjector.injectVimeoService(instance, provideVideoServiceProvider.get());
      CanvasFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      CanvasFragment_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      CanvasFragment_MembersInjector.injectRemoteConfig(instance, providesRemoteConfig$app_releaseProvider.get());
      return instance;
    }

    /**
     * Only the root thumbnail loader.
     */
    private CanvasLoadingFragment injectCanvasLoadingFragment(
        CanvasLoadingFragment instance) {
      CanvasLoadingFragment_MembersInjector.injectThumbnailLoader(instance, provideThumbnailLoaderProvider.get());
      return instance;
    }

    private SoltenorMediaRouteControllerDialogFragment injectSoltenorMediaRouteControllerDialogFragment(
        SoltenorMediaRouteControllerDialogFragment instance) {
      SoltenorMediaRouteControllerDialogFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    /**
     * This component's navigator and the root image loader.
     */
    private StoryBoardFragment injectStoryBoardFragment(StoryBoardFragment instance) {
      StoryBoardFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      StoryBoardFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    /**
     * CoreSoltenorViewerActivity uses its own injector rather than BaseSoltenorViewerActivity's,
     * so it gets the login model and network info but no analytics service.
     */
    private CoreSoltenorViewerActivity injectCoreSoltenorViewerActivity(
        CoreSoltenorViewerActivity instance) {
      CoreSoltenorViewerActivity_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      CoreSoltenorViewerActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      CoreSoltenorViewerActivity_MembersInjector.injectNetworkInformation(instance, providesNetworkInfoProvider.get());
      // appShortcutsProvider() makes a fresh module call for each activity.
      CoreSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance, appShortcutsProvider());
      CoreSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      CoreSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance, providesNavigationLoggerProvider.get());
      return instance;
    }

    @Override
    public void inject(NavigationFragment navigationFragment) {
      injectNavigationFragment(navigationFragment);
    }

    @Override
    public void inject(CanvasFragment canvasFragment) {
      injectCanvasFragment(canvasFragment);
    }

    @Override
    public void inject(CanvasLoadingFragment canvasLoadingFragment) {
      injectCanvasLoadingFragment(canvasLoadingFragment);
    }

    @Override
    public void inject(
        SoltenorMediaRouteControllerDialogFragment soltenorMediaRouteControllerDialogFragment) {
      injectSoltenorMediaRouteControllerDialogFragment(soltenorMediaRouteControllerDialogFragment);
    }

    @Override
    public void inject(StoryBoardFragment storyBoardFragment) {
      injectStoryBoardFragment(storyBoardFragment);
    }

    @Override
    public void inject(CoreSoltenorViewerActivity coreSoltenorViewerActivity) {
      injectCoreSoltenorViewerActivity(coreSoltenorViewerActivity);
    }

    /**
     * Same memoized navigator as the injected screens.
     */
    @Override
    public Navigator navigator() {
      return providesNavigatorProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
      return providesImageLoaderProvider.get();
    }
  }

  /**
   * The setter rejects null; build() supplies a default module when none was set.
   */
  private final class SoltenorListComponentBuilder implements SoltenorListComponent.Builder {
    private SoltenorListModule soltenorListModule;

    @Override
    public SoltenorListComponentBuilder soltenorListModule(SoltenorListModule soltenorListModule) {
      this.soltenorListModule = checkNotNull(soltenorListModule);
      return this;
    }

    @Override
    public SoltenorListComponent build() {
      // Default module only when the setter was not called.
      if (soltenorListModule == null) {
        this.soltenorListModule = new SoltenorListModule();
      }
      return new SoltenorListComponentImpl(soltenorListModule);
    }
  }

  /**
   * Injects the Soltenor list screens, the options fragment, the list view and the BLE clicker
   * activity. It holds one SoltenorListModule for its whole life.
   */
  private final class SoltenorListComponentImpl implements SoltenorListComponent {
    /**
     * Passed to the repository factory and presenter module methods on every call.
     */
    private final SoltenorListModule soltenorListModule;

    @Override
    public void inject(CoreOptionsFragment fragment) {
      injectCoreOptionsFragment(fragment);
    }

    @Override
    public void inject(YourSoltenorListFragment fragment) {
      injectYourSoltenorListFragment(fragment);
    }

    @Override
    public void inject(BleClickerActivity activity) {
      injectBleClickerActivity(activity);
    }

    @Override
    public void inject(SoltenorListView view) {
      injectSoltenorListView(view);
    }

    @Override
    public void inject(SoltenorListActivity activity) {
      injectSoltenorListActivity(activity);
    }

    /**
     * All five members are read from the outer providers, so this fragment depends on nothing in
     * SoltenorListModule.
     */
    private CoreOptionsFragment injectCoreOptionsFragment(CoreOptionsFragment instance) {
      CoreOptionsFragment_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      CoreOptionsFragment_MembersInjector.injectNetwork(instance, providesNetworkInfoProvider.get());
      CoreOptionsFragment_MembersInjector.injectBluetoothCompat(instance, providesBluetoothCompat$app_releaseProvider.get());
      CoreOptionsFragment_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      CoreOptionsFragment_MembersInjector.injectSoltenorDownloadPresenter(instance, providesSoltenorDownloadPresenterProvider.get());
      return instance;
    }

    /**
     * User data first, then a fresh presenter.
     */
    private YourSoltenorListFragment injectYourSoltenorListFragment(YourSoltenorListFragment instance) {
      YourSoltenorListFragment_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      // This is the YourSoltenorListContract presenter from this inner class, made anew for each
      // fragment injected.
      YourSoltenorListFragment_MembersInjector.injectPresenter(instance, presenter());
      return instance;
    }

    private BleClickerActivity injectBleClickerActivity(BleClickerActivity instance) {
      // Delegates to the root presenter(), so this component adds nothing to the BLE presenter's
      // inputs.
      BleClickerActivity_MembersInjector.injectPresenter(instance, DaggerApplicationComponent.this.presenter());
      return instance;
    }

    /**
     * Three root members.
     */
    private SoltenorListView injectSoltenorListView(SoltenorListView instance) {
      SoltenorListView_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      SoltenorListView_MembersInjector.injectThumbnailLoader(instance, provideThumbnailLoaderProvider.get());
      SoltenorListView_MembersInjector.injectThumbnailColorsStore(instance, providesThumbnailColorsStoreProvider.get());
      return instance;
    }

    /**
     * Resolves five root providers at call time and passes their values into a new factory.
     */
    private DescriptionListRepositoryFactory descriptionListRepositoryFactory() {
      return SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory.providesDescriptionListRepositoryFactory(soltenorListModule, providePresentationServiceProvider.get(), providesDataBaseProvider.get(), providesSoltenorStorageModelProvider.get(), provideLicensePersisterProvider.get(), providesNetworkInfoProvider.get());
    }

    /**
     * Eight members, all from root providers.
     */
    private SoltenorListActivity injectSoltenorListActivity(SoltenorListActivity instance) {
      SoltenorListActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      SoltenorListActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      SoltenorListActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      SoltenorListActivity_MembersInjector.injectTutorialManager(instance, providesTutorialManager$app_releaseProvider.get());
      SoltenorListActivity_MembersInjector.injectGlassBoxLogger(instance, providesGlassBoxLogger$app_releaseProvider.get());
      SoltenorListActivity_MembersInjector.injectRemoteConfig(instance, providesRemoteConfig$app_releaseProvider.get());
      SoltenorListActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      SoltenorListActivity_MembersInjector.injectNetworkInformation(instance, providesNetworkInfoProvider.get());
      return instance;
    }

    /**
     * Only stores the module; the component has no providers of its own.
     */
    private SoltenorListComponentImpl(SoltenorListModule soltenorListModule) {
      this.soltenorListModule = soltenorListModule;
    }

    /**
     * New presenter per fragment; the eight arguments follow the module method order, with
     * descriptionListRepositoryFactory() and appShortcutsProvider() each running a fresh module
     * call.
     */
    private YourSoltenorListContract.Presenter presenter() {
      return SoltenorListModule_ProvidesYourListPresenterFactory.providesYourListPresenter(soltenorListModule, providesNetworkInfoProvider.get(), providesSoltenorDownloadPresenterProvider.get(), descriptionListRepositoryFactory(), providesSoltenorStorageModelProvider.get(), provideUserDataProvider.get(), appShortcutsProvider(), providesGlassBoxLogger$app_releaseProvider.get());
    }
  }

  /**
   * Always creates a new LoginActivityModule; no module can be supplied.
   */
  private final class LoginActivityComponentBuilder implements LoginActivityComponent.Builder {
    @Override
    public LoginActivityComponent build() {
      return new LoginActivityComponentImpl(new LoginActivityModule());
    }
  }

  /**
   * New login subcomponent with its own login provider and presenter.
   */
  private final class LoginActivityComponentImpl implements LoginActivityComponent {
    private Provider<UnifiedLoginProvider> providesLoginProvider;

    private Provider<LoginContract.Presenter> providesLoginPresenterProvider;

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * The memoized presenter first, then application services and the onboarding presenter.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectPresenter(instance, providesLoginPresenterProvider.get());
      LoginActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      LoginActivity_MembersInjector.injectOnBoardingNotificationPresenter(instance, providesOnboardingNotificationPresenter$app_releaseProvider.get());
      return instance;
    }

    /**
     * Delegates wiring to initialize.
     */
    private LoginActivityComponentImpl(LoginActivityModule loginActivityModule) {
      initialize(loginActivityModule);
    }

    private void initialize(final LoginActivityModule loginActivityModule) {
      // Not memoized; its only reader is the memoized presenter below, so it is requested once per
      // component.
      this.providesLoginProvider = LoginActivityModule_ProvidesLoginProviderFactory.create(loginActivityModule);
      // The presenter takes nine providers, including the developer log sender.
      this.providesLoginPresenterProvider = DoubleCheck.provider(LoginActivityModule_ProvidesLoginPresenterFactory.create(loginActivityModule, providesLoginProvider, provideLoginModelProvider, providesNetworkInfoProvider, providesAppPreferenceHelper$app_releaseProvider, providesTapAdapter$app_releaseProvider, providePresentationServiceProvider, providesGlassBoxLogger$app_releaseProvider, providesGlassBoxDevLogger$app_releaseProvider));
    }
  }

  /**
   * Legacy login builder whose module is required.
   */
  private final class LegacyLoginActivityComponentBuilder implements com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityComponent.Builder {
    private com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityModule legacyLoginActivityModule;

    @Override
    public LegacyLoginActivityComponentBuilder loginActivityModule(com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityModule module) {
      // Rejects null; an unset module is caught in build().
      this.legacyLoginActivityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityComponent build() {
      // Throws if the legacy module was never supplied.
      Preconditions.checkBuilderRequirement(legacyLoginActivityModule, com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityModule.class);
      return new LegacyLoginActivityComponentImpl(legacyLoginActivityModule);
    }
  }

  /**
   * Legacy login subcomponent with a single memoized presenter.
   */
  private final class LegacyLoginActivityComponentImpl implements com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityComponent {
    private Provider<com.soltenor.android.viewer.login.legacy.LoginPresenter> providesLoginPresenterProvider;

    private LegacyLoginActivityComponentImpl(com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityModule legacyLoginActivityModule) {
      // Builds the only provider directly in the constructor, with eight root providers including
      // the unmemoized browser availability logger.
      this.providesLoginPresenterProvider = DoubleCheck.provider(com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityModule_ProvidesLoginPresenterFactory.create(legacyLoginActivityModule, providesAppPreferenceHelper$app_releaseProvider, providesNetworkInfoProvider, provideUserDataProvider, provideLoginModelProvider, providePresentationServiceProvider, providesGlassBoxLogger$app_releaseProvider, providesRemoteConfig$app_releaseProvider, provideBrowserAvailabilityLogger$app_releaseProvider));
    }

    @Override
    public void inject(com.soltenor.android.viewer.login.legacy.LoginActivity instance) {
      // The memoized presenter, then application services and the onboarding presenter.
      com.soltenor.android.viewer.login.legacy.LoginActivity_MembersInjector.injectPresenter(instance, providesLoginPresenterProvider.get());
      com.soltenor.android.viewer.login.legacy.LoginActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      com.soltenor.android.viewer.login.legacy.LoginActivity_MembersInjector.injectOnBoardingNotificationPresenter(instance, providesOnboardingNotificationPresenter$app_releaseProvider.get());
    }

    /**
     * The presenter declares no injected members.
     */
    @Override
    public void inject(com.soltenor.android.viewer.login.legacy.LoginPresenter loginPresenter) {
    }
  }

  /**
   * Always creates a new SplashActivityModule.
   */
  private final class SplashActivityComponentBuilder implements SplashActivityComponent.Builder {
    @Override
    public SplashActivityComponent build() {
      return new SplashActivityComponentImpl(new SplashActivityModule());
    }
  }

  /**
   * Splash subcomponent holding one memoized presenter.
   */
  private final class SplashActivityComponentImpl implements SplashActivityComponent {
    private Provider<SplashContract.Presenter> providesSplashPresenterProvider;

    private SplashActivityComponentImpl(SplashActivityModule splashActivityModule) {
      initialize(splashActivityModule);
    }

    private void initialize(final SplashActivityModule splashActivityModule) {
      // The presenter needs only the login model and network info.
      this.providesSplashPresenterProvider = DoubleCheck.provider(SplashActivityModule_ProvidesSplashPresenterFactory.create(splashActivityModule, provideLoginModelProvider, providesNetworkInfoProvider));
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      // The login switcher is unmemoized, so every injection triggers a new module call.
      SplashActivity_MembersInjector.injectLoginSwitcher(instance, provideLoginSwitcherProvider.get());
      // Memoized presenter shared by repeat injections through one component.
      SplashActivity_MembersInjector.injectPresenter(instance, providesSplashPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Collects modules before build(). Each setter rejects null and returns this builder; a later
   * call replaces an earlier one.
   */
  public static final class Builder {
    private AppModule appModule;

    private ConfigModule configModule;

    private NetworkInfoModule networkInfoModule;

    private NetModule netModule;

    private ServiceModule serviceModule;

    private EventbusModule eventbusModule;

    private SessionModule sessionModule;

    private BleClickerModule bleClickerModule;

    private BleCompatModule bleCompatModule;

    private ImageLoaderModule imageLoaderModule;

    private DataModule dataModule;

    private LiveSessionModule liveSessionModule;

    private OnBoardingNotificationModule onBoardingNotificationModule;

    /**
     * Private so instances come only from DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * appModule and netModule have no default and must be set, or build() throws. The other eleven
     * modules default to new instances when unset.
     */
    public ApplicationComponent build() {
      // Checked first, so a missing AppModule is reported even if NetModule is missing too.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (networkInfoModule == null) {
        this.networkInfoModule = new NetworkInfoModule();
      }
      // NetModule is the second required module.
      Preconditions.checkBuilderRequirement(netModule, NetModule.class);
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (eventbusModule == null) {
        this.eventbusModule = new EventbusModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (bleClickerModule == null) {
        this.bleClickerModule = new BleClickerModule();
      }
      if (bleCompatModule == null) {
        this.bleCompatModule = new BleCompatModule();
      }
      if (imageLoaderModule == null) {
        this.imageLoaderModule = new ImageLoaderModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (liveSessionModule == null) {
        this.liveSessionModule = new LiveSessionModule();
      }
      if (onBoardingNotificationModule == null) {
        this.onBoardingNotificationModule = new OnBoardingNotificationModule();
      }
      // Argument order matches the private constructor's parameter list.
      return new DaggerApplicationComponent(appModule, configModule, networkInfoModule, netModule, serviceModule,
          eventbusModule, sessionModule, bleClickerModule, bleCompatModule, imageLoaderModule, dataModule,
          liveSessionModule, onBoardingNotificationModule);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected here; build() then requires the field to be non-null.
      this.appModule = checkNotNull(appModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = checkNotNull(configModule);
      return this;
    }

    public Builder networkInfoModule(NetworkInfoModule networkInfoModule) {
      this.networkInfoModule = checkNotNull(networkInfoModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      // Required in build(), so this setter must be called before build().
      this.netModule = checkNotNull(netModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = checkNotNull(serviceModule);
      return this;
    }

    public Builder eventbusModule(EventbusModule eventbusModule) {
      this.eventbusModule = checkNotNull(eventbusModule);
      return this;
    }

    public Builder sessionModule(SessionModule sessionModule) {
      this.sessionModule = checkNotNull(sessionModule);
      return this;
    }

    public Builder bleClickerModule(BleClickerModule bleClickerModule) {
      this.bleClickerModule = checkNotNull(bleClickerModule);
      return this;
    }

    public Builder bleCompatModule(BleCompatModule bleCompatModule) {
      this.bleCompatModule = checkNotNull(bleCompatModule);
      return this;
    }

    public Builder imageLoaderModule(ImageLoaderModule imageLoaderModule) {
      this.imageLoaderModule = checkNotNull(imageLoaderModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = checkNotNull(dataModule);
      return this;
    }

    public Builder liveSessionModule(LiveSessionModule liveSessionModule) {
      this.liveSessionModule = checkNotNull(liveSessionModule);
      return this;
    }

    public Builder onBoardingNotificationModule(OnBoardingNotificationModule onBoardingNotificationModule) {
      this.onBoardingNotificationModule = checkNotNull(onBoardingNotificationModule);
      return this;
    }
  }
}
