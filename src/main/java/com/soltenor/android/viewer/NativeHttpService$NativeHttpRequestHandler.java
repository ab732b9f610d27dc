/*
 * Adapts IHttpRequestHandler results to a native callback. A failure reports 500 with no body. A
 * success decodes the bytes as UTF-8 and reports 200 with the text, and falls back to 500 if that
 * charset is rejected.
 */
package com.soltenor.android.viewer;

import com.soltenor.android.base.network.IHttpRequestHandler;
import com.soltenor.android.viewer.bindings.JVMHost$NativeRequest;

import java.io.UnsupportedEncodingException;

class NativeHttpService$NativeHttpRequestHandler implements IHttpRequestHandler {

    private final JVMHost$NativeRequest mEvent;

    NativeHttpService$NativeHttpRequestHandler(JVMHost$NativeRequest event) {
        mEvent = event;
    }

    @Override
    public void onRequestFailure(Exception e) {
        mEvent.response(500, "TODO: Implement", null);
    }

    @Override
    public void onRequestSuccess(byte[] result) {
        try {
            // The charset-name constructor declares a checked exception, which is why the catch
            // below is needed.
            String resultString = new String(result, "UTF-8");
            mEvent.response(200, "TODO: Implement", resultString);
        } catch (UnsupportedEncodingException e) {
            NativeHttpService.LOG.error("Couldn't encode the response with UTF-8 encoding!", e);
            mEvent.response(500, "TODO: Implement", null);
        }
    }

}
