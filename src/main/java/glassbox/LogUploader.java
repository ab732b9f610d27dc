/*
 * Sends log payloads to a remote analytics endpoint through a Retrofit LogService,
 * gzip-compressing each JSON body first. sendLogEntry posts synchronously and reports success.
 * sendLongLine wraps one line in brackets and posts it asynchronously, with callbacks that only
 * log. Both methods share the single service built in the constructor.
 */
package glassbox;

import android.util.Log;

import com.soltenor.analytics.android.glassboxcore.network.LogService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LogUploader {

    private LogService logService;

    public LogUploader() {
        this.logService = createLogService();
    }

    private LogService createLogService() {
        // The base URL comes from the system property, falling back to the default, and the
        // connect, read and write timeouts are each 90 seconds.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("soltenor.analytics.url", "https://analytics.example")).callFactory(
                new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS).readTimeout(90, TimeUnit.SECONDS).writeTimeout(90, TimeUnit.SECONDS).build()
        ).build();

        return retrofit.create(LogService.class);
    }

    public boolean sendLogEntry(LogPayload logPayload) {
        try {
            String body = logPayload.toJson();
            // A null body skips the network entirely and returns false.
            if (body != null) {
                Log.i("GlassboxLogger", "Sending content to server...\n" + body);
                // execute() blocks the calling thread until the response arrives; network errors
                // surface as IOException and give false.
                Response<ResponseBody> response = logService.sendLog(
                        RequestBody.create(MediaType.parse("application/json"), gzip(body))).execute();
                // Only a 2xx status counts as success.
                return response.isSuccessful();
            } else {
                Log.i("GlassboxLogger", "Nothing to send to server");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The body gzip-compressed, as LogService's Content-Encoding header says it is.
     */
    private static byte[] gzip(String content) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Only the stream in memory is written, which does not fail.
            throw new UncheckedIOException(e);
        }
        // This runs after try-with-resources has closed the gzip stream, which writes the trailer;
        // reading the bytes earlier would give truncated output.
        return bytes.toByteArray();
    }

    public void sendLongLine(final String line) {
        Log.i("GlassboxLogger", "Sending long line to server...\n");
        // Bracketing turns one JSON value into a one-element array, for example {"a":1} becomes
        // [{"a":1}].
        String content = "[" + line + "]";

        // enqueue returns at once and the callbacks only log, so the caller never learns whether
        // the upload worked.
        logService.sendLog(RequestBody.create(MediaType.parse("application/json"), gzip(content))).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Runs for any HTTP response, including error statuses.
                Log.i("GlassboxLogger", "Log sent to server");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.w("GlassboxLogger", "Failed to send log to server: " + line);
            }
        });
    }

}
