/*
 * Performs blocking HTTP GET and POST calls over HttpURLConnection and returns the body as bytes
 * or streams it into a file. Every entry point goes through redirectFollows and doRequest, which
 * store the open connection in the connection field. Later steps (reading the body, logging,
 * getErrorOfLastRequest) read that same field, so an instance serves one request at a time. The
 * synchronous methods leave the connection open, so callers must call closeConnection afterwards;
 * request does this itself. The user agent is a static value shared by all instances.
 */
package com.soltenor.android.base.network.request;

import android.net.Uri;

import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.Http;
import com.soltenor.android.base.network.IHttpRequest;
import com.soltenor.android.base.network.IHttpRequestHandler;
import com.soltenor.android.base.storage.AppStorage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP requests, which are also able to stream directly into file.
 */
public class StandardHttpRequest implements IHttpRequest {

    private static final Logger LOG = LoggerFactory.getLogger(StandardHttpRequest.class);

    /**
     * Number of extra hops after the first response. With 2, redirectFollows opens at most three
     * connections per request.
     */
    private static final int MAX_REDIRECTS = 2;

    /**
     * Static, so setUserAgent changes it for every instance; it is only sent on POST requests that
     * have a non-empty body.
     */
    private static String userAgent = "Soltenor/0.0 Android/Unknown";
    private ResourcePerformanceLogger perfLogger;
    /**
     * Connection from the most recent doRequest; null before any request and after
     * closeConnection.
     */
    private HttpURLConnection connection = null;

