/*
 * Fetches the user's contact list from the contacts service. loadDataFromNetwork reads the
 * csrftoken cookie from the process-wide default cookie handler, adds its value to the contacts
 * URL as a query parameter, fetches the bytes with the inherited get, and then checks and parses
 * the JSON reply. Any missing or expired token, or any reply whose status is not "ok", ends in an
 * exception instead of a result.
 */
package com.soltenor.android.follow.network.request;

import android.net.Uri;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.RoboSpiceServiceRequest;
import com.soltenor.android.follow.network.request.model.Contact;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

public class ContactsRequest extends RoboSpiceServiceRequest<ContactsRequest.Result> {

	private static final String CONTACTS_STATUS_OK = "ok";
	/**
	 * Used twice: as the name of the cookie to look up and as the query parameter name, so a token
	 * "abc" gives "...?csrftoken=abc".
	 */
	private static final String CSRF_COOKIE_NAME = "csrftoken";

	private static final String CONTACTS_DATA_KEY = "data";
	private static final String CONTACTS_STATUS_KEY = "message";

	/**
	 * A named subtype of List<Contact> gives the superclass a concrete Result.class, which a
	 * generic List<Contact> cannot supply.
	 */
	public interface Result extends List<Contact> {}


	public ContactsRequest(ResourcePerformanceLogger performanceLogger) {
		super(Result.class, performanceLogger);
	}

	@Override
	public Result loadDataFromNetwork() throws Exception {
		return processResponse(get(buildUrl(getCSRFToken())));
	}

	/**
	 * Throws when no cookie is named csrftoken or when the one found has expired, so no request is
	 * sent without a token.
	 */
	private String getCSRFToken() throws Exception {
		HttpCookie csrfCookie = getCSRFCookie();
		if (csrfCookie == null || !isValid(csrfCookie)) {
			throw new Exception("Failed to get a valid csrf token");
		}
		return csrfCookie.getValue();
	}

	private HttpCookie getCSRFCookie() {
		// The default CookieHandler must be a CookieManager, or the cast throws
		// ClassCastException; only the first cookie with a matching name is used.
		List<HttpCookie> cookies = ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies();
		for (HttpCookie cookie : cookies) {
			if (cookie.getName().equals(CSRF_COOKIE_NAME)) {
				return cookie;
			}
		}
		return null;
	}

	private boolean isValid(HttpCookie cookie) {
		return !cookie.hasExpired();
	}

	private String buildUrl(String csrfToken) {
		Uri.Builder uriBuilder = Uri.parse(Service.CONTACTS.getUrl()).buildUpon();
		uriBuilder.appendQueryParameter(CSRF_COOKIE_NAME, csrfToken);
		return uriBuilder.build().toString();
	}

	private Result processResponse(byte[] resultBytes) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		JsonNode root = mapper.readTree(resultBytes);
		if (!responseStatusOk(root)) {
			throw new Exception("Error during requesting contacts");
		}
		List<Contact> contacts = parseContacts(mapper, root);
		Result result = new ResultImpl();
		if (contacts != null) {
			result.addAll(contacts);
		}
		return result;
	}

	private boolean responseStatusOk(JsonNode root) {
		// The status compare ignores case, so "OK" and "Ok" both pass.
		return root.get(CONTACTS_STATUS_KEY).asText().toLowerCase().equals(CONTACTS_STATUS_OK);
	}

	private List<Contact> parseContacts(ObjectMapper mapper, JsonNode root) throws IOException {
		// Reads only the "data" subtree into a list of Contact; a JSON null there yields null,
		// which processResponse turns into an empty result.
		return mapper.readValue(root.get(CONTACTS_DATA_KEY).traverse(), new TypeReference<List<Contact>>() {});
	}

	static class ResultImpl extends ArrayList<Contact> implements Result {
		ResultImpl() {}
	}
}
