/*
 * Declares Dagger bindings that turn a Retrofit instance into each network service interface the
 * app injects, with one @Provides method per interface, each marked @Singleton so a component
 * keeps one proxy per service. Every method only calls retrofit.create, so the base URL, client,
 * converters and timeouts all come from whichever Retrofit binding its parameter selects. Nine
 * methods take the unqualified Retrofit and the other four pick a @Named one, so a service moves
 * to a different HTTP setup by changing its qualifier, not its interface.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.collaborators.CollaboratorsService;
import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.network.contacts.ContactsService;
import com.soltenor.android.network.folders.GroupService;
import com.soltenor.android.network.license.LicenseService;
import com.soltenor.android.network.login.LoginService;
import com.soltenor.android.network.mobileservice.MobileService;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.preziopen.xml.RosettaService;
import com.soltenor.android.network.resource.ResourceService;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.network.video.VimeoService;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class ServiceModule {
  @Provides
  @Singleton
  public CollaboratorsService provideCollaboratorService(@Named("backgroundExecutor") Retrofit retrofit) {
    return retrofit.create(CollaboratorsService.class);
  }

  @Provides
  @Singleton
  public CommentsService provideCommentsService(Retrofit retrofit) {
    return retrofit.create(CommentsService.class);
  }

  /**
   * Package-private, unlike its neighbours; the call still compiles because the factory that
   * invokes it sits in this same package, and it would stop compiling if that factory left the
   * package.
   */
  @Provides
  @Singleton
  ContactsService provideContactsService(@Named("contacts") Retrofit retrofit) {
    return retrofit.create(ContactsService.class);
  }

  @Provides
  @Singleton
  public GroupService provideGroupService(Retrofit retrofit) {
    return retrofit.create(GroupService.class);
  }

  @Provides
  @Singleton
  public LicenseService provideLicenseService(Retrofit retrofit) {
    return retrofit.create(LicenseService.class);
  }

  @Provides
  @Singleton
  public LoginService provideLoginService(Retrofit retrofit) {
    return retrofit.create(LoginService.class);
  }

  @Provides
  @Singleton
  public MobileService provideMobileService(Retrofit retrofit) {
    return retrofit.create(MobileService.class);
  }

  @Provides
  @Singleton
  public PresentationService providePresentationService(Retrofit retrofit) {
    return retrofit.create(PresentationService.class);
  }

  @Provides
  @Singleton
  public SoltenorAnalyticsService provideSoltenorAnalyticsService(Retrofit retrofit) {
    return retrofit.create(SoltenorAnalyticsService.class);
  }

  /**
   * Bound to the "highTimeout" Retrofit; the method name differs from the interface name, so
   * search by return type to find where ResourceService comes from.
   */
  @Provides
  @Singleton
  public ResourceService provideSoltenorResourceService(@Named("highTimeout") Retrofit retrofit) {
    return retrofit.create(ResourceService.class);
  }

  @Provides
  @Singleton
  public RosettaService provideRosettaService(@Named("backgroundExecutor") Retrofit retrofit) {
    return retrofit.create(RosettaService.class);
  }

  @Provides
  @Singleton
  public VimeoService provideVideoService(Retrofit retrofit) {
    return retrofit.create(VimeoService.class);
  }

  @Provides
  @Singleton
  public SoltenorLinkService providesSoltenorLinkerAPI(Retrofit retrofit) {
    return retrofit.create(SoltenorLinkService.class);
  }
}
