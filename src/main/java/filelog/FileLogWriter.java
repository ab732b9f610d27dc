package filelog;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Appends logged events to a file in the app's files directory, one JSON line each, until an
 * upload job takes them.
 */
public class FileLogWriter {
    private static final String TAG = "FileLogWriter";
    // Shared by every writer of the process: senders append while an upload job takes the lines.
    private static final Object LOCK = new Object();

    private final File logFile;

    public FileLogWriter(Context context) {
        logFile = new File(new File(context.getFilesDir(), "glassbox"), "events.log");
    }

    public void write(String line) {
        synchronized (LOCK) {
            append(Collections.singletonList(line));
        }
    }

    /**
     * Reads every line written so far and empties the file.
     */
    public List<String> takeLines() {
        synchronized (LOCK) {
            List<String> lines = new ArrayList<>();
            if (!logFile.exists()) {
                return lines;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(logFile), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.isEmpty()) {
                        lines.add(line);
                    }
                }
            } catch (IOException e) {
                Log.w(TAG, "Could not read the log file", e);
                return new ArrayList<>();
            }
            logFile.delete();
            return lines;
        }
    }

    /**
     * Puts back lines that could not be uploaded.
     */
    public void restore(List<String> lines) {
        synchronized (LOCK) {
            append(lines);
        }
    }

    private void append(List<String> lines) {
        File dir = logFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            Log.w(TAG, "Could not write the log file", e);
        }
    }
}
