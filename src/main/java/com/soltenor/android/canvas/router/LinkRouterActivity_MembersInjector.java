/*
 * Fills the seven injected fields of a LinkRouterActivity from Dagger providers. create or the
 * constructor captures one provider per dependency. injectMembers then calls get() on each
 * provider once per activity and assigns the results in a fixed order: application services, user
 * data, login model, presentation service, storage, onboarding notification presenter and network
 * information. Each field also has a static inject method that assigns one value directly, which
 * injectMembers uses. Because those methods write the fields directly, the fields must be
 * accessible from this package.
 */
package com.soltenor.android.canvas.router;

import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.storage.StorageModel;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkRouterActivity_MembersInjector implements MembersInjector<LinkRouterActivity> {
    private final Provider<ApplicationServices> applicationServicesProvider;
    private final Provider<UserData> userDataProvider;
    private final Provider<LoginModel> loginModelProvider;
    private final Provider<PresentationService> presentationServiceProvider;
    private final Provider<StorageModel> storageProvider;
    private final Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider;
    private final Provider<NetworkInformation> networkInformationProvider;

    public LinkRouterActivity_MembersInjector(Provider<ApplicationServices> applicationServicesProvider, Provider<UserData> userDataProvider, Provider<LoginModel> loginModelProvider, Provider<PresentationService> presentationServiceProvider, Provider<StorageModel> storageProvider, Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider, Provider<NetworkInformation> networkInformationProvider) {
        this.applicationServicesProvider = applicationServicesProvider;
        this.userDataProvider = userDataProvider;
        this.loginModelProvider = loginModelProvider;
        this.presentationServiceProvider = presentationServiceProvider;
        this.storageProvider = storageProvider;
        this.onBoardingNotificationPresenterProvider = onBoardingNotificationPresenterProvider;
        this.networkInformationProvider = networkInformationProvider;
    }

    public static MembersInjector<LinkRouterActivity> create(Provider<ApplicationServices> applicationServicesProvider, Provider<UserData> userDataProvider, Provider<LoginModel> loginModelProvider, Provider<PresentationService> presentationServiceProvider, Provider<StorageModel> storageProvider, Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider, Provider<NetworkInformation> networkInformationProvider) {
        return new LinkRouterActivity_MembersInjector(applicationServicesProvider, userDataProvider, loginModelProvider, presentationServiceProvider, storageProvider, onBoardingNotificationPresenterProvider, networkInformationProvider);
    }

    /**
     * Every call asks each provider afresh. Whether the same instances come back depends on the
     * providers' scoping, not on this class.
     */
    @Override
    public void injectMembers(LinkRouterActivity instance) {
        injectApplicationServices(instance, applicationServicesProvider.get());
        injectUserData(instance, userDataProvider.get());
        injectLoginModel(instance, loginModelProvider.get());
        injectPresentationService(instance, presentationServiceProvider.get());
        injectStorage(instance, storageProvider.get());
        injectOnBoardingNotificationPresenter(instance, onBoardingNotificationPresenterProvider.get());
        injectNetworkInformation(instance, networkInformationProvider.get());
    }

    /**
     * Assigns without checks, so a null value is stored as null.
     */
    public static void injectApplicationServices(LinkRouterActivity instance, ApplicationServices applicationServices) {
        instance.applicationServices = applicationServices;
    }

    public static void injectUserData(LinkRouterActivity instance, UserData userData) {
        instance.userData = userData;
    }

    public static void injectLoginModel(LinkRouterActivity instance, LoginModel loginModel) {
        instance.loginModel = loginModel;
    }

    public static void injectPresentationService(LinkRouterActivity instance, PresentationService presentationService) {
        instance.presentationService = presentationService;
    }

    public static void injectStorage(LinkRouterActivity instance, StorageModel storage) {
        instance.storage = storage;
    }

    public static void injectOnBoardingNotificationPresenter(LinkRouterActivity instance, OnBoardingNotificationPresenter onBoardingNotificationPresenter) {
        instance.onBoardingNotificationPresenter = onBoardingNotificationPresenter;
    }

    public static void injectNetworkInformation(LinkRouterActivity instance, NetworkInformation networkInformation) {
        instance.networkInformation = networkInformation;
    }
}
