/*
 * Fetches one presentation description by oid with a GET and maps the JSON body to a
 * SoltenorDescription. The key type and auth key are added to the query only when a key is given.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.base.network.Service;

import java.io.IOException;

public class DescriptionRequest extends RoboSpiceServiceRequest<SoltenorDescription> {

    public static final String KEY_TYPE_MEETING = "meeting";
    public static final String KEY_TYPE_PREZILINK = "prezilink";

    private static final String AUTH_PARAMETERS = "?key_type=%s&auth_key=%s";

    private String oid;
    private String authKey;
    private String keyType;
    private ObjectMapper mapper = new ObjectMapper();


    public DescriptionRequest(String oid, String keyType, String authKey, ResourcePerformanceLogger performanceLogger) {
        super(SoltenorDescription.class, performanceLogger);
        this.oid = oid;
        this.keyType = keyType;
        this.authKey = authKey;
    }

    @Override
    public SoltenorDescription loadDataFromNetwork() throws IOException {
        // Example: oid "x1", key type "meeting" and auth key "k" give the description URL plus
        // "x1/?key_type=meeting&auth_key=k"; a null or empty key leaves just "x1/".
        String url = Service.PRESENTATION_DESCRIPTION.getUrl() + "" + oid + "/";
        if(authKey != null && !authKey.isEmpty()) {
            url += String.format(AUTH_PARAMETERS, keyType, authKey);
        }

        byte[] bytes = get(url);
        // The body is decoded as UTF-8 and parsed to a tree first, then the tree is bound to the
        // target type.
        final JsonNode tree = mapper.readTree(new String(bytes, "UTF-8"));

        return mapper.readValue(tree.traverse(), new TypeReference<SoltenorDescription>() {
        });
    }
}
