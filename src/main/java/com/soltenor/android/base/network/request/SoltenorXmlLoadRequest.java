/*
 * Loads a presentation document for a service token. It sends a GET on the token's URL with the
 * token's authorization headers plus a document-version header. The reply is a 4-byte revision
 * number followed by compressed XML, and both are returned together as a SoltenorLoadResult.
 */
package com.soltenor.android.base.network.request;

import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.model.ServiceToken;
import com.soltenor.android.base.network.IHttpRequest.HttpRequestMethod;
import com.soltenor.android.base.network.request.model.SoltenorLoadResult;
import com.soltenor.android.base.storage.utils.Compression;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DataFormatException;

public class SoltenorXmlLoadRequest extends RoboSpiceServiceRequest<SoltenorLoadResult> {


    private static final String STORAGE_701_HOST = "storage-a.cdn.example";
    private static final String ROSETTA_701_HOST = "render-a.cdn.example";
    private static final String STORAGE_901_HOST = "storage-b.cdn.example";
    private static final String ROSETTA_901_HOST = "render-b.cdn.example";

    private static final String PDOM_XML_VERSION_HEADER = "X-PdomVersion";
    private static final String PDOM_XML_VERSION = "2";

    private final ServiceToken token;

    public SoltenorXmlLoadRequest(ServiceToken token, ResourcePerformanceLogger performanceLogger) {
        super(SoltenorLoadResult.class, performanceLogger);
        this.token = token;
    }

    @Override
    public SoltenorLoadResult loadDataFromNetwork() throws IOException, DataFormatException {
        Map<String, String> headerParams;
        String url = "";
        if (token != null) {
            headerParams = token.getAuthorizationParameters();
            url = token.getUrl();
            // Storage hosts in the token URL are swapped for their matching render hosts, each
            // pair replaced on its own; a URL containing neither host is left unchanged.
            url = url.replace(STORAGE_701_HOST, ROSETTA_701_HOST);
            url = url.replace(STORAGE_901_HOST, ROSETTA_901_HOST);
        } else {
            // With no token, the URL stays empty and only the version header is sent.
            headerParams = new HashMap<>();
        }

        // Added to whatever map the token returned, so the header is present on both paths.
        headerParams.put(PDOM_XML_VERSION_HEADER, PDOM_XML_VERSION);

        byte[] bytes = request(url, HttpRequestMethod.GET, headerParams, null);
        // Inflates everything after the first four bytes, which hold the revision number.
        String parsedXMLData = Compression.inflate(bytes, 4, bytes.length - 4);
        int revisionNumber = extractRevisionNumber(bytes);

        return new SoltenorLoadResult(
                revisionNumber,
                parsedXMLData);
    }

    private int extractRevisionNumber(byte[] bytes) throws IOException {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));

        // readInt reads the first four bytes as a big-endian int; for example, 00 00 00 07 gives
        // revision 7.
        int revisionNumber = dis.readInt();

        dis.close();

        return revisionNumber;
    }
}
