/*
 * A process-wide singleton that casts the viewer to a Cast device through the media router and a
 * remote-display service. initChromeCast must run first with the hosting activity and event bus.
 * start then registers for route discovery, and selecting a route starts CastPresentationService.
 * The service's session callbacks update the connected flag, log session start and end, and notify
 * the ChromeCastCallback. The default callback swaps a storyboard fragment into the activity and
 * posts bus events that lock or unlock viewer actions. On Android 14 and later, init, routing and
 * lifecycle methods return early and nothing is cast.
 */
package com.soltenor.android.canvas.chromecast;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.common.api.Status;
import com.soltenor.android.R;
import com.soltenor.android.canvas.chromecast.dialog.SoltenorMediaRouteDialogFactory;
import com.soltenor.android.canvas.event.ActionsVisibilityEvent;
import com.soltenor.android.canvas.event.EndScreenEvent;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.ImmutablePendingIntent;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.soltenor.android.viewer.utils.ViewHelper;

import de.greenrobot.event.EventBus;

public class ChromeCast extends MediaRouter.Callback {

  private static ChromeCast instance;
  /**
   * True from session start until the first finish. onCastingFinished checks it so the end is
   * logged and reported once.
   */
  private boolean connected;
  private String castDeviceId;
  private AppCompatActivity activity;
  private SoltenorDescription soltenorDescription;
  private ChromeCastCallback callback;
  private long castingStartTime;
  private EventBus eventBus;
  private MediaRouter mediaRouter;
  private MediaRouteSelector mediaRouteSelector;
  /**
   * The route saved by stop and reselected by the next start; initChromeCast clears it.
   */
  private MediaRouter.RouteInfo routeInfo;
  private ExternalDisplayRenderer externalDisplayRenderer;

  private ChromeCast() {
  }

  @NonNull
  private ChromeCastCallbackAdapter createChromeCastCallback() {
    // An init error reuses the finish path and undoes the storyboard and locked actions, without
    // touching the connected flag or logging a session end.
    return new ChromeCastCallbackAdapter() {
      @Override
      public void castingInitError() {
        castingFinished();
      }

      @Override
      public void castingStarted() {
        // Uses the description held now, which setSoltenorDescription may have replaced since
        // init.
        createStoryboard(soltenorDescription);
        eventBus.post(EndScreenEvent.DISABLE);
        eventBus.post(ActionsVisibilityEvent.NAVIGATION_BUTTONS_SHOWN);
        eventBus.post(ActionsVisibilityEvent.LOCK);
        eventBus.post(ChromeCastEvent.CASTING_STARTED);
      }

      @Override
      public void castingFinished() {
        removeStoryboard();
        eventBus.post(EndScreenEvent.ENABLE);
        eventBus.post(ActionsVisibilityEvent.UNLOCK);
        eventBus.post(ActionsVisibilityEvent.NAVIGATION_BUTTONS_HIDDEN);
        eventBus.post(ChromeCastEvent.CASTING_FINISHED);
      }
    };
  }

  @NonNull
  private ExternalDisplayRenderer createExternalDisplayRenderer() {
    return new ExternalDisplayRenderer() {

      @Override
      public View getCanvasView() {
        // Detaches the canvas from the activity layout so the presentation can add it; a view can
        // have only one parent.
        View canvas = activity.findViewById(R.id.fragment_canvas_view);
        ViewHelper.INSTANCE.removeFromParent(canvas);
        return canvas;
      }

      @Override
      public View getVideoView() {
        View videoView = activity.findViewById(R.id.soltenor_viewer_video_view);
        if (videoView != null) {
          ViewHelper.INSTANCE.removeFromParent(videoView);
          return videoView;
        }
        return null;
      }

      @Override
      public void drawingFinished(View canvas, View videoView) {
        // Each view is put back only if it is non-null and the activity still has its container.
        // Index 0 places the canvas behind the canvas layout's other children.
        FrameLayout canvasLayout = (FrameLayout) activity.findViewById(R.id.fragment_canvas_layout);
        if (canvas != null && canvasLayout != null) {
          ViewHelper.INSTANCE.removeFromParent(canvas);
          canvasLayout.addView(canvas, 0);
        }

        RelativeLayout videoContainer = (RelativeLayout) activity.findViewById(R.id.video_container_layout);
        if (videoView != null && videoContainer != null) {
          ViewHelper.INSTANCE.removeFromParent(videoView);
          videoContainer.addView(videoView);
        }
      }
    };
  }

