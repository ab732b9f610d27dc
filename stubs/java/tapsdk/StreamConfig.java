// Stand-in for the Tapstream SDK (com.tapstream.sdk, not served), under the names the code imports: client settings.
package tapsdk;

/** Account, secret and the enabled flag the client is created with. */
public class StreamConfig {

    private final String accountName;
    private final String sdkSecret;
    private boolean enabled = true;

    public StreamConfig(String accountName, String sdkSecret) {
        this.accountName = accountName;
        this.sdkSecret = sdkSecret;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
