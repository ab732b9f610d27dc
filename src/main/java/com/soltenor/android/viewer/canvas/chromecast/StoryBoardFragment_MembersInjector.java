/*
 * Dagger members injector for StoryBoardFragment that stores a provider and, when asked to inject,
 * writes the value returned by that provider into the fragment's spiceManager field.
 */
package com.soltenor.android.viewer.canvas.chromecast;

import com.octo.android.robospice.a_2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryBoardFragment_MembersInjector
    implements MembersInjector<StoryBoardFragment> {
  private final Provider<a_2> spiceManagerProvider;

  public StoryBoardFragment_MembersInjector(Provider<a_2> spiceManagerProvider) {
    assert spiceManagerProvider != null;
    this.spiceManagerProvider = spiceManagerProvider;
  }

  public static MembersInjector<StoryBoardFragment> create(Provider<a_2> spiceManagerProvider) {
    return new StoryBoardFragment_MembersInjector(spiceManagerProvider);
  }

  @Override
  public void injectMembers(StoryBoardFragment instance) {
    // Rejects a null fragment before the provider is called, so a null target never triggers a
    // get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.spiceManager = spiceManagerProvider.get();
  }

  /**
   * Static form for callers that hold a provider but no injector; it has no null check, so a null
   * instance fails with a NullPointerException on the field write.
   */
  public static void injectSpiceManager(StoryBoardFragment instance,
      Provider<a_2> spiceManagerProvider) {
    instance.spiceManager = spiceManagerProvider.get();
  }
}
