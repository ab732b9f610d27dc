/*
 * Records events for one viewing session as the user moves between steps, and lets an EventSender
 * flush them every ten seconds on a single-thread scheduler. Tracking is on only when the tracking
 * id is non-empty. start adds a zero-time opening event and starts the timer, and addNewStep
 * records each change of step. stop cancels the sender, shuts the scheduler down and discards
 * pending events. The event list is the monitor shared by the caller thread and the sender thread.
 */
package com.soltenor.android.canvas.analytics;

import androidx.annotation.VisibleForTesting;

import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.analytics.TrackingEvent;
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SoltenorAnalytics implements EventSender.EventsQueue {

  private static final int TEN_SECONDS = 10;
  private final String deviceId;
  private final String soltenorType;
  private final String sessionId;
  private final EventSender eventSender;
  private final String trackingId;
  private boolean trackingEnabled;
  @VisibleForTesting
  volatile List<TrackingEvent> trackingEventList = new ArrayList<>();
  @VisibleForTesting
  float currentPathStepStarted;
  @VisibleForTesting
  ScheduledFuture<?> scheduledSender;
  @VisibleForTesting
  ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
  @VisibleForTesting
  int currentPathStep = 0;
  private int totalStepCount;
  private final long startNanos = System.nanoTime();

  public SoltenorAnalytics(String trackingId, String deviceId, int schemaType, SoltenorAnalyticsService soltenorAnalyticsService) {
    // An empty id turns off recording in start and addNewStep, and a null id throws here.
    trackingEnabled = !trackingId.isEmpty();
    this.trackingId = trackingId;
    this.deviceId = deviceId;
    sessionId = generateSessionId();
    soltenorType = getSoltenorType(schemaType);
    eventSender = new EventSender(this, soltenorAnalyticsService);
  }

  private String generateSessionId() {
    return UUID.randomUUID().toString();
  }

  /**
   * Returns the time since the last step change, then restarts the step timer and makes
   * newPathStep current. Both callers hold the list lock. Example: started at 1000 ms and called
   * at 4500 ms returns 3500 and moves the start to 4500. In addNewStep, the event therefore pairs
   * the step just entered with the time spent before it.
   */
  private float getActiveTimeInMs(int newPathStep) {
    float currentTime = getCurrentMs();
    float pathStepInActiveTime = currentTime - currentPathStepStarted;
    currentPathStepStarted = currentTime;
    currentPathStep = newPathStep;
    return pathStepInActiveTime;
  }

  private String getSoltenorType(int schemaType) {
    if (schemaType == SoltenorSchemaType.PITCH.getCode()) {
      return "next";
    } else if (schemaType == SoltenorSchemaType.CORE.getCode()) {
      return "core";
    }
    // Any other schema code gives an empty type string.
    return "";
  }

  private void startPeriodicSender(int seconds) {
    // stop shuts the scheduler down, so a later start needs a new one; scheduling on a shut-down
    // executor is rejected.
    if (scheduler.isShutdown()) {
      scheduler = Executors.newScheduledThreadPool(1);
    }
    scheduledSender = scheduler.scheduleAtFixedRate(eventSender, 0, seconds, TimeUnit.SECONDS);
  }

  @Override
  public void addEvents(List<TrackingEvent> events) {
    synchronized (trackingEventList) {
      trackingEventList.addAll(events);
    }
  }

  public void addNewStep(int newStep, int totalStepCount) {
    this.totalStepCount = totalStepCount;
    if (trackingEnabled) {
      synchronized (trackingEventList) {
        float activeTimeInMs = getActiveTimeInMs(newStep);
        TrackingEvent trackingEvent = new TrackingEvent(currentPathStep, totalStepCount, activeTimeInMs,
          trackingId, sessionId, deviceId, soltenorType);
        trackingEventList.add(trackingEvent);
      }
    }
  }

  @VisibleForTesting
  protected float getCurrentMs() {
    // The integer division happens before the conversion to float, so fractions of a millisecond
    // are lost: 2,500,000 ns gives 2.0.
    return (System.nanoTime() - startNanos) / 1000_000;
  }

  @Override
  public List<TrackingEvent> removeEvents() {
    List<TrackingEvent> events = new ArrayList<>();

    synchronized (trackingEventList) {
      events.addAll(trackingEventList);
      trackingEventList.clear();
      // Adds an event for the step still in progress, measured up to now, and restarts its timer
      // so the next flush counts only later time.
      events.add(new TrackingEvent(currentPathStep, totalStepCount, getActiveTimeInMs(currentPathStep), trackingId,
        sessionId, deviceId, soltenorType));
    }
    return events;
  }

  public void start() {
    if (trackingEnabled) {
      TrackingEvent trackingEvent = new TrackingEvent(currentPathStep, totalStepCount, 0, trackingId, sessionId,
        deviceId, soltenorType);
      trackingEventList.add(trackingEvent);
      currentPathStepStarted = getCurrentMs();
      startPeriodicSender(TEN_SECONDS);
    }
  }

  public void stop() {
    if (scheduledSender != null) {
      // cancel(false) lets a flush that is already running finish. Shutdown then stops further
      // runs, and clear drops unsent events.
      scheduledSender.cancel(false);
    }
    scheduler.shutdown();
    synchronized (trackingEventList) {
      trackingEventList.clear();
    }
  }
}
