/*
 * Builds a CollaboratorContactsModel on demand. Each time, it pulls a ContactsService and a
 * contact-list cache from their providers, hands them to the module's provider method and rejects
 * a null result. The module and both providers are fixed at construction, and nothing is resolved
 * until get runs.
 */
package com.soltenor.android.collaborators.di;

import com.soltenor.android.collaborators.contact.CollaboratorContactsModel;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.contacts.ContactsService;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollaboratorsModule_ProvidesCollaboratorContactsModelFactory implements Factory<CollaboratorContactsModel> {
  private final CollaboratorsModule module;

  private final Provider<ContactsService> serviceProvider;

  private final Provider<DualCache<List<Contact>>> cacheProvider;

  public CollaboratorsModule_ProvidesCollaboratorContactsModelFactory(CollaboratorsModule module,
      Provider<ContactsService> serviceProvider,
      Provider<DualCache<List<Contact>>> cacheProvider) {  
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Each call asks both providers again and calls the module again; this class keeps no instance,
   * so repeated calls can yield different models unless the caller caches them.
   */
  @Override
  public CollaboratorContactsModel get() {  
    return providesCollaboratorContactsModel(module, serviceProvider.get(), cacheProvider.get());
  }

  /**
   * Static shortcut with the same arguments as the constructor.
   */
  public static CollaboratorsModule_ProvidesCollaboratorContactsModelFactory create(CollaboratorsModule module,
      Provider<ContactsService> serviceProvider,
      Provider<DualCache<List<Contact>>> cacheProvider) {  
    return new CollaboratorsModule_ProvidesCollaboratorContactsModelFactory(module, serviceProvider, cacheProvider);
  }

  /**
   * Usable without a factory instance. Preconditions.checkNotNullFromProvides throws
   * NullPointerException if the module method returns null, so a consumer never receives null.
   */
  public static CollaboratorContactsModel providesCollaboratorContactsModel(CollaboratorsModule instance,
       ContactsService service, DualCache<List<Contact>> cache) {  
    return Preconditions.checkNotNullFromProvides(instance.providesCollaboratorContactsModel(service, cache));
  }
}
