/*
 * Produces a DataBaseManager by passing the Context from contextProvider to
 * DataModule.providesDataBaseManager, and throws NullPointerException if the module returns null.
 */
package com.soltenor.android.data.di;

import android.content.Context;

import com.soltenor.android.data.db.DataBaseManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesDataBaseManagerFactory implements Factory<DataBaseManager> {
  private final DataModule module;
  private final Provider<Context> contextProvider;

  public DataModule_ProvidesDataBaseManagerFactory(
      DataModule module, 
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DataModule_ProvidesDataBaseManagerFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidesDataBaseManagerFactory(module, contextProvider);
  }

  public static DataBaseManager providesDataBaseManager(DataModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesDataBaseManager(context));
  }

  @Override 
  public DataBaseManager get() {
    // Fetches the Context and repeats the module call on every get(), and keeps no result between
    // calls.
    return providesDataBaseManager(module, contextProvider.get());
  }
}
