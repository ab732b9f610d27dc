/*
 * Declares the contract for fetching assets, network requests and images by call id and parameter
 * string; each call reports its outcome through the NativeResourceEvents it is given.
 */
package com.soltenor.android.viewer.bindings;

import java.util.Map;

public interface ResourceManager {

	void asset(String callId, String callParameters, NativeResourceEvents nativeEventHandlers);

	void request(String callId, String callParameters, Map<String,String> dialogProperties, Map<String,String> requestHeaders, NativeResourceEvents nativeEventHandlers);

	void image(String callId, String callParameters, NativeResourceEvents nativeEventHandlers);

}
