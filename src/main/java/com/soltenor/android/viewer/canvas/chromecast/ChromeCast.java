/*
 * Manages casting the canvas to a cast device through one shared instance. initChromeCast stores
 * the context, description and renderer, builds the MediaRouter and selector once, and subscribes
 * to canvas resume and pause. Resume starts route discovery, and pause tears the session down.
 * Selecting a route starts the cast service with PresentationService; its session callbacks set
 * the connected state, log start and stop, and notify the ChromeCastCallback. The route selected
 * at pause is remembered and selected again on the next resume.
 */
package com.soltenor.android.viewer.canvas.chromecast;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.MediaRouteActionProvider;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.a_2;
import com.google.android.gms.cast.e;
import com.google.android.gms.common.api.Status;
import com.soltenor.android.R;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.canvas.CanvasLifeCycleHelper;
import com.soltenor.android.viewer.canvas.chromecast.dailog.SoltenorMediaRouteDialogFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChromeCast extends MediaRouter.Callback implements
        CanvasLifeCycleHelper.OnCanvasPauseListener,
        CanvasLifeCycleHelper.OnCanvasResumeListener {

    private static final Logger LOG = LoggerFactory.getLogger(ChromeCast.class);
    /**
     * Created lazily by getInstance. PresentationService reaches the renderer through it.
     */
    private static ChromeCast instance;
    private Context context;
    private MediaRouter mediaRouter;
    private MediaRouteSelector mediaRouteSelector;
    private MediaRouter.RouteInfo routeInfo;
    /**
     * True from a started remote session until onCastingFinished. It gates the STOP log and the
     * device-list log.
     */
    private boolean connected;

    private SoltenorDescription soltenorDescription;
    private ExternalDisplayRenderer externalDisplayRenderer;
    private ChromeCastCallback callback;

    private String castDeviceId;
    private long castingStartTime;

    public static ChromeCast getInstance() {
        if (instance == null) {
            instance = new ChromeCast();
        }
        return instance;
    }

    /**
     * Relies on initChromeCast having built mediaRouteSelector. Does nothing when the menu lacks
     * the route item or the API level is below 17.
     */
    public void addToMenu(Menu menu) {
        MenuItem mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item);
        if (mediaRouteMenuItem != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mediaRouteMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only taps made while not casting log that the device list was opened.
                    if (!connected) {
                        CollaborationLogger.builder(CollaborationLogger.AppObject.CHROMECAST_LIST, Trigger.TAP, CollaborationLogger.Action.DISPLAY, soltenorDescription).log();
                    }
                }
            });
            MediaRouteActionProvider mediaRouteActionProvider =
                    (MediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem);
            mediaRouteActionProvider.setDialogFactory(new SoltenorMediaRouteDialogFactory());
            mediaRouteActionProvider.setRouteSelector(mediaRouteSelector);
        }
    }

    public void initChromeCast(Context context, SoltenorDescription soltenorDescription, ExternalDisplayRenderer externalDisplayRenderer, CanvasLifeCycleHelper canvasLifeCycleHelper) {
        this.context = context;
        this.soltenorDescription = soltenorDescription;
        this.externalDisplayRenderer = externalDisplayRenderer;
        // Clearing routeInfo stops the next resume from selecting a route remembered before this
        // init.
        this.routeInfo = null;

        canvasLifeCycleHelper.registerOnResumeListener(this);
        canvasLifeCycleHelper.registerOnPauseListener(this);

        // The router and selector are built once for the singleton; later calls keep the first
        // ones.
        if (mediaRouter == null) {
            // MediaRouteSelector for the CAST application
            mediaRouter = MediaRouter.getInstance(context);
            mediaRouteSelector = new MediaRouteSelector.Builder()
                    .addControlCategory(a_2.a(context.getString(R.string.chromecast_app_id)))
                    .build();
        }
    }

    public void setCallback(ChromeCastCallback callback) {
        this.callback = callback;
    }

    public void showPlaceholder() {
        PresentationService presentationService = (PresentationService) e.getInstance();
        if (presentationService != null) {
            presentationService.showPlaceholder();
        }
    }

    private void start() {
        // The discovery flag asks the router to scan for matching routes while this callback is
        // registered. stop removes the callback.
        mediaRouter.addCallback(mediaRouteSelector, this, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
        // Reconnects to the route remembered by the last stop.
        if (this.routeInfo != null) {
            mediaRouter.selectRoute(routeInfo);
        }
    }

    private void stop() {
        showPlaceholder();
        // The selected route is saved for the next start before it is unselected and the service
        // stopped.
        this.routeInfo = mediaRouter.getSelectedRoute();
        mediaRouter.unselect(MediaRouter.UNSELECT_REASON_UNKNOWN);
        mediaRouter.removeCallback(this);
        stopCastService();
    }

    @Override
    public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
        logCastDeviceAvailability();
    }

    private void logCastDeviceAvailability() {
        // Logs DISCOVER only when some route matches the cast selector. This runs on every added
        // route, so it can log more than once.
        boolean isCastDevicesAvailable = mediaRouter.isRouteAvailable(mediaRouteSelector, MediaRouter.AVAILABILITY_FLAG_REQUIRE_MATCH);
        if (isCastDevicesAvailable) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.CHROMECAST_DEVICES, Trigger.MACHINE, CollaborationLogger.Action.DISCOVER, soltenorDescription).log();
        }
    }

    @Override
    public void onRouteSelected(MediaRouter mediaRouter, MediaRouter.RouteInfo info) {
        // When the route extras yield no device, nothing starts.
        CastDevice castDevice = CastDevice.a(info.getExtras());
        if (castDevice != null) {
            startCastService(castDevice);
        }
    }

    @Override
    public void onRouteUnselected(MediaRouter mediaRouter, MediaRouter.RouteInfo info) {
        stopCastService();
    }

    private void startCastService(final CastDevice castDevice) {
        Intent intent = new Intent(context, CanvasActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing CanvasActivity forward instead of stacking
        // a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                0);

        // The PendingIntent goes into the settings handed to e.startService, with
        // PresentationService as the service class.
        e.b settings =
                new e.b.a_2().a(notificationPendingIntent).a();
        e.startService(context,
                PresentationService.class, context.getString(R.string.chromecast_app_id), castDevice,
                settings, new e.a_2() {

                    @Override
                    public void onServiceCreated(e service) {
                    }

                    @Override
                    public void onRemoteDisplaySessionStarted(e service) {
                        // Only a started session marks casting as connected. An error goes to
                        // onCastingInitError and leaves connected unchanged.
                        ChromeCast.this.onCastingStarted(castDevice.b());
                    }

                    @Override
                    public void onRemoteDisplaySessionError(Status errorReason) {
                        ChromeCast.this.onCastingInitError(errorReason);
                    }
                });
    }

    private void stopCastService() {
        // When no service instance exists, this neither calls stopService nor reports that casting
        // finished.
        if (e.getInstance() != null) {
            e.stopService();
            onCastingFinished();
        }
    }

    private void onCastingStarted(String castDeviceId) {
        this.connected = true;
        this.castDeviceId = castDeviceId;
        this.castingStartTime = System.currentTimeMillis();

        CollaborationLogger.builder(CollaborationLogger.AppObject.CHROMECAST, Trigger.USER,
                CollaborationLogger.Action.START, soltenorDescription)
                .castDeviceId(castDeviceId)
                .log();
        if (callback != null) {
            callback.castingStarted();
        }
    }

    private void onCastingFinished() {
        // The STOP log needs a started session, but callback.castingFinished runs either way.
        if (connected) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.CHROMECAST, Trigger.USER,
                    CollaborationLogger.Action.STOP, soltenorDescription)
                    .castDeviceId(castDeviceId)
                    .castSessionLength(getSessionLengthSeconds())
                    .log();
        }
        this.connected = false;
        if (callback != null) {
            callback.castingFinished();
        }
    }

    private void onCastingInitError(Status status) {
        LOG.error("Remote display session error: {} {}", status.c(), status.f());
        if (callback != null) {
            callback.castingInitError();
        }
    }

    private int getSessionLengthSeconds() {
        // This is a wall-clock difference, so a negative value, such as after a clock change,
        // reports 0. Example: 125,400 ms gives 125 s.
        long timeDifferenceMilis = System.currentTimeMillis() - castingStartTime;
        return 0 < timeDifferenceMilis ? (int) (timeDifferenceMilis / 1000) : 0;
    }


    @Override
    public void onResume() {
        start();
    }

    @Override
    public void onPause() {
        stop();
    }

    public ExternalDisplayRenderer getExternalDisplayRenderer() {
        return externalDisplayRenderer;
    }
}
