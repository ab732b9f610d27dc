/*
 * Dagger factory that yields an ExploreListContract.Presenter by passing one value from each of
 * five providers to SoltenorListModule.providesExploreListPresenter. The constructor, or create,
 * stores the module and providers; each get call then asks every provider anew and calls the
 * module method, holding no instance of its own.
 */
package com.soltenor.android.viewer.list.di;

import com.google.gson.e;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.list.SoltenorListModel;
import com.soltenor.android.viewer.list.explore.ExploreListContract;
import com.soltenor.android.viewer.session.UserData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoltenorListModule_ProvidesExploreListPresenterFactory implements Factory<ExploreListContract.Presenter> {
  private final SoltenorListModule module;

  private final Provider<NetworkInformation> networkProvider;

  private final Provider<SoltenorListModel> listModelProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<e> gsonProvider;

  private final Provider<PresentationService> presentationServiceProvider;

  public SoltenorListModule_ProvidesExploreListPresenterFactory(
      SoltenorListModule module,
      Provider<NetworkInformation> networkProvider,
      Provider<SoltenorListModel> listModelProvider,
      Provider<UserData> userDataProvider,
      Provider<e> gsonProvider,
      Provider<PresentationService> presentationServiceProvider) {  
    // These asserts run only when the JVM enables assertions; otherwise a null argument is stored
    // and fails later, in get.
    assert module != null;
    this.module = module;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert listModelProvider != null;
    this.listModelProvider = listModelProvider;
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert presentationServiceProvider != null;
    this.presentationServiceProvider = presentationServiceProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in parameter order and
   * any side effects of their get calls happen in that order.
   */
  @Override
  public ExploreListContract.Presenter get() {    
        // A null from the module method throws NullPointerException with this message rather than
        // reaching the injection site.
        return Preconditions.checkNotNull(
            module.providesExploreListPresenter(networkProvider.get(), listModelProvider.get(), userDataProvider.get(), gsonProvider.get(), presentationServiceProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns the same object the constructor would build.
   */
  public static Factory<ExploreListContract.Presenter> create(
      SoltenorListModule module,
      Provider<NetworkInformation> networkProvider,
      Provider<SoltenorListModel> listModelProvider,
      Provider<UserData> userDataProvider,
      Provider<e> gsonProvider,
      Provider<PresentationService> presentationServiceProvider) {  
    return new SoltenorListModule_ProvidesExploreListPresenterFactory(module, networkProvider, listModelProvider, userDataProvider, gsonProvider, presentationServiceProvider);
  }
}
