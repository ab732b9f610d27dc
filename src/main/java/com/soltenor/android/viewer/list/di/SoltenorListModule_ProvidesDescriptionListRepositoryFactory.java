/*
 * Turns the module's providesDescriptionListRepository method into a Dagger Factory. It holds the
 * module and a provider of the repository factory, and resolves that provider only when a
 * repository is requested, so building this object creates nothing.
 */
package com.soltenor.android.viewer.list.di;

import com.soltenor.android.viewer.list.DescriptionListRepository;
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorListModule_ProvidesDescriptionListRepositoryFactory
    implements Factory<DescriptionListRepository> {
  private final SoltenorListModule module;
  private final Provider<DescriptionListRepositoryFactory> factoryProvider;

  public SoltenorListModule_ProvidesDescriptionListRepositoryFactory(SoltenorListModule module,
      Provider<DescriptionListRepositoryFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DescriptionListRepository get() {
    return providesDescriptionListRepository(module, factoryProvider.get());
  }

  public static SoltenorListModule_ProvidesDescriptionListRepositoryFactory create(
      SoltenorListModule module, Provider<DescriptionListRepositoryFactory> factoryProvider) {
    return new SoltenorListModule_ProvidesDescriptionListRepositoryFactory(module, factoryProvider);
  }

  public static DescriptionListRepository providesDescriptionListRepository(SoltenorListModule instance,
      DescriptionListRepositoryFactory factory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing repository fails at injection time rather than later at first use.
    return Preconditions.checkNotNullFromProvides(instance.providesDescriptionListRepository(factory));
  }
}
