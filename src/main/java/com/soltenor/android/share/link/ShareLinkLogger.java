/*
 * Records share-link events through two channels: SoltenorAnalyticsFacade for named analytics
 * events, and UserLogging for object/trigger/action records. The private Builder gathers the
 * UserLogging arguments plus optional extra fields and sends them in a single log call.
 */
package com.soltenor.android.share.link;

import android.util.Pair;

import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.AnalyticsEvent;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;

import java.util.ArrayList;
import java.util.List;

public class ShareLinkLogger {

    public static void logShareLinkOpened() {
        SoltenorAnalyticsFacade.INSTANCE.logEvent(AnalyticsEvent.OPEN_APP_LINK_SHARE_LINK);
    }

    public static void logViewerIdentificationRequested() {
        new Builder(Action.OPEN, AppObject.SHARE_LINK, Trigger.MACHINE).log();
    }

    public static void logViewerIdentificationResponseWasSuccessful(boolean isSuccessful) {
        // Analytics only sees the success. For example, false skips this event but still logs
        // CONFIRM on VIEWER_IDENTIFICATION with status FAIL below.
        if (isSuccessful) {
            SoltenorAnalyticsFacade.INSTANCE.logEvent(AnalyticsEvent.VIEWER_IDENTIFICATION_SUCCESSFUL);
        }
        new Builder(Action.CONFIRM, AppObject.VIEWER_IDENTIFICATION, Trigger.USER).status(isSuccessful ? UserLogging.Status.SUCCESSFUL : UserLogging.Status.FAIL).log();
    }

    private static class Builder {

        private Action action;
        private AppObject object;
        private Trigger trigger;
        /**
         * Name–value pairs passed unchanged to UserLogging; the list stays empty unless status is
         * called.
         */
        private List<Pair<String, ?>> extraFields = new ArrayList<>();

        Builder(Action action, AppObject object, Trigger trigger) {
            this.action = action;
            this.object = object;
            this.trigger = trigger;
        }

        void log() {
            UserLogging.INSTANCE.log(object, trigger, action, extraFields);
        }

        /**
         * Returns this so it can be chained before log. Each call appends another "status" pair
         * rather than replacing the earlier one.
         */
        Builder status(UserLogging.Status status) {
            extraFields.add(new Pair<>("status", status));
            return this;
        }
    }
}
