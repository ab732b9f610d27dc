/*
 * Downloads license data with a GET to the license endpoint and binds the JSON reply to
 * SoltenorLicense.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.model.SoltenorLicense;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseRequest extends RoboSpiceServiceRequest<SoltenorLicense> {

	private static final Logger LOG = LoggerFactory.getLogger(LicenseRequest.class);

	public LicenseRequest(ResourcePerformanceLogger performanceLogger) {
		super(SoltenorLicense.class, performanceLogger);
	}

	@Override
	public SoltenorLicense loadDataFromNetwork() throws IOException {
		byte[] bytes = get(Service.LICENSE.getUrl());
		ObjectMapper mapper = new ObjectMapper();
		SoltenorLicense license = mapper.readValue(bytes, SoltenorLicense.class);
		// Jackson yields null when the body is the JSON literal null. In that case the raw body is
		// logged as UTF-8 and null is still returned, so callers must handle a null license.
		if (license == null) {
			LOG.error("License parsed from response {} is null", new String(bytes, "UTF-8"));
		}
		return license;
	}

}
