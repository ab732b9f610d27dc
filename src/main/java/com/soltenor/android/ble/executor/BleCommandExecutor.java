/*
 * Runs queued BleCommands one at a time on a single background thread. Commands are taken from
 * requestQueue in FIFO order, and each is re-executed every 16 ms until it returns true, so an
 * unfinished command holds back all those behind it. start() creates and launches the consumer
 * thread; stop() interrupts it and clears the reference, and either ends the loop.
 */
package com.soltenor.android.ble.executor;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;

public class BleCommandExecutor {

    static final String TAG = BleCommandExecutor.class.getSimpleName();

    /**
     * Holds at most 1000 pending commands; behaviour when full depends on whether producers use
     * put, offer or add.
     */
    protected ArrayBlockingQueue<BleCommand> requestQueue = new ArrayBlockingQueue<>(1000);
    volatile Thread consumerThread;
    private static final int RETRY_WAIT_IN_MILLIS = 16;

    public void start() {
        consumerThread = new Thread(new Executor(), getClass().getSimpleName());
        consumerThread.start();
    }

    public void stop() {
        if (consumerThread != null) {
            consumerThread.interrupt();
            consumerThread = null;
        }
    }

    class Executor implements Runnable {

        @Override
        public void run() {
            BleCommand command = null;
            try {
                while (consumerThread != null && !Thread.currentThread().isInterrupted()) {

                    // Blocks while the queue is empty; an interrupt from stop() makes it throw,
                    // which ends run() through the catch below.
                    command = requestQueue.take();

                    Log.v(TAG, "Processing request... " + command.getClass().getSimpleName());

                    boolean finished;
                    do {
                        finished = command.execute();
                        if (!finished && !Thread.currentThread().isInterrupted()) {
                            SystemClock.sleep(RETRY_WAIT_IN_MILLIS);
                        }
                    } while (!finished && !Thread.currentThread().isInterrupted());
                }
            } catch (InterruptedException e) {
                Log.v(TAG, "InterruptedException while processing requests" + e.getMessage());
            }
        }
    }
}
