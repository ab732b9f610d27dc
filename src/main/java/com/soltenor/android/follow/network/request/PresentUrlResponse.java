package com.soltenor.android.follow.network.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Simple DTO that keeps the url of a presentation available in the response of a present url request.
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
class PresentUrlResponse {
	public String url;
}
