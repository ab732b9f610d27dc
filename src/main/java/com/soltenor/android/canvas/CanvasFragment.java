/*
 * Shows a soltenor inside a host activity. It reads its launch parameters from the arguments
 * bundle. On the first view creation it builds a video presenter, a viewer model and a
 * CanvasPresenter and starts the load. It then serves as the presenter's view for progress and
 * errors. Errors and the update prompt are posted on the EventBus rather than shown here. Pause,
 * resume, stop and destroy are passed on to the model, video presenter and presenter, and cast
 * events are received only between onResume and onPause.
 */
package com.soltenor.android.canvas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.canvas.chromecast.ChromeCastEvent;
import com.soltenor.android.canvas.event.AppUpdateNeededEvent;
import com.soltenor.android.canvas.event.CanvasEvent;
import com.soltenor.android.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.canvas.model.SoltenorViewerModel;
import com.soltenor.android.canvas.model.ViewerAppSettings;
import com.soltenor.android.canvas.nativewrapper.SoltenorViewerLogger;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.video.SoltenorViewerVideoPresenter;
import com.soltenor.android.canvas.video.SoltenorViewerVideoView;
import com.soltenor.android.canvas.video.VideoPlaybackOptions;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity;
import com.soltenor.android.di.component.NextViewerComponent;
import com.soltenor.android.network.video.VimeoService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.viewer.SoltenorLoader;
import com.soltenor.android.viewer.session.UserData;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Hosts the soltenor viewer. The instance is retained, so the model, video presenter and presenter
 * survive activity recreation.
 */
public class CanvasFragment extends Fragment implements CanvasContract.View {

    public static final String TAG = CanvasFragment.class.getSimpleName();

    private static final String PARAMS_CANVAS_CALL_PARAMS = "PARAMS_CANVAS_CALL_PARAMS";
    /**
     * Progress arrives as a fraction and is scaled onto this maximum.
     */
    private static final int DOWNLOAD_MAX_PROGRESS = 100;

    private CanvasContract.Presenter presenter;
    @Inject SoltenorStateStorage soltenorStateStorage;

    @Inject EventBus eventBus;

    @Inject Navigator navigator;
    @Inject SoltenorLoader soltenorLoader;
    @Inject VimeoService vimeoService;
    @Inject RemoteConfig remoteConfig;

    @Inject UserData userData;
    @Inject NetworkInformation network;

    @BindView(R.id.assets_progress_bar)
    ProgressBar progressBar;
    private View rootView;
    /**
     * Set in onCreate when saved state exists, and handed to the presenter before the first load.
     */
    private boolean shouldRestoreViewer;
    private SoltenorViewerModel soltenorViewerModel;
    private SoltenorViewerVideoPresenter videoPresenter;

    private SoltenorViewerLogger viewerLogger;

    /**
     * The first flag is false only for live link launches, and the second is true only for BLE
     * clicker launches. FROM_LIVE_LINK gives (false, false), FROM_BLE_CLICKER gives (true, true),
     * and any other source gives (true, false).
     */
    private VideoPlaybackOptions getPlaybackOptions(CanvasCallParameters canvasCallParameters) {
        return new VideoPlaybackOptions(
          canvasCallParameters.getLaunchParameters().getSource() != LaunchParameters.Source
            .FROM_LIVE_LINK,
          canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source
            .FROM_BLE_CLICKER
        );
    }

