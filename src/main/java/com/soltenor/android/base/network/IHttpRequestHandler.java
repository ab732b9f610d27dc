/*
 * Receives the outcome of an HTTP call: the exception on failure, or the raw body bytes on
 * success.
 */
package com.soltenor.android.base.network;

public interface IHttpRequestHandler {

    void onRequestFailure(Exception e);

    void onRequestSuccess(byte[] rawData);

}
