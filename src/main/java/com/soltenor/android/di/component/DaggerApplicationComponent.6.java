package com.soltenor.android.di.component;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.canvas.comment.CommentsModel;
import com.soltenor.android.canvas.comment.di.CommentsModule;
import com.soltenor.android.canvas.comment.di.CommentsModule_ProvidesCommentsModelFactory;
import com.soltenor.android.collaborators.CollaboratorsActivity;
import com.soltenor.android.collaborators.CollaboratorsActivity_MembersInjector;
import com.soltenor.android.collaborators.CollaboratorsContract;
import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.collaborators.CollaboratorsViewContract;
import com.soltenor.android.collaborators.contact.CollaboratorContactsModel;
import com.soltenor.android.collaborators.di.CollaboratorsComponent;
import com.soltenor.android.collaborators.di.CollaboratorsModule;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorContactsModelFactory;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorCreatePresenterFactory;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorUpdatePresenterFactory;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorsModelFactory;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorsPresenterFactory;
import com.soltenor.android.collaborators.di.CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory;
import com.soltenor.android.collaborators.update.CollaboratorCreateContract;
import com.soltenor.android.collaborators.update.CollaboratorCreateFragment;
import com.soltenor.android.collaborators.update.CollaboratorCreateFragment_MembersInjector;
import com.soltenor.android.collaborators.update.CollaboratorUpdateActivity;
import com.soltenor.android.collaborators.update.CollaboratorUpdateActivity_MembersInjector;
import com.soltenor.android.collaborators.update.CollaboratorUpdateContract;
import com.soltenor.android.collaborators.update.CollaboratorUpdateFragment;
import com.soltenor.android.collaborators.update.CollaboratorUpdateFragment_MembersInjector;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.details.SoltenorDetailsContract;
import com.soltenor.android.details.action.SoltenorActionsContract;
import com.soltenor.android.details.action.SoltenorActionsView;
import com.soltenor.android.details.action.SoltenorActionsView_MembersInjector;
import com.soltenor.android.details.copy.SoltenorCopyContract;
import com.soltenor.android.details.copy.SoltenorCopyDialogFragment;
import com.soltenor.android.details.copy.SoltenorCopyDialogFragment_MembersInjector;
import com.soltenor.android.details.copy.SoltenorCopyModel;
import com.soltenor.android.details.delete.SoltenorDeleteContract;
import com.soltenor.android.details.delete.SoltenorDeleteDialogFragment;
import com.soltenor.android.details.delete.SoltenorDeleteDialogFragment_MembersInjector;
import com.soltenor.android.details.delete.SoltenorDeleteModel;
import com.soltenor.android.details.di.SoltenorDetailsActivityComponent;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesCopyModelFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesCopySoltenorPresenterFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesDetailsInfoModelFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorActionsPresenterFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorDeleteModelFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorDeletePresenterFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorDetailsPresenterFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyModelFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyPresenterFactory;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule_ProvidesRenameSoltenorPresenterFactory;
import com.soltenor.android.details.info.DetailsInfoModel;
import com.soltenor.android.details.info.DetailsInfoView;
import com.soltenor.android.details.info.DetailsInfoView_MembersInjector;
import com.soltenor.android.details.privacy.SoltenorPrivacyContract;
import com.soltenor.android.details.privacy.SoltenorPrivacyModel;
import com.soltenor.android.details.rename.SoltenorRenameContract;
import com.soltenor.android.folders.di.SoltenorFoldersComponent;
import com.soltenor.android.folders.di.SoltenorFoldersModule;
import com.soltenor.android.network.collaborators.CollaboratorsService;
import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.contacts.ContactsService;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.viewer.list.DescriptionListRepository;
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory;
import com.soltenor.android.viewer.list.di.SoltenorListModule;
import com.soltenor.android.viewer.list.di.SoltenorListModule_ProvidesDescriptionListRepositoryFactory;
import com.soltenor.android.viewer.list.di.SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;
import com.squareup.moshi.Moshi;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.List;

