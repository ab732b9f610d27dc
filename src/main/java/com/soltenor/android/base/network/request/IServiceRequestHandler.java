/*
 * Receives a typed request outcome: an exception on failure, or the result on success.
 */
package com.soltenor.android.base.network.request;

public interface IServiceRequestHandler<T> {

    void onRequestFailure(Exception e);

    void onRequestSuccess(T resultData);

}
