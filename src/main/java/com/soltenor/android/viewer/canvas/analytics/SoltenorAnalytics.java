/*
 * Records how long a viewer spends on each path step and sends the records in batches. Events
 * build up in trackingEventList, which the caller's thread and the single scheduler thread running
 * EventSender every ten seconds both use; each side locks on the list itself. start queues an
 * opening event and begins sending. addNewStep records the time spent on the step being left.
 * removeEvents empties the list for each send, and addEvents takes back failed batches. With an
 * empty trackingId, start and addNewStep queue nothing.
 */
package com.soltenor.android.viewer.canvas.analytics;

import androidx.annotation.VisibleForTesting;

import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.analytics.TrackingEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SoltenorAnalytics implements EventSender.EventsQueue {

    private static final int TEN_SECONDS = 10;
    private final String trackingId;
    private final EventSender eventSender;
    private final String sessionId;
    private final String deviceId;
    @VisibleForTesting
    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    @VisibleForTesting
    volatile List<TrackingEvent> trackingEventList = new ArrayList<>();
    /**
     * currentPathStep and currentPathStepStarted mark the step now being viewed and when it began,
     * in ms since construction. getActiveTimeInMs moves both forward.
     */
    @VisibleForTesting
    int currentPathStep = 0;
    @VisibleForTesting
    float currentPathStepStarted;
    @VisibleForTesting
    ScheduledFuture<?> scheduledSender;
    private boolean trackingEnabled;
    private int totalStepCount;
    private final long startNanos = System.nanoTime();

    public SoltenorAnalytics(String trackingId, String deviceId, SoltenorAnalyticsService soltenorAnalyticsService) {
        // A null trackingId throws NullPointerException here. An empty one turns tracking off for
        // the life of the object.
        this.trackingEnabled = !trackingId.isEmpty();
        this.trackingId = trackingId;
        this.deviceId = deviceId;
        this.sessionId = generateSessionId();

        eventSender = new EventSender(this, soltenorAnalyticsService);
    }

    public void start() {
        if (trackingEnabled) {
            trackingEventList.add(TrackingEvent.builder()
                    .setCurrentStep(currentPathStep)
                    .setTotalStepCount(totalStepCount)
                    .setActiveTime(0)
                    .setTrackingId(trackingId)
                    .setSessionId(sessionId)
                    .setDeviceId(deviceId)
                    .build());

            currentPathStepStarted = getCurrentMs();
            // The initial delay is 0, so the first run sends the opening event at once.
            startPeriodicSender(TEN_SECONDS);
        }
    }

    private void startPeriodicSender(int delayInSeconds) {
        // stop shuts the scheduler down, and a new one is made here so that start works again
        // after stop.
        if (scheduler.isShutdown()) {
            scheduler = Executors.newScheduledThreadPool(1);
        }
        scheduledSender = scheduler.scheduleAtFixedRate(eventSender, 0, delayInSeconds, TimeUnit.SECONDS);
    }

    public void addNewStep(int currentStep, int pathLength) {
        totalStepCount = pathLength;
        if (trackingEnabled) {
            synchronized (trackingEventList) {
                // Builder arguments are evaluated left to right, so setCurrentStep reads the step
                // being left before getActiveTimeInMs switches to currentStep. Example: step 2
                // began at 1000 ms, and addNewStep(3, 10) at 4500 ms queues step 2 with 3500 ms,
                // then starts timing step 3 from 4500.
                trackingEventList.add(TrackingEvent.builder()
                        .setCurrentStep(currentPathStep)
                        .setTotalStepCount(pathLength)
                        .setActiveTime(getActiveTimeInMs(currentStep))
                        .setTrackingId(trackingId)
                        .setSessionId(sessionId)
                        .setDeviceId(deviceId)
                        .build());
            }
        }
    }

    public void stop() {
        if (scheduledSender != null) {
            // cancel(false) lets a send that is already running finish. Events still queued are
            // dropped by the clear below.
            scheduledSender.cancel(false);
        }
        scheduler.shutdown();
        synchronized (trackingEventList) {
            trackingEventList.clear();
        }
    }

    /**
     * Returns the ms since the previous mark and moves the mark to now, so calls in a row split
     * the time with no overlap.
     */
    private float getActiveTimeInMs(int currentPathStep) {
        float currentMs = getCurrentMs();
        float activeTime = currentMs - currentPathStepStarted;

        currentPathStepStarted = currentMs;
        this.currentPathStep = currentPathStep;

        return activeTime;
    }

    @Override
    public void addEvents(List<TrackingEvent> trackingEvents) {
        synchronized (trackingEventList) {
            trackingEventList.addAll(trackingEvents);
        }
    }

    @Override
    public List<TrackingEvent> removeEvents() {
        List<TrackingEvent> eventsToSend = new ArrayList<>();
        synchronized (trackingEventList) {
            eventsToSend.addAll(trackingEventList);
            trackingEventList.clear();

            // Each drain appends a progress event for the current step and resets its timer. The
            // returned list is therefore never empty, and each send reports the time since the
            // last send or step change.
            eventsToSend.add(TrackingEvent.builder()
                    .setCurrentStep(currentPathStep)
                    .setTotalStepCount(totalStepCount)
                    .setActiveTime(getActiveTimeInMs(currentPathStep))
                    .setTrackingId(trackingId)
                    .setSessionId(sessionId)
                    .setDeviceId(deviceId)
                    .build());
        }
        return eventsToSend;
    }

    private String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    @VisibleForTesting
    protected float getCurrentMs() {
        // Milliseconds since construction. The long division drops the sub-millisecond part before
        // the value becomes a float.
        return (System.nanoTime() - startNanos) / 1000000L;
    }

}
