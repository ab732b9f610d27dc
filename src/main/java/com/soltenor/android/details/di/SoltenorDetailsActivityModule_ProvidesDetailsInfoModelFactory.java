/*
 * Creates a DetailsInfoModel from a CommentsModel and a CollaboratorsModel through
 * SoltenorDetailsActivityModule. The constructor only stores the module and both Providers. get
 * fetches comments first, then collaborators, and the static providesDetailsInfoModel calls the
 * module and throws NullPointerException if it returns null.
 */
package com.soltenor.android.details.di;

import com.soltenor.android.canvas.comment.CommentsModel;
import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.details.info.DetailsInfoModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps no result between calls, so each get calls the module again for its model.
 */
public final class SoltenorDetailsActivityModule_ProvidesDetailsInfoModelFactory implements Factory<DetailsInfoModel> {
  private final SoltenorDetailsActivityModule module;

  private final Provider<CommentsModel> commentsModelProvider;

  private final Provider<CollaboratorsModel> collaboratorsModelProvider;

  public SoltenorDetailsActivityModule_ProvidesDetailsInfoModelFactory(
      SoltenorDetailsActivityModule module, Provider<CommentsModel> commentsModelProvider,
      Provider<CollaboratorsModel> collaboratorsModelProvider) {
    this.module = module;
    this.commentsModelProvider = commentsModelProvider;
    this.collaboratorsModelProvider = collaboratorsModelProvider;
  }

  @Override
  public DetailsInfoModel get() {
    return providesDetailsInfoModel(module, commentsModelProvider.get(), collaboratorsModelProvider.get());
  }

  public static SoltenorDetailsActivityModule_ProvidesDetailsInfoModelFactory create(
      SoltenorDetailsActivityModule module, Provider<CommentsModel> commentsModelProvider,
      Provider<CollaboratorsModel> collaboratorsModelProvider) {
    return new SoltenorDetailsActivityModule_ProvidesDetailsInfoModelFactory(module, commentsModelProvider, collaboratorsModelProvider);
  }

  public static DetailsInfoModel providesDetailsInfoModel(SoltenorDetailsActivityModule instance,
      CommentsModel commentsModel, CollaboratorsModel collaboratorsModel) {
    // Static and public, so the module method can be invoked with values already in hand, skipping
    // the Providers.
    return Preconditions.checkNotNull(instance.providesDetailsInfoModel(commentsModel, collaboratorsModel));
  }
}
