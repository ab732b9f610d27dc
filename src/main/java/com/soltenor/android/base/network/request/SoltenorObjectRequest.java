/*
 * Fetches descriptions for several presentations in one GET. The oids are joined into the URL
 * path, and the "objects" array of the JSON reply is bound to a list of SoltenorDescription
 * wrapped in a SoltenorList.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.base.network.request.model.SoltenorList;
import com.soltenor.android.base.network.request.model.StringList;

import java.io.IOException;
import java.util.List;

public class SoltenorObjectRequest extends RoboSpiceServiceRequest<SoltenorList> {

    private final StringList oidList;
    private String url;

    public SoltenorObjectRequest(String url, StringList oidList, ResourcePerformanceLogger performanceLogger) {
        super(SoltenorList.class, performanceLogger);
        this.oidList = oidList;
        this.url = url;
    }

    @Override
    public SoltenorList loadDataFromNetwork() throws IOException {
        byte[] bytes = get(buildUrl());
        return new SoltenorList(rawJsonConverter(bytes));
    }

    private String buildUrl() {
        final StringBuilder urlBuilder = new StringBuilder(url);
        // Each oid is appended in list order and followed by ';'.
        for (String oid : oidList.getList()) {
            urlBuilder.append(oid).append(';');
        }
        // The ';' after the last oid is swapped for '/'; for example, base "U/" with oids a and b
        // gives "U/a;b/?storage_token=storage".
        urlBuilder.replace(urlBuilder.length() - 1, urlBuilder.length(), "/");
        urlBuilder.append("").append("?storage_token=storage");
        return urlBuilder.toString();
    }

    private List<SoltenorDescription> rawJsonConverter(byte[] bytes) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        final JsonNode tree = mapper.readTree(bytes);
        // Only "objects" is read; no total count is taken from the reply.
        return mapper.readValue(tree.get("objects").traverse(), new TypeReference<List<SoltenorDescription>>() {
        });
    }

}
