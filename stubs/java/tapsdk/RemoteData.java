// Stand-in for the Tapstream SDK (com.tapstream.sdk, not served), under the names the code imports: fetched data.
package tapsdk;

/** The data a fetch returned: a JSON text, or null when there is none. */
public class RemoteData {

    private final String data;

    RemoteData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
