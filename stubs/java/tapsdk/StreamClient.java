// Stand-in for the Tapstream SDK (com.tapstream.sdk, not served), under the names the code imports: no Tapstream service here.
package tapsdk;

import android.app.Application;

/**
 * The process-wide client. There is no Tapstream service to ask, so every fetch of remote data
 * succeeds with no data.
 */
public class StreamClient {

    private static StreamClient instance;

    private final StreamConfig config;

    private StreamClient(StreamConfig config) {
        this.config = config;
    }

    public static synchronized void create(Application application, StreamConfig config) {
        if (instance == null) {
            instance = new StreamClient(config);
        }
    }

    /** @throws IllegalStateException before create() has run */
    public static synchronized StreamClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("StreamClient.create() has not been called");
        }
        return instance;
    }

    public RemoteFuture<RemoteData> fetchRemoteData() {
        return new RemoteFuture<>(new RemoteData(null));
    }
}
