/*
 * Fills the four @Inject fields of NavigationFragment from providers. injectMembers calls get() on
 * each provider once per injection, in the order event bus, navigator, tutorial manager,
 * presenter. It writes each result straight into the fragment's package-private fields. The static
 * helpers let any single field be set on its own.
 */
package com.soltenor.android.canvas.navigation;

import com.soltenor.android.tutorial.TutorialManager;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<NavigationContract.Presenter> presenterProvider;

  public NavigationFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<NavigationContract.Presenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.navigatorProvider = navigatorProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory that does the same as the constructor.
   */
  public static MembersInjector<NavigationFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<NavigationContract.Presenter> presenterProvider) {
    return new NavigationFragment_MembersInjector(
        eventBusProvider, navigatorProvider, tutorialManagerProvider, presenterProvider);
  }

  /**
   * Each call fetches values from the providers again, so injecting the same fragment twice
   * reassigns every field.
   */
  @Override
  public void injectMembers(NavigationFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectTutorialManager(instance, tutorialManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * These are direct field writes, so this class must stay in NavigationFragment's package, where
   * the non-private fields are visible.
   */
  public static void injectEventBus(NavigationFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNavigator(NavigationFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectTutorialManager(
      NavigationFragment instance, TutorialManager tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }

  public static void injectPresenter(
      NavigationFragment instance, NavigationContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
