/*
 * Supplies UserData by resolving the persister and DataBaseManager providers at get() time. Both
 * are passed to SessionModule.provideUserData, which constructs UserData from them.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.data.db.DataBaseManager;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideUserDataFactory implements Factory<UserData> {
  private final SessionModule module;

  private final Provider<UserDataPersister> userDataPersisterProvider;

  private final Provider<DataBaseManager> dataBaseManagerProvider;

  public SessionModule_ProvideUserDataFactory(SessionModule module,
      Provider<UserDataPersister> userDataPersisterProvider,
      Provider<DataBaseManager> dataBaseManagerProvider) {
    this.module = module;
    this.userDataPersisterProvider = userDataPersisterProvider;
    this.dataBaseManagerProvider = dataBaseManagerProvider;
  }

  @Override
  public UserData get() {
    // The persister provider is read before the database manager provider. This factory keeps
    // neither value nor the result, so each call builds through the module again.
    return provideUserData(module, userDataPersisterProvider.get(), dataBaseManagerProvider.get());
  }

  public static SessionModule_ProvideUserDataFactory create(SessionModule module,
      Provider<UserDataPersister> userDataPersisterProvider,
      Provider<DataBaseManager> dataBaseManagerProvider) {
    return new SessionModule_ProvideUserDataFactory(module, userDataPersisterProvider, dataBaseManagerProvider);
  }

  public static UserData provideUserData(SessionModule instance,
      UserDataPersister userDataPersister, DataBaseManager dataBaseManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns a null UserData,
    // so a null never reaches injected callers.
    return Preconditions.checkNotNullFromProvides(instance.provideUserData(userDataPersister, dataBaseManager));
  }
}
