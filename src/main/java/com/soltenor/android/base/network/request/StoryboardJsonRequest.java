/*
 * Fetches the storyboard for oid with a GET to the STORYBOARD service URL and maps the UTF-8 JSON
 * body into a Storyboard.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.model.Storyboard;

import java.io.IOException;

public class StoryboardJsonRequest extends RoboSpiceServiceRequest<Storyboard> {

    private ObjectMapper mapper = new ObjectMapper();
    private final String oid;

    public StoryboardJsonRequest(String oid, ResourcePerformanceLogger performanceLogger) {
        super(Storyboard.class, performanceLogger);
        this.oid = oid;
    }

    @Override
    public Storyboard loadDataFromNetwork() throws IOException {
        byte[] result = this.get(Service.STORYBOARD.getUrl(oid));
        // The body is parsed into a tree and then bound from it. Malformed JSON, or a field
        // Storyboard cannot bind, fails with Jackson's IOException subclass.
        JsonNode tree = mapper.readTree(new String(result, "UTF-8"));
        return (Storyboard) mapper.readValue(tree.traverse(), new TypeReference<Storyboard>() {
        });
    }
}
