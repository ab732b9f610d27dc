/*
 * Supplies a ParticipantsModel to Dagger by passing a SpiceManager from the provider to the
 * module's providesParticipantsModel.
 */
package com.soltenor.android.viewer.list.di;

import com.octo.android.robospice.SpiceManager;
import com.soltenor.android.viewer.list.ParticipantsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoltenorListModule_ProvidesParticipantsModelFactory implements Factory<ParticipantsModel> {
  private final SoltenorListModule module;
  private final Provider<SpiceManager> spiceManagerProvider;

  public SoltenorListModule_ProvidesParticipantsModelFactory(SoltenorListModule module, Provider<SpiceManager> spiceManagerProvider) {  
    assert module != null;
    this.module = module;
    assert spiceManagerProvider != null;
    this.spiceManagerProvider = spiceManagerProvider;
  }

  @Override
  public ParticipantsModel get() {  
    // Each call asks the provider and the module again rather than reusing an earlier result. If
    // the module returns null, checkNotNull throws NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.providesParticipantsModel(spiceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParticipantsModel> create(SoltenorListModule module, Provider<SpiceManager> spiceManagerProvider) {  
    return new SoltenorListModule_ProvidesParticipantsModelFactory(module, spiceManagerProvider);
  }
}
