/*
 * Fills each @Inject field of WelcomeActivity from its own Provider for Dagger. The constructor,
 * or create, stores eight providers. injectMembers then calls get on every one for each activity
 * passed in, so whether activities share instances depends on how the providers are scoped. The
 * static inject methods each set one field from a given provider and leave the rest untouched.
 * Values only flow into the activity; nothing is read back from it.
 */
package com.soltenor.android.viewer.welcome;

import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import de.greenrobot.event.c;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  /**
   * One provider per injected field, fixed at construction; each get call supplies the value for
   * one injection.
   */
  private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;
  private final Provider<ApplicationServices> applicationServicesProvider;
  private final Provider<NetworkInformation> networkProvider;
  private final Provider<c> eventBusProvider;
  private final Provider<UserData> userDataProvider;
  private final Provider<LoginModel> loginModelProvider;
  private final Provider<SoltenorLinkService> soltenorLinkServiceProvider;
  private final Provider<PresentationService> presentationServiceProvider;

  public WelcomeActivity_MembersInjector(Provider<AppPreferenceHelper> appPreferenceHelperProvider, Provider<ApplicationServices> applicationServicesProvider, Provider<NetworkInformation> networkProvider, Provider<c> eventBusProvider, Provider<UserData> userDataProvider, Provider<LoginModel> loginModelProvider, Provider<SoltenorLinkService> soltenorLinkServiceProvider, Provider<PresentationService> presentationServiceProvider) {  
    // These asserts only run when assertions are enabled, so with them off a null provider is
    // stored and fails later at its first get call.
    assert appPreferenceHelperProvider != null;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;  
    assert applicationServicesProvider != null;
    this.applicationServicesProvider = applicationServicesProvider;  
    assert networkProvider != null;
    this.networkProvider = networkProvider;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;  
    assert loginModelProvider != null;
    this.loginModelProvider = loginModelProvider;  
    assert soltenorLinkServiceProvider != null;
    this.soltenorLinkServiceProvider = soltenorLinkServiceProvider;  
    assert presentationServiceProvider != null;
    this.presentationServiceProvider = presentationServiceProvider;
  }

  public static MembersInjector<WelcomeActivity> create(Provider<AppPreferenceHelper> appPreferenceHelperProvider, Provider<ApplicationServices> applicationServicesProvider, Provider<NetworkInformation> networkProvider, Provider<c> eventBusProvider, Provider<UserData> userDataProvider, Provider<LoginModel> loginModelProvider, Provider<SoltenorLinkService> soltenorLinkServiceProvider, Provider<PresentationService> presentationServiceProvider) {  
      // Forwards to the constructor, so the argument order must match the constructor's parameter
      // order exactly.
      return new WelcomeActivity_MembersInjector(appPreferenceHelperProvider, applicationServicesProvider, networkProvider, eventBusProvider, userDataProvider, loginModelProvider, soltenorLinkServiceProvider, presentationServiceProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {  
    // A null activity is rejected before any provider is called, so a bad call leaves every
    // provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; if a provider throws, the fields after it on this
    // activity stay unset.
    instance.appPreferenceHelper = appPreferenceHelperProvider.get();  
    instance.applicationServices = applicationServicesProvider.get();  
    instance.network = networkProvider.get();  
    instance.eventBus = eventBusProvider.get();  
    instance.userData = userDataProvider.get();  
    instance.loginModel = loginModelProvider.get();  
    instance.soltenorLinkService = soltenorLinkServiceProvider.get();  
    instance.presentationService = presentationServiceProvider.get();
  }

  /**
   * Sets only appPreferenceHelper from the given provider; each static method below does the same
   * for its one field.
   */
  public static void injectAppPreferenceHelper(WelcomeActivity instance, Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    instance.appPreferenceHelper = appPreferenceHelperProvider.get();
  }

  public static void injectApplicationServices(WelcomeActivity instance, Provider<ApplicationServices> applicationServicesProvider) {
    instance.applicationServices = applicationServicesProvider.get();
  }

  public static void injectNetwork(WelcomeActivity instance, Provider<NetworkInformation> networkProvider) {
    instance.network = networkProvider.get();
  }

  public static void injectEventBus(WelcomeActivity instance, Provider<c> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectUserData(WelcomeActivity instance, Provider<UserData> userDataProvider) {
    instance.userData = userDataProvider.get();
  }

  public static void injectLoginModel(WelcomeActivity instance, Provider<LoginModel> loginModelProvider) {
    instance.loginModel = loginModelProvider.get();
  }

  public static void injectSoltenorLinkService(WelcomeActivity instance, Provider<SoltenorLinkService> soltenorLinkServiceProvider) {
    instance.soltenorLinkService = soltenorLinkServiceProvider.get();
  }

  public static void injectPresentationService(WelcomeActivity instance, Provider<PresentationService> presentationServiceProvider) {
    instance.presentationService = presentationServiceProvider.get();
  }
}
