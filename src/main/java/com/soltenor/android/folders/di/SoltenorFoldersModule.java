/*
 * Supplies Dagger with the presenters and the folder model for the folder screens. Every binding
 * is activity-scoped, so a component reuses one instance of each. The list, create and move
 * presenters take the shared folders model, and each gets its own new FoldersLogger that wraps the
 * injected LogSender. The single-folder presenter instead depends on the folder model built here
 * from presentation, state storage, download, repository and network services. Both the list
 * presenter and the folder model receive the repository qualified as "next_description_repo".
 */
package com.soltenor.android.folders.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.folders.FoldersLogger;
import com.soltenor.android.folders.create.SoltenorFoldersCreateContract;
import com.soltenor.android.folders.create.SoltenorFoldersCreatePresenter;
import com.soltenor.android.folders.folder.SoltenorFolderContract;
import com.soltenor.android.folders.folder.SoltenorFolderModel;
import com.soltenor.android.folders.folder.SoltenorFolderModelImpl;
import com.soltenor.android.folders.folder.SoltenorFolderPresenter;
import com.soltenor.android.folders.list.SoltenorFolderListContract;
import com.soltenor.android.folders.list.SoltenorFolderListPresenter;
import com.soltenor.android.folders.model.SoltenorFoldersModel;
import com.soltenor.android.folders.move.SoltenorMoveToFoldersContract;
import com.soltenor.android.folders.move.SoltenorMoveToFoldersPresenter;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.viewer.list.DescriptionListRepository;
import com.soltenor.android.viewer.session.UserData;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class SoltenorFoldersModule {
    /**
     * Builds the list presenter. Its repository must come from the binding named
     * "next_description_repo", and the LogSender is wrapped in a FoldersLogger rather than passed
     * through directly.
     */
    @Provides
    @ActivityScope
    public SoltenorFolderListContract.Presenter providesSoltenorFolderListPresenter(SoltenorFoldersModel model,
            @Named("next_description_repo") DescriptionListRepository descriptionListRepository,
            UserData userData,
            NetworkInformation networkInformation,
            LogSender glassBoxLogger) {
        // A FoldersLogger is created on each call, but the activity scope means this runs once per
        // component.
        return new SoltenorFolderListPresenter(model, descriptionListRepository, userData, networkInformation, new FoldersLogger(glassBoxLogger));
    }

    @Provides
    @ActivityScope
    public SoltenorFolderModel providesSoltenorFolderModel(PresentationService presentationService, SoltenorStateStorage soltenorStateStorage,
                                                     @Named("next_description_repo") DescriptionListRepository descriptionListRepository,
                                                     SoltenorDownloadPresenter soltenorDownloadPresenter,
                                                     NetworkInformation networkInformation) {
        // The constructor arguments follow the parameter order, so adding a dependency means
        // changing both the parameter list and this call.
        return new SoltenorFolderModelImpl(presentationService, soltenorStateStorage, descriptionListRepository, soltenorDownloadPresenter, networkInformation);
    }

    /**
     * The model comes from providesSoltenorFolderModel above, so within one component this presenter
     * gets that scoped instance.
     */
    @Provides
    @ActivityScope
    public SoltenorFolderContract.Presenter providesSoltenorFolderPresenter(SoltenorFolderModel model,
                                                                      UserData userData,
                                                                      NetworkInformation networkInformation) {
        return new SoltenorFolderPresenter(model, userData, networkInformation);
    }

    @Provides
    @ActivityScope
    SoltenorFoldersCreateContract.Presenter providesSoltenorFoldersCreatePresenter(SoltenorFoldersModel model, LogSender logSender) {
        return new SoltenorFoldersCreatePresenter(model, new FoldersLogger(logSender));
    }

    @Provides
    @ActivityScope
    SoltenorMoveToFoldersContract.Presenter providesSoltenorMoveToFoldersPresenter(SoltenorFoldersModel model,
                                                                             NetworkInformation networkInformation,
                                                                             LogSender logSender) {
        // Each presenter wraps the same LogSender in a separate FoldersLogger, so the create and
        // move presenters never share a logger object.
        return new SoltenorMoveToFoldersPresenter(model, networkInformation, new FoldersLogger(logSender));
    }
}
