/*
 * Fills ShareLinkActivity's logger field. injectMembers fetches a value from the provider on every
 * call, while injectLogger assigns a given logger directly.
 */
package com.soltenor.android.share.link.manage;

import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareLinkActivity_MembersInjector implements MembersInjector<ShareLinkActivity> {
  private final Provider<ShareLinkUserLogger> loggerProvider;

  public ShareLinkActivity_MembersInjector(Provider<ShareLinkUserLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<ShareLinkActivity> create(
      Provider<ShareLinkUserLogger> loggerProvider) {
    return new ShareLinkActivity_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(ShareLinkActivity instance) {
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectLogger(ShareLinkActivity instance, ShareLinkUserLogger logger) {
    // The field is package-private, so this assignment only compiles from the activity's own
    // package.
    instance.logger = logger;
  }
}
