/*
 * Creates a revocable share link for a presentation. Parameters builds the JSON body up front and
 * supplies the header values. loadDataFromNetwork then POSTs that body to the link-generation
 * endpoint with content type, referer and CSRF token, and binds the JSON reply to
 * RevocableShareLinkInfo.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.model.RevocableShareLinkInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GenerateRevocableShareLinkRequest extends RoboSpiceServiceRequest<RevocableShareLinkInfo> {

    /**
     * Holds the body, fixed when the object is built, and the CSRF token; referer and content type
     * are constants produced on each call.
     */
    public static class Parameters {

        final String requestBody;
        final String csrfToken;

        public Parameters(String name, String soltenorOid, boolean visibleOnAnalytics, String csrfToken) {
            // The body is built by hand. For example, oid "abc", visible true and name "Q1" give
            // {"soltenor_oid": "abc", "visible_on_analytics": true, "name": "Q1"}. A null name or oid
            // ends up as the quoted text "null".
            this.requestBody = "{" +
                    "\"soltenor_oid\": \"" + escapeJson(soltenorOid) + "\", " +
                    "\"visible_on_analytics\": " + String.valueOf(visibleOnAnalytics) + ", " +
                    "\"name\": \"" + escapeJson(name) + "\"" +
                    "}";
            this.csrfToken = csrfToken;

        }

        // Escapes quotes and control characters so the value cannot break out of its JSON string
        private static String escapeJson(String value) {
            // quoteAsString escapes the text without adding surrounding quotes, so the caller
            // writes them itself; for example, a"b becomes a\"b.
            return value == null ? null : new String(JsonStringEncoder.getInstance().quoteAsString(value));
        }

        public String getCsrfToken(){
            return csrfToken;
        }

        public String getRequestBody() { return requestBody; }

        /**
         * The service base URL is used as the Referer value sent with the POST.
         */
        public String getReferer() {
            return Service.BASE.getUrl();
        }

        public String getContentType() {
            return "application/json";
        }

    }


    private ObjectMapper mapper = new ObjectMapper();
    private final Parameters parameters;

    public GenerateRevocableShareLinkRequest(Parameters parameters, ResourcePerformanceLogger performanceLogger) {
        super(RevocableShareLinkInfo.class, performanceLogger);
        this.parameters = parameters;
    }

    @Override
    public RevocableShareLinkInfo loadDataFromNetwork() throws IOException {
        Map<String, String> getPostParams = new HashMap<>();
        // The map carries header-style entries: the JSON content type, the base-URL referer and
        // the CSRF token from Parameters. The body itself is passed separately.
        getPostParams.put("Content-Type", parameters.getContentType());
        getPostParams.put("Referer", parameters.getReferer());
        getPostParams.put("X-CSRFToken", parameters.getCsrfToken());

        byte[] bytes = post(Service.SOLTENOR_LINK_GENERATE.getUrl(), getPostParams, parameters.getRequestBody());
        // The reply is decoded as UTF-8 and parsed to a tree, then bound to
        // RevocableShareLinkInfo.
        final JsonNode tree = mapper.readTree(new String(bytes, "UTF-8"));

        return mapper.readValue(tree.traverse(), new TypeReference<RevocableShareLinkInfo>() {
        });
    }
}
