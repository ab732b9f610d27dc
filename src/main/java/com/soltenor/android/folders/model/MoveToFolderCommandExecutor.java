/*
 * Runs a batch of folder commands on the thread that calls run and reports one combined result on
 * the main thread. All commands start at once. Each gets a listener that counts down a shared
 * latch and, on failure, sets hadFailure. run then blocks until every command has answered or the
 * timeout ends. A timeout, an interrupted thread or any failure gives onFailure; otherwise
 * onSuccess is posted.
 */
package com.soltenor.android.folders.model;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

class MoveToFolderCommandExecutor implements Runnable {

    /**
     * Seconds allowed per command; run multiplies it by the number of commands.
     */
    private static final int FOLDER_EVENT_TIMEOUT_IN_SEC = 20;

    private final List<MoveToFolderCommand> events;
    private SoltenorFoldersModel soltenorFoldersModel;
    /**
     * Shared by the listeners of every command. Once set to true it is never reset, so one failure
     * marks the whole batch failed.
     */
    private final AtomicBoolean hadFailure = new AtomicBoolean(false);
    private Handler handler = new Handler(Looper.getMainLooper());
    final SoltenorFoldersModel.StatusListener statusListener;

    MoveToFolderCommandExecutor(SoltenorFoldersModel soltenorFoldersModel,
                                List<MoveToFolderCommand> events,
                                SoltenorFoldersModel.StatusListener statusListener) {
        this.soltenorFoldersModel = soltenorFoldersModel;
        this.events = events;
        this.statusListener = statusListener;
    }

    /**
     * An expired wait counts as a failure; an interruption is only logged here.
     */
    private void await(CountDownLatch latch, int timeoutInSec) {
        long timeout = (long) timeoutInSec;

        try {
            if (!latch.await(timeout, TimeUnit.SECONDS)) {
                hadFailure.set(true);
            }
        } catch (InterruptedException e) {
            CrashReporterFacade.logException(e);
        }
    }

    @NonNull
    private SoltenorFoldersModel.StatusListener createStatusListener(
            final CountDownLatch latch) {

        // Each listener counts down once per answer. On failure the flag is set before the
        // count-down, so it is already visible when await returns.
        return new SoltenorFoldersModel.StatusListener() {
            @Override
            public void onSuccess() {
                latch.countDown();
            }

            @Override
            public void onFailure() {
                hadFailure.set(true);
                latch.countDown();
            }
        };
    }

    /**
     * Posting through a main-looper Handler makes the caller's listener run on the main thread,
     * not on the worker thread.
     */
    private void postResult(final boolean success) {
        // post back result to the main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    statusListener.onSuccess();
                } else {
                    statusListener.onFailure();
                }
            }
        });
    }

    @Override
    public void run() {
        // Each event adds its own share to the overall timeout
        CountDownLatch latch = new CountDownLatch(events.size());

        for (MoveToFolderCommand event : events) {
            event.execute(soltenorFoldersModel, createStatusListener(latch));
        }

        // For example, 3 commands allow 60 seconds in total for all answers.
        await(latch, FOLDER_EVENT_TIMEOUT_IN_SEC * events.size());

        boolean interruptedOrFailed = Thread.currentThread().isInterrupted() || hadFailure.get();
        postResult(!interruptedOrFailed);
    }
}
