/*
 * Resolves a revocable share token to its link info. It sends a GET on the share-link endpoint
 * with the token as a path segment and binds the JSON reply to RevocableShareLinkInfo, the same
 * type that link generation returns.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.model.RevocableShareLinkInfo;

import java.io.IOException;

public class OidByRevocableTokenRequest extends RoboSpiceServiceRequest<RevocableShareLinkInfo> {

    /**
     * Created once per request object and reused for both the tree parse and the binding.
     */
    private ObjectMapper mapper = new ObjectMapper();
    private final String token;

    public OidByRevocableTokenRequest(String token, ResourcePerformanceLogger performanceLogger) {
        super(RevocableShareLinkInfo.class, performanceLogger);
        this.token = token;
    }

    @Override
    public RevocableShareLinkInfo loadDataFromNetwork() throws IOException {
        // The token becomes the last path segment. For example, "t1" gives the SOLTENOR_LINK URL
        // followed by "t1/".
        byte[] bytes = get(Service.SOLTENOR_LINK.getUrl() + token + "/");
        // The reply is decoded as UTF-8 and parsed to a tree before binding; a malformed reply
        // surfaces as an IOException.
        final JsonNode tree = mapper.readTree(new String(bytes, "UTF-8"));

        return mapper.readValue(tree.traverse(), new TypeReference<RevocableShareLinkInfo>() {
        });
    }

}
