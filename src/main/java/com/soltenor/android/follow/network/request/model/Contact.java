/*
 * Holds one contact as read from JSON by Jackson, with unknown properties ignored and the JSON key
 * "avatar" mapped to avatarUrl.
 */
package com.soltenor.android.follow.network.request.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Contact {
	private String username;

	private String name;

	private String email;

	@JsonProperty("avatar")
	private String avatarUrl;

	private String id;

	/**
	 * Jackson uses this no-argument constructor to create instances during deserialization.
	 */
	public Contact() {}

	public Contact(String username, String name, String email, String avatarUrl, String id) {
		this.username = username;
		this.name = name;
		this.email = email;
		this.avatarUrl = avatarUrl;
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getID() {
		return id;
	}

	public String getDisplayableName() {
		String cuttedName = "";
		if (name == null || name.isEmpty()) {
			int index = email.indexOf('@');
			if (index != -1) {
				cuttedName = email.substring(0, index);
			}
		} else {
			cuttedName = name;
		}
		return cuttedName;
	}
}