  /**
   * The fragment is tagged so removeStoryboard can find it later.
   */
  private void createStoryboard(SoltenorDescription soltenorDescription) {
    StoryBoardFragment storyBoardFragment = StoryBoardFragment.newInstance(soltenorDescription);
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
    transaction.replace(R.id.casting_container, storyBoardFragment, StoryBoardFragment.TAG).commit();
  }

  public static ChromeCast getInstance() {
    if (instance == null) {
      instance = new ChromeCast();
    }
    return instance;
  }

  /**
   * A negative elapsed time, such as after a clock change, becomes zero. 90,500 ms elapsed gives
   * 90 seconds.
   */
  private int getSessionLengthSeconds() {
    long time = System.currentTimeMillis() - castingStartTime;
    return 0 < time ? (int) (time / 1000) : 0;
  }

  /**
   * Runs from both the session-ended callback and stopCastService. The connected check stops the
   * end from being logged or reported twice.
   */
  private void onCastingFinished() {
    if (connected) {
      connected = false;
      CollaborationLogger.logChromeCastSessionEnded(soltenorDescription, castDeviceId, getSessionLengthSeconds());

      if (callback != null) {
        callback.castingFinished();
      }
    }
  }

  private boolean osNotSupportingDirectCast() {
    // Android 14 (UPSIDE_DOWN_CAKE) and later skip casting entirely.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
  }

  private void removeStoryboard() {
    StoryBoardFragment fragment = (StoryBoardFragment) activity.getSupportFragmentManager()
      .findFragmentByTag(StoryBoardFragment.TAG);
    if (fragment != null && fragment.isAdded()) {
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
      // commitAllowingStateLoss lets the removal go ahead even after the activity has saved its
      // state.
      transaction.remove(fragment).commitAllowingStateLoss();
    }
  }

  private void showPlaceholder() {
    // getInstance returns the running remote-display service or null. The cast relies on
    // CastPresentationService being the class started here.
    CastPresentationService service = (CastPresentationService) CastRemoteDisplayLocalService.getInstance();
    if (service != null) {
      service.showPlaceholder();
    }
  }

  private void startCastService(final CastDevice castDevice) {
    // Tapping the notification brings back the existing activity instance instead of stacking a
    // new one.
    Intent intent = new Intent(activity, activity.getClass());
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    PendingIntent notificationPendingIntent = ImmutablePendingIntent.INSTANCE.getActivity(activity, 0, intent, 0);
    CastRemoteDisplayLocalService.NotificationSettings config =
      new CastRemoteDisplayLocalService.NotificationSettings.Builder().setNotificationPendingIntent(notificationPendingIntent)
        .build();
    CastRemoteDisplayLocalService.startService(activity, CastPresentationService.class,
      activity.getString(R.string.chromecast_app_id), castDevice, config,
      new CastRemoteDisplayLocalService.Callbacks() {
        @Override
        public void onServiceCreated(CastRemoteDisplayLocalService service) {
        }

        @Override
        public void onRemoteDisplaySessionStarted(CastRemoteDisplayLocalService service) {
          // The connected flag and start time are set only once the remote display session starts,
          // not when the route is selected.
          connected = true;
          castDeviceId = castDevice.getDeviceId();
          castingStartTime = System.currentTimeMillis();
          CollaborationLogger.logChromeCastSessionStarted(soltenorDescription, castDeviceId);
          if (callback != null) {
            callback.castingStarted();
          }
        }

        @Override
        public void onRemoteDisplaySessionError(Status status) {
          // The status is logged and castingInitError runs. connected stays false, so no session
          // end is logged later.
          CrashReporterFacade.log(
            "Remote display session error: " + status.getStatusCode() + " " + status.getStatusMessage());
          if (callback != null) {
            callback.castingInitError();
          }
        }

        @Override
        public void onRemoteDisplaySessionEnded(CastRemoteDisplayLocalService service) {
          onCastingFinished();
        }

        public void onRemoteDisplayMuteStateChanged(boolean muted) {
        }
      });
  }