    /**
     * The parameters travel in the arguments bundle so they survive fragment recreation;
     * onViewCreated reads them back and throws if they are missing.
     */
    public static Fragment newInstance(CanvasCallParameters canvasCallParameters) {
        Fragment fragment = new CanvasFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAMS_CANVAS_CALL_PARAMS, canvasCallParameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retention keeps the fields below across configuration changes, which is why onCreateView
        // and onViewCreated build them only when null.
        setRetainInstance(true);
        // A non-null saved state means the fragment is coming back from saved state, so the next
        // load is marked as a restore.
        if (savedInstanceState != null) {
            shouldRestoreViewer = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is kept and reused on later view creations, and ButterKnife binds
        // progressBar only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_canvas, container, false);

            ButterKnife.bind(this, rootView);
        }

        // Injection repeats on every view creation. Only the non-core host supplies a logger, and
        // any other host must be a BaseSoltenorViewerActivity or the cast throws.
        if (getActivity() instanceof CoreSoltenorViewerActivity) {

            ((CoreSoltenorViewerActivity) getActivity()).getComponent().inject(this);

        } else {
            NextViewerComponent mixpanelNextViewerComponent = ((BaseSoltenorViewerActivity) getActivity()).getComponent();
            mixpanelNextViewerComponent.inject(this);
            viewerLogger = mixpanelNextViewerComponent.soltenorViewerLogger();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before onViewCreated built these objects.
        if (soltenorViewerModel != null) {
            soltenorViewerModel.destroy();
        }

        if (videoPresenter != null) {
            videoPresenter.destroy();
        }

        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    public boolean onBackPressed() {
        // A playing video takes the back press first, and the model is asked only when stopVideo
        // returns false. Both fields are read without checks, so onViewCreated must have run.
        return videoPresenter.stopVideo() || soltenorViewerModel.onBackPressed();
    }

    /**
     * EventBus calls this for posted ChromeCastEvent objects while the fragment is registered.
     * Only CASTING_FINISHED has an effect, and it hides the video.
     */
    public void onEvent(ChromeCastEvent chromeCastEvent) {
        if (chromeCastEvent.equals(ChromeCastEvent.CASTING_FINISHED)) {
            videoPresenter.hide();
        }
    }

    @Override
    public void onPause() {
        // The fragment unregisters before the model pauses, and onResume registers again only
        // after the model resumes. So cast events never arrive while the model is paused.
        eventBus.unregister(this);
        soltenorViewerModel.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        soltenorViewerModel.resume();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        videoPresenter.pause();
    }

    private boolean shouldEnableCanvasInteractions(CanvasCallParameters canvasCallParameters) {
        // Same rule as the first playback flag: interaction is off only for live link launches.
        return canvasCallParameters.getLaunchParameters().getSource() != LaunchParameters.Source.FROM_LIVE_LINK;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        CanvasCallParameters parameters = arguments.getParcelable(PARAMS_CANVAS_CALL_PARAMS);

        if (parameters == null) {
            throw new IllegalArgumentException("Soltenor opened without canvas call parameters!");
        }

        progressBar.setMax(DOWNLOAD_MAX_PROGRESS);

        // Looked up from the root of the whole hierarchy rather than the fragment's own view, so
        // the video view can sit outside this fragment's layout.
        SoltenorViewerVideoView videoView = (SoltenorViewerVideoView) view.getRootView().findViewById(R.id.soltenor_viewer_video_view);

        FrameLayout fragmentCanvasView = (FrameLayout) view.findViewById(R.id.fragment_canvas_view);

        // Built only on the first view creation. Later recreations reuse the retained objects and
        // do not load the soltenor again.
        if (videoPresenter == null) {
            videoPresenter = new SoltenorViewerVideoPresenter(getContext(), videoView, vimeoService, getPlaybackOptions(parameters));
        }

        if (soltenorViewerModel == null) {
            soltenorViewerModel = new SoltenorViewerModel(getContext(), fragmentCanvasView, videoPresenter, new ViewerAppSettings());
            soltenorViewerModel.enableCanvasInteraction(shouldEnableCanvasInteractions(parameters));
            bindPresenter(new CanvasPresenter(parameters,
                    parameters.getLaunchParameters().isForceReloadSoltenor(),
                    soltenorViewerModel,
                    soltenorStateStorage,
                    eventBus,
                    soltenorLoader));
            // Must be set before loadSoltenor so the load knows whether to restore.
            presenter.setShouldRestoreViewer(shouldRestoreViewer);
            presenter.loadSoltenor();
        }

        // viewerLogger stays null under CoreSoltenorViewerActivity, so logging is skipped there.
        if (viewerLogger != null) {
            viewerLogger.initialize(parameters.getSoltenorDescription());
            soltenorViewerModel.setLogger(viewerLogger);
        }

        // Set on every view creation, so the navigator injected again in onCreateView reaches the
        // retained model.
        soltenorViewerModel.setNavigator(navigator);
        // Also repeated each time, so the video view of the current hierarchy is bound to the
        // retained presenter.
        videoView.bindPresenter(videoPresenter);

    }

    @Override
    public void bindPresenter(CanvasContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.bindView(this);
    }

    @Override
    public void showDownloadProgress(float progress) {
        // Expects a fraction: 0.42 becomes 42 of 100, and the int cast truncates, so 0.999 shows
        // as 99.
        progressBar.setProgress((int) (progress * DOWNLOAD_MAX_PROGRESS));
    }

    @Override
    public void showDownloadCompleted() {
        // Slides the bar upward by the canvas_progress_bar_height dimension over 300 ms instead of
        // hiding it.
        progressBar.animate()
                .translationY(-getResources().getDimensionPixelSize(R.dimen.canvas_progress_bar_height))
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(300L)
                .start();
    }

    @Override
    public void showSoltenorOpenError() {
        // getString needs the fragment attached to its activity, so an error that arrives after
        // detachment is dropped.
        if (isAdded()) {
            String errorMsg = getString(R.string.soltenor_open_error);
            eventBus.post(CanvasEvent.loadingError(errorMsg));
        }
    }

    @Override
    public void showXmlLoadingError() {
        if (isAdded()) {
            String errorMsg = getString(R.string.soltenor_xml_loading_failed);
            eventBus.post(CanvasEvent.loadingError(errorMsg));
        }
    }

    @Override
    public void showAppUpdateNeededDialog() {
        // No isAdded check here, since no resources are read.
        eventBus.post(new AppUpdateNeededEvent());
    }
}
