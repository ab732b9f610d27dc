/*
 * Fills the injectable fields of the sign-in link router activity from nine providers.
 * injectMembers first sets the eight fields declared by the LinkRouterActivity base class through
 * that class's static injector helpers, then assigns this activity's own presenter field directly.
 * Every call reads each provider again, so whether instances are reused across injections depends
 * on the providers. The static injectPresenter lets a caller set just the presenter without
 * touching any base-class field.
 */
package com.soltenor.android.viewer.login.linkrouter;

import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.canvas.router.LinkRouterActivity_MembersInjector;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.storage.StorageModel;
import com.soltenor.android.viewer.login.LoginSwitcher;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SsoLinkRouterActivity_MembersInjector implements MembersInjector<SsoLinkRouterActivity> {
  private final Provider<ApplicationServices> applicationServicesProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<LoginModel> loginModelProvider;

  private final Provider<PresentationService> presentationServiceProvider;

  private final Provider<StorageModel> storageProvider;

  private final Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider;

  private final Provider<LoginSwitcher> loginSwitcherProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  /**
   * Source of the presenter field, the only target declared on SsoLinkRouterActivity itself.
   */
  private final Provider<SsoLinkRouterContract.Presenter> presenterProvider;

  public SsoLinkRouterActivity_MembersInjector(
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<UserData> userDataProvider, Provider<LoginModel> loginModelProvider,
      Provider<PresentationService> presentationServiceProvider,
      Provider<StorageModel> storageProvider,
      Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider,
      Provider<LoginSwitcher> loginSwitcherProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<SsoLinkRouterContract.Presenter> presenterProvider) {
    this.applicationServicesProvider = applicationServicesProvider;
    this.userDataProvider = userDataProvider;
    this.loginModelProvider = loginModelProvider;
    this.presentationServiceProvider = presentationServiceProvider;
    this.storageProvider = storageProvider;
    this.onBoardingNotificationPresenterProvider = onBoardingNotificationPresenterProvider;
    this.loginSwitcherProvider = loginSwitcherProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on that interface.
   */
  public static MembersInjector<SsoLinkRouterActivity> create(
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<UserData> userDataProvider, Provider<LoginModel> loginModelProvider,
      Provider<PresentationService> presentationServiceProvider,
      Provider<StorageModel> storageProvider,
      Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider,
      Provider<LoginSwitcher> loginSwitcherProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<SsoLinkRouterContract.Presenter> presenterProvider) {
    return new SsoLinkRouterActivity_MembersInjector(applicationServicesProvider, userDataProvider, loginModelProvider, presentationServiceProvider, storageProvider, onBoardingNotificationPresenterProvider, loginSwitcherProvider, networkInformationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SsoLinkRouterActivity instance) {
    // Base-class fields are written through helpers in the base class's package, in the same order
    // as the constructor's parameters.
    LinkRouterActivity_MembersInjector.injectApplicationServices(instance, applicationServicesProvider.get());
    LinkRouterActivity_MembersInjector.injectUserData(instance, userDataProvider.get());
    LinkRouterActivity_MembersInjector.injectLoginModel(instance, loginModelProvider.get());
    LinkRouterActivity_MembersInjector.injectPresentationService(instance, presentationServiceProvider.get());
    LinkRouterActivity_MembersInjector.injectStorage(instance, storageProvider.get());
    LinkRouterActivity_MembersInjector.injectOnBoardingNotificationPresenter(instance, onBoardingNotificationPresenterProvider.get());
    LinkRouterActivity_MembersInjector.injectLoginSwitcher(instance, loginSwitcherProvider.get());
    LinkRouterActivity_MembersInjector.injectNetworkInformation(instance, networkInformationProvider.get());
    // The presenter field has package visibility, so this injector, in the same package, assigns
    // it directly.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(SsoLinkRouterActivity instance,
      SsoLinkRouterContract.Presenter presenter) {
    // Sets only the presenter; none of the base-class fields are changed.
    instance.presenter = presenter;
  }
}
