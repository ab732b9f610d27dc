/*
 * Fills the injectable fields of a ShareLinkRouterActivity from nine providers. injectMembers
 * first sets the seven fields declared on LinkRouterActivity through that class's static inject
 * helpers. It then sets the two fields declared on this activity, presenter and userData. Each
 * provider is asked for one value per injectMembers call. The two static helpers at the end let a
 * caller set the subclass fields directly, without building an injector.
 */
package com.soltenor.android.share.link.open;

import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.canvas.router.LinkRouterActivity_MembersInjector;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.storage.StorageModel;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field. Two of them have the type UserData because
 * LinkRouterActivity and ShareLinkRouterActivity each declare a userData field.
 */
public final class ShareLinkRouterActivity_MembersInjector
    implements MembersInjector<ShareLinkRouterActivity> {
  private final Provider<ApplicationServices> applicationServicesProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<LoginModel> loginModelProvider;

  private final Provider<PresentationService> presentationServiceProvider;

  private final Provider<StorageModel> storageProvider;

  private final Provider<OnBoardingNotificationPresenter>
      onBoardingNotificationPresenterProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  private final Provider<ShareLinkRouterContract.Presenter> presenterProvider;

  /**
   * Feeds the userData field declared on ShareLinkRouterActivity, while userDataProvider feeds the
   * one on LinkRouterActivity. Both have the same type, so swapping them in a call to the
   * constructor or create would still compile.
   */
  private final Provider<UserData> userDataProvider2;

  public ShareLinkRouterActivity_MembersInjector(
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<UserData> userDataProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<PresentationService> presentationServiceProvider,
      Provider<StorageModel> storageProvider,
      Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<ShareLinkRouterContract.Presenter> presenterProvider,
      Provider<UserData> userDataProvider2) {
    this.applicationServicesProvider = applicationServicesProvider;
    this.userDataProvider = userDataProvider;
    this.loginModelProvider = loginModelProvider;
    this.presentationServiceProvider = presentationServiceProvider;
    this.storageProvider = storageProvider;
    this.onBoardingNotificationPresenterProvider = onBoardingNotificationPresenterProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.presenterProvider = presenterProvider;
    this.userDataProvider2 = userDataProvider2;
  }

  /**
   * Forwards its nine providers to the constructor in exactly the same order, so the parameter
   * order here must stay in step with the constructor's.
   */
  public static MembersInjector<ShareLinkRouterActivity> create(
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<UserData> userDataProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<PresentationService> presentationServiceProvider,
      Provider<StorageModel> storageProvider,
      Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<ShareLinkRouterContract.Presenter> presenterProvider,
      Provider<UserData> userDataProvider2) {
    return new ShareLinkRouterActivity_MembersInjector(
        applicationServicesProvider,
        userDataProvider,
        loginModelProvider,
        presentationServiceProvider,
        storageProvider,
        onBoardingNotificationPresenterProvider,
        networkInformationProvider,
        presenterProvider,
        userDataProvider2);
  }

  @Override
  public void injectMembers(ShareLinkRouterActivity instance) {
    // Superclass fields are set first, then the subclass ones. The activity's onCreate passes the
    // presenter field to bindPresenter right after injection, and bindPresenter calls bindView on
    // it, so this method must have run with a non-null presenter by then.
    LinkRouterActivity_MembersInjector.injectApplicationServices(instance, applicationServicesProvider.get());
    LinkRouterActivity_MembersInjector.injectUserData(instance, userDataProvider.get());
    LinkRouterActivity_MembersInjector.injectLoginModel(instance, loginModelProvider.get());
    LinkRouterActivity_MembersInjector.injectPresentationService(instance, presentationServiceProvider.get());
    LinkRouterActivity_MembersInjector.injectStorage(instance, storageProvider.get());
    LinkRouterActivity_MembersInjector.injectOnBoardingNotificationPresenter(instance, onBoardingNotificationPresenterProvider.get());
    LinkRouterActivity_MembersInjector.injectNetworkInformation(instance, networkInformationProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectUserData(instance, userDataProvider2.get());
  }

  /**
   * Writes the package-visible field directly, with no check for null and no check of an earlier
   * value.
   */
  public static void injectPresenter(
      ShareLinkRouterActivity instance, ShareLinkRouterContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserData(ShareLinkRouterActivity instance, UserData userData) {
    instance.userData = userData;
  }
}
