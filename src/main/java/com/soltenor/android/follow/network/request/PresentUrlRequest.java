/*
 * Asks the present-url service for the URL of the presentation with the given oid and returns it
 * as a string, throwing when the JSON reply has no "url" field.
 */
package com.soltenor.android.follow.network.request;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.RoboSpiceServiceRequest;

public class PresentUrlRequest extends RoboSpiceServiceRequest<String> {

	private final String oid;

	public PresentUrlRequest(String oid, ResourcePerformanceLogger logger) {
		super(String.class, logger);
		this.oid = oid;
	}

	@Override
	public String loadDataFromNetwork() throws Exception {
		byte[] responseByteData = get(Service.PRESENT_URL.getUrl(oid));
		ObjectMapper mapper = new ObjectMapper();
		// PresentUrlResponse ignores unknown properties, so any extra fields in the reply are
		// dropped and only "url" is read.
		PresentUrlResponse response = mapper.readValue(responseByteData, PresentUrlResponse.class);
		if (response.url == null) {
			throw new Exception("Unexpected response received, missing 'url'");
		}
		return response.url;
	}
}
