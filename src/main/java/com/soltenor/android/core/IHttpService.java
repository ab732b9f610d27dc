/*
 * Contract to send HTTP requests or download to a file path, reporting through NativeCallback, and
 * to abort a request by its id.
 */
package com.soltenor.android.core;

public interface IHttpService {
    int sendRequest(HttpRequest request, NativeCallback callback);
    int downloadFile(HttpRequest request, String filePath, NativeCallback callback);
    void abortRequest(int requestId);
}
