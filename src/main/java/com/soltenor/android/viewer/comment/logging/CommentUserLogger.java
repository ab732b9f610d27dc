/*
 * Records comment-viewer user actions. Each public static method picks an action, object and
 * trigger, builds a Builder, adds the extra fields that event needs and calls log, which hands
 * everything to UserLogging.log. Some methods first send an analytics event through
 * SoltenorAnalyticsFacade: always, only for a user trigger, or only for a "successful" status.
 * Each Builder lives for a single call, so no state is shared between events.
 */
package com.soltenor.android.viewer.comment.logging;

import android.util.Pair;

import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.AnalyticsEvent;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;

import java.util.ArrayList;
import java.util.List;

public class CommentUserLogger {

    /**
     * Key names for the extra fields. The status field is added under the literal key "status"
     * instead of a constant.
     */
    static final String THREAD_UUID = "thread_uuid";
    static final String OBJECT_TYPE = "object_type";
    static final String NUMBER_OF_THREADS = "nr_threads";
    static final String NUMBER_OF_COMMENTS = "nr_comments";

    /**
     * Collects one event's fields. Each setter appends a key/value pair and returns the builder so
     * calls can chain. Pairs keep call order and are not deduplicated, so calling a setter twice
     * sends that key twice.
     */
    private static class Builder {

        private Action action;
        private AppObject object;
        private Trigger trigger;
        private List<Pair<String, ?>> extraFields = new ArrayList<>();

        Builder(Action action, AppObject object, Trigger trigger) {
            this.action = action;
            this.object = object;
            this.trigger = trigger;
        }

        Builder threadUUID(String threadUUID) {
            this.extraFields.add(new Pair<>(THREAD_UUID, threadUUID));
            return this;
        }

        Builder zObjectType(String objectType) {
            this.extraFields.add(new Pair<>(OBJECT_TYPE, objectType));
            return this;
        }

        Builder numberOfThreads(int numberOfThreads) {
            this.extraFields.add(new Pair<>(NUMBER_OF_THREADS, numberOfThreads));
            return this;
        }

        Builder numberOfComments(int numberOfComments) {
            this.extraFields.add(new Pair<>(NUMBER_OF_COMMENTS, numberOfComments));
            return this;
        }

        Builder status(@UserLogging.Status String status) {
            this.extraFields.add(new Pair<>("status", status));
            return this;
        }

        /**
         * Passes every pair added so far, along with the object, trigger and action.
         */
        void log() {
            UserLogging.log(object, trigger, action, extraFields);
        }

    }

    public static void logBackToCommentList(Trigger trigger) {
        new Builder(Action.BACK_TO_LIST, AppObject.COMMENT_LIST, trigger)
                .log();
    }

    public static void logOpenCommentThread(Trigger trigger, String threadUUID, String objectType, int numberOfComments) {
        // equals is called on trigger, so trigger must not be null. Only user-triggered opens fire
        // the analytics event, while the user log records every open.
        if (trigger.equals(Trigger.USER)) {
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_NEXT_COMMENT_VIEW);
        }
        new Builder(Action.OPEN, AppObject.THREAD, trigger)
                .threadUUID(threadUUID)
                .zObjectType(objectType)
                .numberOfComments(numberOfComments)
                .log();
    }

    public static void logCommentListLoaded(int numberOfThreads, @UserLogging.Status String status) {
        // Putting the literal first means a null status is simply not counted instead of throwing.
        if ("successful".equals(status)) {
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_NEXT_COMMENT_LIST_LOAD);
        }
        new Builder(Action.LOAD, AppObject.COMMENT_LIST, Trigger.MACHINE)
                .numberOfThreads(numberOfThreads)
                .status(status)
                .log();
    }

    public static void logReplyToComment(String threadUUID, String objectType, int numberOfComments) {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_NEXT_COMMENT_REPLY);
        new Builder(Action.REPLY, AppObject.THREAD, Trigger.USER)
                .threadUUID(threadUUID)
                .zObjectType(objectType)
                .numberOfComments(numberOfComments)
                .log();
    }

    /**
     * Machine-triggered counterpart of the reply log; it reports only the outcome status, without
     * thread details.
     */
    public static void logReplyToCommentStatus(@UserLogging.Status String status) {
        new Builder(Action.REPLY, AppObject.THREAD, Trigger.MACHINE)
                .status(status)
                .log();
    }

}
