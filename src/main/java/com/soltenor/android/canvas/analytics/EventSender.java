/*
 * Takes every queued tracking event and posts them in one batch to the analytics service.
 * SoltenorAnalytics schedules it at a fixed rate. If the response is not 201, or an IOException is
 * thrown, the same batch goes back to the queue for the next run. Any other exception is reported
 * and the batch is dropped.
 */
package com.soltenor.android.canvas.analytics;

import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.analytics.TrackingEvent;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.io.IOException;
import java.util.List;

class EventSender implements Runnable {

  private SoltenorAnalyticsService soltenorAnalyticsService;
  private EventsQueue eventsQueue;

  EventSender(EventsQueue eventsQueue, SoltenorAnalyticsService soltenorAnalyticsService) {
    this.eventsQueue = eventsQueue;
    this.soltenorAnalyticsService = soltenorAnalyticsService;
  }

  @Override
  public void run() {
    List<TrackingEvent> events = eventsQueue.removeEvents();
    if (events.size() > 0) {
      try {
        int responseCode = soltenorAnalyticsService.sendEvents(events).execute().code();
        // Any status other than 201 counts as failure, other 2xx codes included, so the batch is
        // retried on the next run.
        if (responseCode != 201) {
          eventsQueue.addEvents(events);
        }
      } catch (IOException e) {
        eventsQueue.addEvents(events);
      } catch (Exception e) {
        CrashReporterFacade.logException(e);
      }
    }
  }

  interface EventsQueue {

    List<TrackingEvent> removeEvents();

    void addEvents(List<TrackingEvent> events);
  }
}
