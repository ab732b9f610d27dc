// Stand-in for the Tapstream SDK (com.tapstream.sdk, not served), under the names the code imports: fetch callback.
package tapsdk;

/** Told the result of a fetch, or why it failed. */
public interface ResultCallback<T> {

    void success(T result);

    void error(Throwable error);
}
