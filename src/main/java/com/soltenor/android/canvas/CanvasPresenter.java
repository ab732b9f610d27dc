/*
 * Loads one soltenor, opens it in the viewer model, and reports the outcome to the view and to
 * other components. loadSoltenor gets the XML path and storage state from the state storage and
 * then calls the loader. When the load succeeds, the revision and path build the open parameters,
 * and the open status decides between restoring and announcing the soltenor, an update dialog, or
 * an error. Download progress and completion come in through the asset-load callbacks, and engine
 * gestures through onGestureEvent. soltenorXmlRevision and soltenorInitializedEvent are shared
 * between these callbacks and onDestroy.
 */
package com.soltenor.android.canvas;

import androidx.annotation.VisibleForTesting;

import com.soltenor.android.canvas.event.CanvasEvent;
import com.soltenor.android.canvas.event.PitchNavigationGesture;
import com.soltenor.android.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.canvas.model.AssetLoadListener;
import com.soltenor.android.canvas.model.SoltenorViewerModel;
import com.soltenor.android.canvas.model.ViewerOpenParams;
import com.soltenor.android.canvas.nativewrapper.SoltenorOpenListener;
import com.soltenor.android.core.gestures.EngineGesturesDetector;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.viewer.ActiveTimeLogger;
import com.soltenor.android.viewer.LogoType;
import com.soltenor.android.viewer.SoltenorLoader;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import de.greenrobot.event.EventBus;

/**
 * Drives one opened soltenor. It registers itself with the viewer model as both asset-load and
 * gesture listener.
 */