  private void stopCastService() {
    // With no service running, the stop call is skipped. onCastingFinished still runs, but does
    // nothing unless a session had started.
    if (CastRemoteDisplayLocalService.getInstance() != null) {
      CastRemoteDisplayLocalService.stopService();
    }
    onCastingFinished();
  }

  public void addToMenu(Menu menu) {
    if (!osNotSupportingDirectCast()) {
      MenuItem mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item);
      if (mediaRouteMenuItem != null) {
        // Icon clicks are logged only while not connected.
        mediaRouteMenuItem.getActionView().setOnClickListener(view -> {
          if (!connected) {
            CollaborationLogger.logChromeCastIconClicked(soltenorDescription);
          }
        });
        MediaRouteActionProvider mediaRouteActionProvider = (MediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem);
        // The dialog factory takes the description current when the menu is built.
        // setSoltenorDescription invalidates the menu so this runs again.
        mediaRouteActionProvider.setDialogFactory(new SoltenorMediaRouteDialogFactory(soltenorDescription));
        mediaRouteActionProvider.setRouteSelector(mediaRouteSelector);
      }
    }
  }

  ExternalDisplayRenderer getExternalDisplayRenderer() {
    return externalDisplayRenderer;
  }

  /**
   * Each call rebinds activity, bus and description. The router and selector are built once and
   * then reused. The callback is reset to the default adapter, replacing any set earlier through
   * setCallback.
   */
  public void initChromeCast(AppCompatActivity activity, EventBus eventBus, SoltenorDescription soltenorDescription) {
    if (osNotSupportingDirectCast()) {
      return;
    }

    this.activity = activity;
    this.eventBus = eventBus;
    this.soltenorDescription = soltenorDescription;
    externalDisplayRenderer = createExternalDisplayRenderer();
    // Clearing the saved route means start will not reselect a route from an earlier activity.
    routeInfo = null;

    if (mediaRouter == null) {
      mediaRouter = MediaRouter.getInstance(activity);
      mediaRouteSelector = new MediaRouteSelector.Builder()
        .addControlCategory(CastMediaControlIntent.categoryForCast(activity.getString(R.string.chromecast_app_id)))
        .build();
    }

    callback = createChromeCastCallback();
  }

  @Override
  public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
    if (osNotSupportingDirectCast()) {
      return;
    }

    // Logs once for each added route while a route matching the selector is available, so the same
    // availability can be logged more than once.
    if (mediaRouter.isRouteAvailable(mediaRouteSelector, 2)) {
      CollaborationLogger.logChromeCastAvailable(soltenorDescription);
    }
  }

  @Override
  public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {
    if (!osNotSupportingDirectCast()) {
      // Routes without Cast device extras give null and are ignored.
      final CastDevice selectedDevice = CastDevice.getFromBundle(info.getExtras());
      if (selectedDevice != null) {
        startCastService(selectedDevice);
      }
    }
  }

  @Override
  public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {
    if (!osNotSupportingDirectCast()) {
      stopCastService();
    }
  }

  public void setCallback(ChromeCastCallback callback) {
    if (!osNotSupportingDirectCast()) {
      this.callback = callback;
    }
  }

  public void setSoltenorDescription(Activity activity, SoltenorDescription soltenorDescription) {
    if (!osNotSupportingDirectCast()) {
      this.soltenorDescription = soltenorDescription;
      activity.invalidateOptionsMenu();
    }
  }

  public void start() {
    if (!osNotSupportingDirectCast()) {
      // Discovery is requested while started; stop removes this callback.
      mediaRouter.addCallback(mediaRouteSelector, this, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);

      if (routeInfo != null) {
        // Reselecting the route saved by the last stop leads back through onRouteSelected and
        // restarts the cast service.
        mediaRouter.selectRoute(routeInfo);
      }
    }
  }

  public void stop() {
    if (!osNotSupportingDirectCast()) {
      // The order matters. The placeholder hands the views back while the service still runs, and
      // the route is read before unselect clears it. If unselect calls onRouteUnselected before
      // the callback is removed, the connected check keeps the finish from running twice.
      showPlaceholder();
      routeInfo = mediaRouter.getSelectedRoute();
      mediaRouter.unselect(MediaRouter.UNSELECT_REASON_UNKNOWN);
      mediaRouter.removeCallback(this);

      stopCastService();
    }
  }
}
