/*
 * Fetches the caller's own presentations as one list. It sends a GET on the description endpoint
 * with a fixed query (own items, most recently modified first, up to LIST_LIMIT). The JSON
 * "objects" array becomes the list and "meta.total_count" becomes the total.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.model.SoltenorList;

import java.io.IOException;
import java.util.List;

public class MySoltenorListRequest extends RoboSpiceServiceRequest<SoltenorList> {

    private static final Integer LIST_LIMIT = 5000;
    /**
     * The limit is joined in when the class loads, so the query ends with
     * "limit=5000&storage_token=storage".
     */
    public static final String MY_FULL_SOLTENOR_LIST = "?mine=true&order_by=-modified_at&filter_by=all&include_permissions=1&format=json&limit=" + LIST_LIMIT + "&storage_token=storage";

    private ObjectMapper mapper = new ObjectMapper();

    public MySoltenorListRequest(ResourcePerformanceLogger performanceLogger) {
        super(SoltenorList.class, performanceLogger);

    }

    @Override
    public SoltenorList loadDataFromNetwork() throws IOException {
        byte[] bytes = get(Service.PRESENTATION_DESCRIPTION.getUrl() + MY_FULL_SOLTENOR_LIST);
        final JsonNode objectsNode = mapper.readTree(new String(bytes, "UTF-8")).get("objects");

        List<SoltenorDescription> results = mapper.readValue(objectsNode.traverse(), new TypeReference<List<SoltenorDescription>>() {
        });

        // The body is parsed a second time to read the total. asInt gives 0 when total_count is
        // not numeric, and the total is taken as reported, so it can differ from the size of
        // results.
        int totalResults = mapper.readTree(new String(bytes, "UTF-8")).get("meta").get("total_count").asInt();

        return new SoltenorList(results, totalResults);
    }
}