public class CanvasPresenter extends BasePresenterImpl<CanvasContract.View> implements
        CanvasContract.Presenter,
        AssetLoadListener,
        EngineGesturesDetector.OnGestureEventTypeListener {

    private final CanvasCallParameters parameters;
    private final SoltenorDescription description;
    private final SoltenorViewerModel soltenorViewerModel;
    private final SoltenorStateStorage soltenorStateStorage;
    private final EventBus eventBus;
    private final SoltenorLoader soltenorLoader;
    /**
     * Kept so onDestroy can remove exactly the sticky event this presenter posted.
     */
    private CanvasEvent soltenorInitializedEvent = null;
    private final Boolean forceReloadSoltenor;
    /**
     * Null until the loader's onSuccess runs; onDownLoadCompleted passes whatever value it holds
     * at that moment.
     */
    private Integer soltenorXmlRevision;
    /**
     * One-shot flag set by the view and cleared by the first successful open that acts on it.
     */
    private boolean shouldRestoreViewer;

    CanvasPresenter(CanvasCallParameters parameters, Boolean forceReloadSoltenor,
                    SoltenorViewerModel soltenorViewerModel, SoltenorStateStorage soltenorStateStorage,
                    EventBus eventBus, SoltenorLoader soltenorLoader) {

        this.parameters = parameters;
        this.description = parameters.getSoltenorDescription();
        this.forceReloadSoltenor = forceReloadSoltenor;
        this.soltenorViewerModel = soltenorViewerModel;
        this.soltenorStateStorage = soltenorStateStorage;
        this.eventBus = eventBus;
        this.soltenorLoader = soltenorLoader;

        // Both listeners are registered here rather than in loadSoltenor, so the presenter is
        // wired to the model from construction on.
        soltenorViewerModel.setAssetLoadListener(this);
        soltenorViewerModel.setGestureListener(this);

        // Tags crash reports with this soltenor's oid. onDestroy resets it to "UNKNOWN".
        CrashReporterFacade.addMetadata("oid", description.getOid());
    }

    @Override
    public void loadSoltenor() {
        // The XML path is resolved first, then the storage state. loadSoltenor runs only inside both
        // callbacks, so it needs both results.
        soltenorStateStorage.getSoltenorXmlPath(description.getOid(), soltenorXmlPath -> {
            soltenorStateStorage.getSoltenorStorageState(description, (state, integer) -> {
                // The cache decision comes from isXmlCached, and the listener is built with the
                // same path, so the later open uses the XML that was just loaded.
                soltenorLoader.loadSoltenor(soltenorXmlPath, integer, isXmlCached(state), description,
                        createSoltenorLoadListener(soltenorXmlPath));

                // Logged once the load has been started, whatever its later outcome.
                SoltenorAnalyticsFacade.INSTANCE.logSoltenorOpen(description.isPitchSoltenor());
                return null;
            });
            return null;
        });
    }

    @Override
    public void onDestroy() {
        // Stays null unless the soltenor opened with status 0.
        if (soltenorInitializedEvent != null) {
            eventBus.removeStickyEvent(soltenorInitializedEvent);
        }
        CrashReporterFacade.addMetadata("oid", "UNKNOWN");
    }

    @Override
    public void onDownLoadCompleted() {
        // Marks the soltenor downloaded under its oid, together with the revision captured in
        // onSuccess.
        soltenorStateStorage.setSoltenorDownloaded(description.getOid(), soltenorXmlRevision);
        getView().showDownloadCompleted();
    }

    @Override
    public void onDownloadProgress(float progress) {
        getView().showDownloadProgress(progress);
    }

    @Override
    public void onGestureEvent(int gestureType) {
        // 8208 posts a single-tap event and 4097 only marks user activity for active-time
        // tracking; any other code skips the switch and meets only the pitch check below.
        switch (gestureType) {
            case 8208:
                eventBus.post(CanvasEvent.singleTap());
                break;

            case 4097:
                ActiveTimeLogger.getInstance().activityHappened();
                break;
        }
        // 8208 is also a pitch navigation code. On a pitch soltenor one tap therefore posts both a
        // single-tap event and a PitchNavigationGesture.
        if (isPitchNavigationGesture(gestureType) && description.isPitchSoltenor()) {
            eventBus.post(new PitchNavigationGesture(gestureType));
        }
    }

    @Override
    public void setShouldRestoreViewer(boolean shouldRestoreViewer) {
        this.shouldRestoreViewer = shouldRestoreViewer;
    }

    /**
     * Only pitch prezis read the logo string. "none" gives NONE, "watermark" gives
     * SOLTENOR_WATERMARK, and null, any other value or a non-pitch soltenor gives DOCUMENT_BASED.
     */
    private LogoType createLogoType(SoltenorDescription description) {
        LogoType logoType = LogoType.DOCUMENT_BASED;
        if (description.isPitchSoltenor()) {
            String logo = description.getLogoType();
            if (logo != null && logo.equals("none")) {
                logoType = LogoType.NONE;
            } else if (logo != null && logo.equals("watermark")) {
                logoType = LogoType.SOLTENOR_WATERMARK;
            }
        }
        return logoType;
    }

    private SoltenorLoader.SoltenorLoadedListener createSoltenorLoadListener(String soltenorXmlPath) {
        return new SoltenorLoader.SoltenorLoadedListener() {
            @Override
            public void onSuccess(final Integer xmlRevision) {
                // Saved before opening so that onDownLoadCompleted can record the revision.
                soltenorXmlRevision = xmlRevision;
                soltenorViewerModel.open(buildOpenParams(xmlRevision, soltenorXmlPath), new SoltenorOpenListener() {
                    @Override
                    public void onOpenSoltenor(int statusCode) {
                        UserLogging.INSTANCE.logEngineSoltenorOpenStatus(statusCode);

                        // On status 0 the saved viewer state is restored before the sticky
                        // initialized event goes out.
                        if (statusCode == 0) {
                            restoreSoltenorStateIfNeeded();
                            onSoltenorInitialized();
                        } else if (statusCode == 3) {
                            getView().showAppUpdateNeededDialog();
                        } else {
                            getView().showSoltenorOpenError();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                // The error is reported and then shown; nothing here retries the load.
                CrashReporterFacade.logException(error);
                getView().showXmlLoadingError();
            }
        };
    }

    /**
     * The && binds to the whole OR. Example: CACHED with no forced reload gives true. A BLE
     * clicker launch gives true in any state. A forced reload always gives false. forceReloadSoltenor
     * is unboxed here, so it must not be null.
     */
    private boolean isXmlCached(SoltenorStateStorage.State state) {
        return (state == SoltenorStateStorage.State.OFFLINE ||
                state == SoltenorStateStorage.State.CACHED ||
                parameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_BLE_CLICKER) && !forceReloadSoltenor;
    }

    private void onSoltenorInitialized() {
        // A new event is made for each successful open, and the field keeps only the latest one.
        // greenrobot EventBus keeps one sticky event per event class, so a later post replaces the
        // earlier one for new subscribers.
        soltenorInitializedEvent = CanvasEvent.soltenorInitialized(description);
        eventBus.postSticky(soltenorInitializedEvent);
        UserLogging.INSTANCE.logToViewerTable(AppObject.VIEWER, Trigger.MACHINE, Action.PAGE_DISPLAY, UserLogging.Status.NONE);
    }

    private void restoreSoltenorStateIfNeeded() {
        if (shouldRestoreViewer) {
            // Cleared before restore, so a later successful open does not restore again.
            shouldRestoreViewer = false;
            soltenorViewerModel.restore();
        }
    }

    // Engine gesture codes forwarded to pitch navigation
    private boolean isPitchNavigationGesture(int gestureType) {
        return gestureType == 8208
                || gestureType == 8209
                || gestureType == 8257;
    }

    @VisibleForTesting
    ViewerOpenParams buildOpenParams(Integer xmlRevision, String soltenorXmlPath) {
        // Example: a pitch soltenor whose logo string is "watermark", loaded with revision 5,
        // gives params with its oid, this path, SOLTENOR_WATERMARK and revision 5.
        return ViewerOpenParams.builder(description.getOid(), soltenorXmlPath)
                .logoType(createLogoType(description))
                .xmlRevision(xmlRevision)
                .build();
    }
}
