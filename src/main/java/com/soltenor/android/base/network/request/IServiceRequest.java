/*
 * Starts a request whose typed outcome is delivered to the given handler.
 */
package com.soltenor.android.base.network.request;

public interface IServiceRequest<T> {

    void request(IServiceRequestHandler<T> requestHandler);

}
