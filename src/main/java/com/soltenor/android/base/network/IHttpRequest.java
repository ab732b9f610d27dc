/*
 * Abstracts one HTTP call made of a URL, GET or POST, header and parameter maps, and a handler
 * that receives the outcome.
 */
package com.soltenor.android.base.network;

import java.util.Map;

public interface IHttpRequest {

    enum HttpRequestMethod {GET, POST}

    void request(String url, HttpRequestMethod method, Map<String, String> headerParams, Map<String, String> getPostParams, IHttpRequestHandler httpRequestHandler);

}
