/*
 * Adapts the module's providesCoreDescriptionListRepository method to Dagger's Factory interface.
 * get() pulls a DescriptionListRepositoryFactory from its provider and passes it, with the stored
 * module, to the static helper, which calls the module and rejects a null result.
 */
package com.soltenor.android.viewer.list.di;

import com.soltenor.android.viewer.list.DescriptionListRepository;
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorListModule_ProvidesCoreDescriptionListRepositoryFactory
    implements Factory<DescriptionListRepository> {
  private final SoltenorListModule module;
  private final Provider<DescriptionListRepositoryFactory> factoryProvider;

  public SoltenorListModule_ProvidesCoreDescriptionListRepositoryFactory(SoltenorListModule module,
      Provider<DescriptionListRepositoryFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DescriptionListRepository get() {
    // Nothing is cached here, so each call resolves the provider and runs the module method again;
    // any reuse depends on how this factory is wrapped.
    return providesCoreDescriptionListRepository(module, factoryProvider.get());
  }

  public static SoltenorListModule_ProvidesCoreDescriptionListRepositoryFactory create(
      SoltenorListModule module, Provider<DescriptionListRepositoryFactory> factoryProvider) {
    return new SoltenorListModule_ProvidesCoreDescriptionListRepositoryFactory(module, factoryProvider);
  }

  public static DescriptionListRepository providesCoreDescriptionListRepository(SoltenorListModule instance,
      DescriptionListRepositoryFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.providesCoreDescriptionListRepository(factory));
  }
}