import javax.inject.Provider;

import v3.NonNullChecks;
import v3.ProviderWrapper;

/**
 * Application-level component. The inner component classes are non-static, so each one is tied to
 * an instance of this class and reads the shared providers below through
 * DaggerApplicationComponent.this.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * The inner components pass these fields' current values into their factories during
     * initialize(). Each field must therefore be assigned before an inner component is built, or
     * that component keeps a null provider.
     */
    private Provider<PresentationService> providePresentationServiceProvider;
    private Provider<DataBaseProvider> providesDataBaseProvider;
    private Provider<SoltenorStateStorage> providesSoltenorStorageModelProvider;
    private Provider<UserDataPersister> provideLicensePersisterProvider;
    private Provider<SoltenorDownloadPresenter> providesSoltenorDownloadPresenterProvider;
    private Provider<NetworkInformation> providesNetworkInfoProvider;
    private Provider<CollaboratorsService> provideCollaboratorServiceProvider;
    private Provider<ContactsService> provideContactsServiceProvider;
    private Provider<CommentsService> provideCommentsServiceProvider;
    private Provider<TutorialManager> providesTutorialManager$app_releaseProvider;
    private Provider<LogSender> providesGlassBoxLogger$app_releaseProvider;
    private Provider<BluetoothCompat> providesBluetoothCompat$app_releaseProvider;
    private Provider<UserData> provideUserDataProvider;
    private Provider<Moshi> providesMoshiProvider;

    private Provider<DualCache<List<Contact>>> providesContactsCache$app_releaseProvider;
    private Provider<ThumbnailColorsStore> providesThumbnailColorsStoreProvider;

    /**
     * Component for the details screen. It builds its own provider chain on top of the outer
     * providers, so the presenters obtained here are separate from those in
     * CollaboratorsComponentImpl.
     */
    private final class SoltenorDetailsActivityComponentImpl implements SoltenorDetailsActivityComponent {
        private Provider<SoltenorDeleteModel> providesSoltenorDeleteModelProvider;
        private Provider<CollaboratorsModel> providesCollaboratorsModelProvider;
        private Provider<CollaboratorsContract.Presenter> providesCollaboratorsPresenterProvider;
        private Provider<DescriptionListRepositoryFactory> providesDescriptionListRepositoryFactoryProvider;
        private Provider<CollaboratorsViewContract.Presenter> providesCollaboratorsViewPresenterProvider;
        private Provider<CommentsModel> providesCommentsModelProvider;
        private Provider<SoltenorCopyModel> providesCopyModelProvider;
        private Provider<SoltenorCopyContract.Presenter> providesCopySoltenorPresenterProvider;
        private Provider<SoltenorPrivacyModel> providesSoltenorPrivacyModelProvider;
        private Provider<SoltenorPrivacyContract.Presenter> providesSoltenorPrivacyPresenterProvider;
        private Provider<SoltenorRenameContract.Presenter> providesRenameSoltenorPresenterProvider;
        private Provider<DetailsInfoModel> providesDetailsInfoModelProvider;
        private Provider<SoltenorActionsContract.Presenter> providesSoltenorActionsPresenterProvider;
        private Provider<DescriptionListRepository> providesDescriptionListRepositoryProvider;
        private Provider<SoltenorDeleteContract.Presenter> providesSoltenorDeletePresenterProvider;
        private Provider<SoltenorDetailsContract.Presenter> providesSoltenorDetailsPresenterProvider;

        private final CollaboratorsModule collaboratorsModule;

        /**
         * The module is stored before initialize() runs, so collaboratorsModel() sees a non-null
         * module whenever it is called.
         */
        private SoltenorDetailsActivityComponentImpl(SoltenorDetailsActivityModule soltenorDetailsActivityModule,
                SoltenorListModule soltenorListModule, CommentsModule commentsModule,
                CollaboratorsModule collaboratorsModule) {
            this.collaboratorsModule = collaboratorsModule;
            initialize(soltenorDetailsActivityModule, soltenorListModule, commentsModule, collaboratorsModule);
        }

        private CollaboratorsModel collaboratorsModel() {
            return CollaboratorsModule_ProvidesCollaboratorsModelFactory.providesCollaboratorsModel(
                    collaboratorsModule,
                    DaggerApplicationComponent.this.provideCollaboratorServiceProvider.get(),
                    DaggerApplicationComponent.this.provideUserDataProvider.get(),
                    DaggerApplicationComponent.this.providesDataBaseProvider.get(),
                    DaggerApplicationComponent.this.providesMoshiProvider.get());
        }

        /**
         * Order matters here. Each create() or wrap() call receives a provider field's value at
         * the moment of the call. Any provider passed as an argument must be assigned on an
         * earlier line, or a null is captured.
         */
        private void initialize(SoltenorDetailsActivityModule soltenorDetailsActivityModule, SoltenorListModule soltenorListModule,
                CommentsModule commentsModule, CollaboratorsModule collaboratorsModule) {
            // This must come before the repository provider below, which takes it as its source.
            this.providesDescriptionListRepositoryFactoryProvider = SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory.create(soltenorListModule, DaggerApplicationComponent.this.providePresentationServiceProvider, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.providesSoltenorStorageModelProvider, DaggerApplicationComponent.this.provideLicensePersisterProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider);
            this.providesDescriptionListRepositoryProvider = SoltenorListModule_ProvidesDescriptionListRepositoryFactory.create(soltenorListModule, providesDescriptionListRepositoryFactoryProvider);
            // This is read by the details info model provider, so it has to be assigned before
            // that provider.
            this.providesCommentsModelProvider = ProviderWrapper.wrap(CommentsModule_ProvidesCommentsModelFactory.create(commentsModule, DaggerApplicationComponent.this.provideCommentsServiceProvider, DaggerApplicationComponent.this.provideUserDataProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider));

            // Unlike its neighbours, this one is not wrapped. It feeds the details info model, the
            // collaborators presenter and the collaborators view presenter, so it has to be
            // assigned before all three.
            this.providesCollaboratorsModelProvider = CollaboratorsModule_ProvidesCollaboratorsModelFactory.create(collaboratorsModule, DaggerApplicationComponent.this.provideCollaboratorServiceProvider, DaggerApplicationComponent.this.provideUserDataProvider, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.providesMoshiProvider);
            // Combines the comments model and the collaborators model assigned above.
            this.providesDetailsInfoModelProvider = ProviderWrapper.wrap(SoltenorDetailsActivityModule_ProvidesDetailsInfoModelFactory.create(soltenorDetailsActivityModule, this.providesCommentsModelProvider, providesCollaboratorsModelProvider));
            // Depends on the repository provider and the details info provider, so it stays after
            // both.
            this.providesSoltenorDetailsPresenterProvider =
                    ProviderWrapper.wrap(SoltenorDetailsActivityModule_ProvidesSoltenorDetailsPresenterFactory.create(soltenorDetailsActivityModule, this.providesDescriptionListRepositoryProvider, DaggerApplicationComponent.this.providesSoltenorDownloadPresenterProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider, this.providesDetailsInfoModelProvider, DaggerApplicationComponent.this.provideUserDataProvider, DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));

            this.providesCollaboratorsPresenterProvider = ProviderWrapper.wrap(CollaboratorsModule_ProvidesCollaboratorsPresenterFactory.create(collaboratorsModule, providesCollaboratorsModelProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider));

            this.providesSoltenorActionsPresenterProvider = ProviderWrapper.wrap(SoltenorDetailsActivityModule_ProvidesSoltenorActionsPresenterFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.provideUserDataProvider, DaggerApplicationComponent.this.providesBluetoothCompat$app_releaseProvider, DaggerApplicationComponent.this.providesSoltenorDownloadPresenterProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider));

            this.providesCollaboratorsViewPresenterProvider = ProviderWrapper.wrap(CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory.create(collaboratorsModule, providesCollaboratorsModelProvider, DaggerApplicationComponent.this.providesTutorialManager$app_releaseProvider));
            this.providesSoltenorPrivacyModelProvider = ProviderWrapper.wrap(SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyModelFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.providePresentationServiceProvider));
            // Takes the privacy model provider from the previous line.
            this.providesSoltenorPrivacyPresenterProvider = ProviderWrapper.wrap(SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyPresenterFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.provideUserDataProvider, providesSoltenorPrivacyModelProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider, DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));

            this.providesRenameSoltenorPresenterProvider = ProviderWrapper.wrap(SoltenorDetailsActivityModule_ProvidesRenameSoltenorPresenterFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.providePresentationServiceProvider, DaggerApplicationComponent.this.providesDataBaseProvider));
            this.providesSoltenorDeleteModelProvider = ProviderWrapper.wrap(SoltenorDetailsActivityModule_ProvidesSoltenorDeleteModelFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.providesSoltenorStorageModelProvider, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.providePresentationServiceProvider));
            // Takes the delete model provider from the previous line.
            this.providesSoltenorDeletePresenterProvider = ProviderWrapper.wrap(SoltenorDetailsActivityModule_ProvidesSoltenorDeletePresenterFactory.create(soltenorDetailsActivityModule, this.providesSoltenorDeleteModelProvider));
            this.providesCopyModelProvider = ProviderWrapper.wrap(SoltenorDetailsActivityModule_ProvidesCopyModelFactory.create(soltenorDetailsActivityModule, DaggerApplicationComponent.this.providePresentationServiceProvider, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.provideUserDataProvider));
            // Takes the copy model provider from the previous line.
            this.providesCopySoltenorPresenterProvider = ProviderWrapper.wrap(SoltenorDetailsActivityModule_ProvidesCopySoltenorPresenterFactory.create(soltenorDetailsActivityModule, this.providesCopyModelProvider));
        }

        @Override
        public void inject(final CollaboratorsActivity activity) {
            injectCollaboratorsActivity(activity);
        }

        /**
         * The presenter is obtained from the provider at injection time, so each inject() call
         * asks the provider again.
         */
        private CollaboratorsActivity injectCollaboratorsActivity(CollaboratorsActivity instance) {
            CollaboratorsActivity_MembersInjector.injectPresenter(instance, providesCollaboratorsPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(final DetailsInfoView view) {
            injectDetailsInfoView(view);
        }

        private DetailsInfoView injectDetailsInfoView(DetailsInfoView instance) {
            DetailsInfoView_MembersInjector.injectCollaboratorsPresenter(
                    instance,
                    providesCollaboratorsViewPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(final SoltenorActionsView view) {
            injectSoltenorActionsView(view);
        }

        /**
         * Sets two members: the actions presenter from this component and the thumbnail colour
         * store from the outer component.
         */
        private SoltenorActionsView injectSoltenorActionsView(SoltenorActionsView instance) {
            SoltenorActionsView_MembersInjector.injectPresenter(instance, providesSoltenorActionsPresenterProvider.get());
            SoltenorActionsView_MembersInjector.injectThumbnailColorsStore(instance, DaggerApplicationComponent.this.providesThumbnailColorsStoreProvider.get());
            return instance;
        }

        @Override
        public void inject(final SoltenorDeleteDialogFragment fragment) {
            injectSoltenorDeleteDialogFragment(fragment);
        }

        private SoltenorDeleteDialogFragment injectSoltenorDeleteDialogFragment(SoltenorDeleteDialogFragment instance) {
            SoltenorDeleteDialogFragment_MembersInjector.injectPresenter(instance, providesSoltenorDeletePresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(final SoltenorCopyDialogFragment fragment) {
            injectSoltenorCopyDialogFragment(fragment);
        }

        private SoltenorCopyDialogFragment injectSoltenorCopyDialogFragment(SoltenorCopyDialogFragment instance) {
            SoltenorCopyDialogFragment_MembersInjector.injectPresenter(instance, providesCopySoltenorPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Holds the modules set on it. Each setter returns this so calls can be chained.
     */
    private final class SoltenorFoldersComponentBuilder implements SoltenorFoldersComponent.Builder {
        private SoltenorFoldersModule soltenorFoldersModule;

        private SoltenorListModule soltenorListModule;

        @Override
        public SoltenorFoldersComponentBuilder soltenorFoldersModule(SoltenorFoldersModule soltenorFoldersModule) {
            // Passes the module through NonNullChecks before storing it.
            this.soltenorFoldersModule = NonNullChecks.checkNotNull(soltenorFoldersModule);
            return this;
        }

        @Override
        public SoltenorFoldersComponentBuilder soltenorListModule(SoltenorListModule soltenorListModule) {
            this.soltenorListModule = NonNullChecks.checkNotNull(soltenorListModule);
            return this;
        }
    }

    /**
     * Builder for the collaborators component. A module set here is used as is; otherwise build()
     * creates a default one.
     */
    private final class CollaboratorsComponentBuilder implements CollaboratorsComponent.Builder {
        private CollaboratorsModule collaboratorsModule;

        @Override
        public CollaboratorsComponentBuilder collaboratorsModule(CollaboratorsModule collaboratorsModule) {
            this.collaboratorsModule = NonNullChecks.checkNotNull(collaboratorsModule);
            return this;
        }

        @Override
        public CollaboratorsComponent build() {
            // This falls back to a default module only when none was set. A module passed through
            // collaboratorsModule() is kept.
            if (collaboratorsModule == null) {
                this.collaboratorsModule = new CollaboratorsModule();
            }
            // Each build() call creates a new component with its own provider chain, so two builds
            // do not share presenters through these providers.
            return new CollaboratorsComponentImpl(collaboratorsModule);
        }
    }

    /**
     * Component for the collaborator list, create and update screens. It has its own
     * providesCollaboratorsPresenterProvider, separate from the one in the details component.
     */
    private final class CollaboratorsComponentImpl implements CollaboratorsComponent {
        private Provider<CollaboratorsModel> providesCollaboratorsModelProvider;
        private Provider<CollaboratorsContract.Presenter> providesCollaboratorsPresenterProvider;

        private Provider<CollaboratorContactsModel> providesCollaboratorContactsModelProvider;
        private Provider<CollaboratorCreateContract.Presenter> providesCollaboratorCreatePresenterProvider;
        private Provider<CollaboratorUpdateContract.Presenter> providesCollaboratorUpdatePresenterProvider;

        private final CollaboratorsModule collaboratorsModule;

        /**
         * The field is assigned before initialize(), because collaboratorsModel() reads it rather
         * than the constructor argument.
         */
        private CollaboratorsComponentImpl(CollaboratorsModule collaboratorsModule) {
            this.collaboratorsModule = collaboratorsModule;
            initialize(collaboratorsModule);
        }

        /**
         * Calls the module method directly and gets each outer dependency at call time. It does
         * not go through providesCollaboratorsModelProvider, so the outer providers must already
         * be set when it runs.
         */
        private CollaboratorsModel collaboratorsModel() {
            return CollaboratorsModule_ProvidesCollaboratorsModelFactory.providesCollaboratorsModel(
                    collaboratorsModule,
                    DaggerApplicationComponent.this.provideCollaboratorServiceProvider.get(),
                    DaggerApplicationComponent.this.provideUserDataProvider.get(),
                    DaggerApplicationComponent.this.providesDataBaseProvider.get(),
                    DaggerApplicationComponent.this.providesMoshiProvider.get());
        }

        /**
         * As in the details component, every provider passed to a factory must be assigned on an
         * earlier line. The collaborators model provider comes first because three of the
         * presenters below take it.
         */
        private void initialize(final CollaboratorsModule collaboratorsModule) {
            this.providesCollaboratorsModelProvider =
                    CollaboratorsModule_ProvidesCollaboratorsModelFactory.create(collaboratorsModule, DaggerApplicationComponent.this.provideCollaboratorServiceProvider, DaggerApplicationComponent.this.provideUserDataProvider, DaggerApplicationComponent.this.providesDataBaseProvider, DaggerApplicationComponent.this.providesMoshiProvider);

            this.providesCollaboratorsPresenterProvider = ProviderWrapper.wrap(
                    CollaboratorsModule_ProvidesCollaboratorsPresenterFactory.create(collaboratorsModule, this.providesCollaboratorsModelProvider, DaggerApplicationComponent.this.providesNetworkInfoProvider));

            // The contacts model has to be ready before the create presenter, which is the one
            // that takes it.
            this.providesCollaboratorContactsModelProvider = ProviderWrapper.wrap(
                    CollaboratorsModule_ProvidesCollaboratorContactsModelFactory.create(collaboratorsModule, DaggerApplicationComponent.this.provideContactsServiceProvider, DaggerApplicationComponent.this.providesContactsCache$app_releaseProvider));

            // provideUserDataProvider and providesNetworkInfoProvider are unqualified here. They
            // resolve to the outer component's fields only because this class declares no fields
            // with those names. Adding a field with one of these names here would change which
            // provider gets captured.
            this.providesCollaboratorCreatePresenterProvider = ProviderWrapper.wrap(
                    CollaboratorsModule_ProvidesCollaboratorCreatePresenterFactory.create(collaboratorsModule, providesCollaboratorsModelProvider, provideUserDataProvider, providesNetworkInfoProvider, providesCollaboratorContactsModelProvider));

            // The update presenter uses the same collaborators model provider as the list and
            // create presenters.
            this.providesCollaboratorUpdatePresenterProvider = ProviderWrapper.wrap(
                    CollaboratorsModule_ProvidesCollaboratorUpdatePresenterFactory.create(collaboratorsModule, providesCollaboratorsModelProvider, providesNetworkInfoProvider));
        }

        @Override
        public void inject(final CollaboratorsActivity activity) {
            injectCollaboratorsActivity(activity);
        }

        private CollaboratorsActivity injectCollaboratorsActivity(CollaboratorsActivity instance) {
            CollaboratorsActivity_MembersInjector.injectPresenter(instance, providesCollaboratorsPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(final CollaboratorUpdateActivity activity) {
            injectCollaboratorUpdateActivity(activity);
        }

        /**
         * Unlike the other inject methods here, this one supplies the model from
         * collaboratorsModel() rather than a presenter from a provider field.
         */
        private CollaboratorUpdateActivity injectCollaboratorUpdateActivity(CollaboratorUpdateActivity instance) {
            CollaboratorUpdateActivity_MembersInjector.injectCollaboratorsModel(instance, collaboratorsModel());
            return instance;
        }

        @Override
        public void inject(final CollaboratorCreateFragment fragment) {
            injectCollaboratorCreateFragment(fragment);
        }

        private CollaboratorCreateFragment injectCollaboratorCreateFragment(CollaboratorCreateFragment instance) {
            CollaboratorCreateFragment_MembersInjector.injectPresenter(instance, providesCollaboratorCreatePresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(final CollaboratorUpdateFragment fragment) {
            injectCollaboratorUpdateFragment(fragment);
        }

        private CollaboratorUpdateFragment injectCollaboratorUpdateFragment(CollaboratorUpdateFragment instance) {
            CollaboratorUpdateFragment_MembersInjector.injectPresenter(instance, providesCollaboratorUpdatePresenterProvider.get());
            return instance;
        }
    }

}
