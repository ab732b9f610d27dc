/*
 * Fetches a JSON array of strings with a GET, from the PREZIS_WE_LIKE service URL or from a given
 * URL, and wraps it in a StringList.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.model.StringList;

import java.io.IOException;
import java.net.URL;
import java.util.List;

public class WeLikeRequest extends RoboSpiceServiceRequest<StringList> {

    private ObjectMapper mapper = new ObjectMapper();
    private final String url;

    public WeLikeRequest(ResourcePerformanceLogger performanceLogger) {
        super(StringList.class, performanceLogger);
        this.url = Service.PREZIS_WE_LIKE.getUrl();
    }

    public WeLikeRequest(URL serviceUrl, ResourcePerformanceLogger performanceLogger) {
        super(StringList.class, performanceLogger);
        this.url = serviceUrl.toString();
    }

    @Override
    public StringList loadDataFromNetwork() throws IOException {
        StringList result = new StringList();
        byte[] json = get(this.url);
        // With a null body, the StringList is returned without its list set.
        if (json != null) {
            // Binds the body as a List of String, so a JSON value that is not an array fails with
            // Jackson's IOException subclass, and an empty array gives an empty list.
            result.setList(mapper.<List<String>>readValue(
                    json,
                    TypeFactory.defaultInstance().constructCollectionType(List.class, String.class)
            ));
        }
        return result;
    }

}
