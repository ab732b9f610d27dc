/*
 * Takes a batch of tracking events from an EventsQueue and posts it through
 * SoltenorAnalyticsService. When the send fails, the batch goes back into the queue so a later run
 * retries it. SoltenorAnalytics implements the queue and runs this Runnable on a fixed schedule.
 */
package com.soltenor.android.viewer.canvas.analytics;

import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.analytics.TrackingEvent;

import java.io.IOException;
import java.util.List;

public class EventSender implements Runnable {
    private EventsQueue eventsQueue;
    private SoltenorAnalyticsService soltenorAnalyticsService;

    public EventSender(EventsQueue eventsQueue, SoltenorAnalyticsService soltenorAnalyticsService) {
        this.eventsQueue = eventsQueue;
        this.soltenorAnalyticsService = soltenorAnalyticsService;
    }

    @Override
    public void run() {
        List<TrackingEvent> trackingEvents = eventsQueue.removeEvents();
        // An empty batch makes no network call.
        if (trackingEvents.size() > 0) {
            try {
                // Any response code other than 201 returns the whole batch to the queue, and so
                // does an IOException. The batch lands after any events queued in the meantime.
                if (soltenorAnalyticsService.sendEvents(trackingEvents).execute().code() != 201) {
                    eventsQueue.addEvents(trackingEvents);
                }
            } catch (IOException e) {
                eventsQueue.addEvents(trackingEvents);
            }
        }
    }

    interface EventsQueue {
        void addEvents(List<TrackingEvent> trackingEvents);

        List<TrackingEvent> removeEvents();
    }
}
