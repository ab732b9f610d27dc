/*
 * Supplies a ProfileContract.Presenter to Dagger's object graph from three dependencies: a
 * ProfileModel, an AppShortcutsProvider and an OnBoardingNotificationPresenter. Each get()
 * resolves all three providers and hands the results, together with the stored module, to the
 * static proxy, which calls ProfileModule.provideProfilePresenter. The factory caches nothing, so
 * scoping is left to whatever wraps it, and a null presenter is turned into an exception instead
 * of being injected.
 */
package com.soltenor.android.profile.di;

import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.profile.ProfileContract;
import com.soltenor.android.profile.ProfileModel;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfilePresenterFactory implements Factory<ProfileContract.Presenter> {
    private final ProfileModule module;
    private final Provider<ProfileModel> modelProvider;
    private final Provider<AppShortcutsProvider> appShortcutsProvider;
    private final Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider;

    public ProfileModule_ProvideProfilePresenterFactory(ProfileModule module, Provider<ProfileModel> modelProvider, Provider<AppShortcutsProvider> appShortcutsProvider, Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
        this.appShortcutsProvider = appShortcutsProvider;
        this.onBoardingNotificationPresenterProvider = onBoardingNotificationPresenterProvider;
    }

    @Override
    public ProfileContract.Presenter get() {
        // The providers are called in argument order (model, shortcuts, onboarding presenter),
        // each once per get(), so a model that is not scoped is created afresh for every
        // presenter.
        return provideProfilePresenter(module, modelProvider.get(), appShortcutsProvider.get(), onBoardingNotificationPresenterProvider.get());
    }

    public static ProfileModule_ProvideProfilePresenterFactory create(ProfileModule module, Provider<ProfileModel> modelProvider, Provider<AppShortcutsProvider> appShortcutsProvider, Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider) {
      return new ProfileModule_ProvideProfilePresenterFactory(module, modelProvider, appShortcutsProvider, onBoardingNotificationPresenterProvider);
    }

    /**
     * Proxies {@link ProfileModule#provideProfilePresenter(ProfileModel, AppShortcutsProvider,
     * OnBoardingNotificationPresenter)}.
     */
    public static ProfileContract.Presenter provideProfilePresenter(ProfileModule instance, ProfileModel model, AppShortcutsProvider appShortcutsProvider, OnBoardingNotificationPresenter onBoardingNotificationPresenter) {
      // Preconditions.checkNotNullFromProvides throws on a null module result, so callers never
      // receive a null presenter.
      return Preconditions.checkNotNullFromProvides(instance.provideProfilePresenter(model, appShortcutsProvider, onBoardingNotificationPresenter));
    }
}
