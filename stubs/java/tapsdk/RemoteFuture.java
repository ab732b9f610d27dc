// Stand-in for the Tapstream SDK (com.tapstream.sdk, not served), under the names the code imports: a finished fetch.
package tapsdk;

/** A fetch that has already finished; a callback added to it is called at once with the result. */
public class RemoteFuture<T> {

    private final T result;

    RemoteFuture(T result) {
        this.result = result;
    }

    public void addCallback(ResultCallback<T> callback) {
        callback.success(result);
    }
}
