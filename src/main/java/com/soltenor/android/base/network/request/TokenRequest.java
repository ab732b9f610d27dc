/*
 * Fetches a ServiceToken with a GET to a token URL and parses the UTF-8 body with
 * ServiceToken.valueOf.
 */
package com.soltenor.android.base.network.request;

import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.model.ServiceToken;

import java.io.IOException;

public class TokenRequest extends RoboSpiceServiceRequest<ServiceToken> {

    private String tokenUrl;

    public TokenRequest(String tokenUrl, ResourcePerformanceLogger performanceLogger) {
        super(ServiceToken.class, performanceLogger);
        this.tokenUrl = tokenUrl;
    }

    public TokenRequest(String userServiceHost, String keyType, String authKey, ResourcePerformanceLogger performanceLogger) {
        super(ServiceToken.class, performanceLogger);
        // With a null authKey the host is used alone. Otherwise keyType and authKey are appended
        // without URL encoding, e.g. host "h", type "t", key "k" gives "h?key_type=t&auth_key=k".
        this.tokenUrl = userServiceHost + (
                authKey == null ? "" : "?key_type=" + keyType + "&auth_key=" + authKey
        );
    }

    @Override
    public ServiceToken loadDataFromNetwork() throws IOException {
        byte[] result = get(tokenUrl);
        return ServiceToken.valueOf(new String(result, "UTF-8"));
    }

}