    public StandardHttpRequest(ResourcePerformanceLogger perfLogger) {
        this.perfLogger = perfLogger;
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    @Override
    public void request(
            final String url,
            final IHttpRequest.HttpRequestMethod method,
            final Map<String, String> headers,
            final Map<String, String> params,
            final IHttpRequestHandler handler) {

        // Any exception, including one thrown by the handler's onRequestSuccess, is passed to
        // onRequestFailure, and the connection is disconnected either way.
        try {
            handler.onRequestSuccess(
                    this.requestSync(url, method, headers, params)
            );
        } catch (Exception e) {
            handler.onRequestFailure(e);
        } finally {
            this.closeConnection();
        }
    }

    public int requestFile(String url, IHttpRequest.HttpRequestMethod method, Map<String, String> headers, Map<String, String> params, String path, int offset) throws IOException {
        int result;
        // For GET this body text is computed but never written, because only the POST branch of
        // doRequest uses it.
        String postData = buildQuery(params);
        URL fetchUrl = buildUrl(url, method, params);
        long startTime = System.currentTimeMillis();
        redirectFollows(
                method,
                headers,
                postData,
                fetchUrl,
                MAX_REDIRECTS
        );
        // This is the response after redirects. An error status makes getInputStream throw, and
        // the error body can then be read through getErrorOfLastRequest before closing.
        InputStream inputStream = connection.getInputStream();
        // Drops offset bytes from the start of the body so only the rest is saved. If the body is
        // shorter, for example 80 bytes with offset 100, this only logs and saving goes on with
        // what is left.
        if (IOUtils.skip(inputStream, offset) != offset) {
            LOG.info("Couldn't skip the requested {} number of bytes", offset);
        }
        // Whatever saveFileWithAbsPath returns is both the method's result and the content length
        // that gets logged.
        result = AppStorage.saveFileWithAbsPath(path, inputStream);
        logResource(url, System.currentTimeMillis() - startTime, result);
        return result;
    }

    private URL buildUrl(String url, IHttpRequest.HttpRequestMethod method, Map<String, String> params) throws MalformedURLException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (method == IHttpRequest.HttpRequestMethod.GET && params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new URL(builder.build().toString());
    }

    public byte[] requestSync(final String url,
                              final IHttpRequest.HttpRequestMethod method,
                              final Map<String, String> headers,
                              final Map<String, String> params) throws IOException {
        return finishRequest(url, method, headers, buildQuery(params), buildUrl(url, method, params));
    }

    public byte[] requestSyncPost(String url, Map<String, String> headers, String postData) throws IOException {
        // The URL is used as given, without Uri parsing, and postData is sent exactly as the
        // caller built it, apart from a leading '?'.
        return finishRequest(url, IHttpRequest.HttpRequestMethod.POST, headers, postData, new URL(url));
    }

    public byte[] getErrorOfLastRequest() throws IOException {
        // Reads from the connection left by the last request, so call it before closeConnection.
        return IOUtils.toByteArray(new BufferedInputStream(connection.getErrorStream()));
    }

    private void redirectFollows(
            IHttpRequest.HttpRequestMethod method,
            Map<String, String> headers,
            String postData,
            URL url,
            int redirectLeft
    ) throws IOException {
        this.doRequest(url, method, headers, postData);
        // Only 301 and 302 count as redirects. Location is resolved against the current URL, so
        // relative targets work, and the same method, headers and body are sent again.
        while (this.isRedirected() && redirectLeft-- > 0) {
            URL redirectionUrl = new URL(connection.getURL(), connection.getHeaderField("Location"));
            // The previous connection is released before doRequest replaces the field.
            connection.disconnect();
            this.doRequest(redirectionUrl, method, headers, postData);
        }
    }

    private boolean isRedirected() throws IOException {
        int status = connection.getResponseCode();
        return (status == HttpURLConnection.HTTP_MOVED_TEMP
                || status == HttpURLConnection.HTTP_MOVED_PERM);
    }

    private void doRequest(URL url, IHttpRequest.HttpRequestMethod method, Map<String, String> headers, String postData) throws IOException {
        connection = (HttpURLConnection) url.openConnection();

        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Entries with an empty key or value are skipped; keys and values must be non-null
                // for isEmpty to be called.
                if (!header.getKey().isEmpty() && !header.getValue().isEmpty()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
        }

        connection.setDoInput(true);

        switch (method) {
            case GET:
                connection.setRequestMethod("GET");
                break;
            case POST:
                connection.setRequestMethod("POST");
                // A POST with empty postData sends no body and skips the content headers and user
                // agent below; postData must be non-null here.
                if (postData.length() > 0) {
                    byte[] bytes = postData.getBytes("UTF-8");
                    // A leading '?' is stripped, so a query string such as "?a=1&b=2" is sent as
                    // "a=1&b=2".
                    if (postData.charAt(0) == '?') {
                        bytes = postData.substring(1).getBytes("UTF-8");
                    }
                    connection.setDoOutput(true);
                    // Fixed-length mode needs the exact byte count, which is why the UTF-8 bytes
                    // are computed first instead of using the character count.
                    connection.setFixedLengthStreamingMode(bytes.length);
                    connection.setRequestProperty("Accept-Charset", "UTF-8");

                    // A Content-Type already supplied in headers is kept; form encoding is used
                    // only when none was set.
                    Http.setContentType(
                            connection,
                            getContentType(connection, "application/x-www-form-urlencoded"),
                            "UTF-8"
                    );

                    connection.setRequestProperty("User-Agent", userAgent);

                    OutputStream out = new BufferedOutputStream(connection.getOutputStream());

                    // The body is fully written and the stream closed before isRedirected asks for
                    // the response code.
                    out.write(bytes);
                    out.flush();
                    out.close();
                }
                break;
        }

    }

    private String getContentType(HttpURLConnection connection, String defaultContentType) {
        String ret = connection.getRequestProperty("Content-Type");
        if (ret == null) {
            ret = defaultContentType;
        }
        return ret;
    }

    public void closeConnection() {
        // A second call finds null and does nothing.
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    private byte[] finishRequest(String url, IHttpRequest.HttpRequestMethod method, Map<String, String> headers, String postData, URL fetchUrl) throws IOException {
        long startTime = System.currentTimeMillis();
        redirectFollows(method, headers, postData, fetchUrl, MAX_REDIRECTS);
        // Loads the whole body into memory; requestFile streams into a file instead.
        byte[] result = IOUtils.toByteArray(connection.getInputStream());
        logResource(url, System.currentTimeMillis() - startTime, result.length);
        return result;
    }

    private static String buildQuery(Map<String, String> params) {
        Uri.Builder postParams = new Uri.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                postParams.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        // Returns only the encoded query, e.g. {a=1} gives "?a=1"; pairs follow the map's
        // iteration order.
        return postParams.build().toString();
    }

    private void logResource(String url, long time, long contentLength) throws IOException {
        if (perfLogger != null) {
            int questionMarkPos = url.indexOf('?');
            url = url.substring(0, (questionMarkPos > 0 ? questionMarkPos : url.length()));
            // Reads the method and response message from the connection field, so this must run
            // before closeConnection.
            perfLogger.logResource(
                    url,
                    connection.getRequestMethod(),
                    connection.getResponseMessage(),
                    time,
                    contentLength
            );
        }
    }
}
