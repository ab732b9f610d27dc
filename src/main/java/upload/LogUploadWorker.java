package upload;

import android.content.Context;
import android.util.Log;

import java.util.List;

import filelog.FileLogWriter;
import glassbox.LogPayload;
import glassbox.LogUploader;
import session.SessionStore;

/**
 * Sends the events of the log file to the analytics host. Blocks until the server answers, so it
 * runs on the upload jobs' worker thread.
 */
public final class LogUploadWorker {
    private static final String TAG = "LogUploadWorker";

    private LogUploadWorker() {
    }

    /**
     * @param source names the job that asked for the upload
     */
    public static void uploadLogs(Context context, String source) {
        FileLogWriter fileLogWriter = new FileLogWriter(context);
        List<String> lines = fileLogWriter.takeLines();
        Log.i(TAG, "Upload from " + source + ": " + lines.size() + " events");
        if (lines.isEmpty()) {
            return;
        }
        if (new LogUploader().sendLogEntry(new LogPayload(lines))) {
            new SessionStore(context).setLastUploadTime(System.currentTimeMillis());
        } else {
            // Kept for the next run.
            fileLogWriter.restore(lines);
        }
    }
}
