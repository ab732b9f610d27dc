/*
 * Jackson-bound owner record holding a display name, read from the public_display_name key, and a
 * numeric id; unknown JSON keys are ignored when reading.
 */
package com.soltenor.android.base.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
class Owner {
	@JsonProperty("public_display_name") 
	private String publicDisplayName;
	private int id;
	
	public String getPublicDisplayName() {
		return publicDisplayName;
	}

	public void setPublicDisplayName(String publicDisplayName) {
		this.publicDisplayName = publicDisplayName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
