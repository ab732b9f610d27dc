/*
 * Wraps an in-memory java.net cookie store and mirrors it into encrypted preferences, one entry
 * per URI, so cookies survive restarts. The constructor loads every saved URI back into memory;
 * add and remove then rewrite that URI's saved entry after each change, and removeAll wipes the
 * whole file. Cookies are saved as header-style strings built by serializeCookie and read back
 * with HttpCookie.parse. Adding the auth cookie also re-adds it on the listed domains that already
 * hold it.
 */
package com.soltenor.android.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.soltenor.android.viewer.securepreferences.EncryptedPreferences;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import io.fabric.sdk.android.Fabric;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersistentCookieStore implements java.net.CookieStore {

    private static final Logger LOG = LoggerFactory.getLogger(PersistentCookieStore.class);

	private static final String AUTH_COOKIE_NAME = "soltenor-auth";

	/**
	 * Each key is a URI string and each value is a string set of serialized cookies for that URI.
	 */
	private final SharedPreferences encryptedPreferences;
	/**
	 * All reads and writes go to this store; the preferences file is only a copy of it.
	 */
	private final CookieStore cookieStore;

	public PersistentCookieStore(Context context) {
		encryptedPreferences = new EncryptedPreferences(context, "cookie_prefs_file");
		cookieStore = new CookieManager().getCookieStore();
		// Must run here, so saved cookies are in memory before the first get or add.
		loadAllCookies();
	}

	@Override
	public void add(URI uri, HttpCookie cookie) {
		// The auth cookie is refreshed on the other Soltenor domains first, and then added for this
		// URI.
		if(cookie.getName().equals(AUTH_COOKIE_NAME)) {
			refreshCookieForAllURIs(cookie);
		}
		cookieStore.add(uri, cookie);
		// Rewrites the saved entry for this URI from the store's current cookies, so the file
		// matches memory for that URI.
		persistURI(uri);
	}

	/**
	 * Uses the exact URI given, unlike get, and returns the value of the first matching cookie or
	 * null.
	 */
	public String getCookieByName(URI uri, String cookieName) {
		for (HttpCookie cookie : cookieStore.get(uri)) {
			if (cookie.getName().equals(cookieName)) {
				return cookie.getValue();
			}
		}
		return null;
	}

	@Override
	public List<HttpCookie> get(URI uri) {
		List<HttpCookie> ret; // Return all cookies stored for the http form of the host
		try {
            ret = cookieStore.get(new URI("http://" + uri.getHost()));
		} catch(URISyntaxException e) {
			ret = new LinkedList<HttpCookie>();
		}
		return ret; 
	}

	@Override
	public List<HttpCookie> getCookies() {
		return cookieStore.getCookies();
	}

	@Override
	public List<URI> getURIs() {
		return cookieStore.getURIs();
	}

	/**
	 * Looks at cookies under every URI and is true if any cookie with this name has not expired.
	 */
	public boolean hasValidPersistentCookie(String key) {
		for(HttpCookie cookie : cookieStore.getCookies()) {
			if (cookie.getName().equals(key) && !cookie.hasExpired()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean remove(URI uri, HttpCookie cookie) {
		boolean ret = cookieStore.remove(uri, cookie);
		// If no cookies remain for the URI, an empty set is saved for it.
		persistURI(uri);
		return ret;
	}

	// Clears all cookies from all domains as well
	@SuppressLint("CommitPrefEdits")
	@Override
	public boolean removeAll() {
		boolean ret = cookieStore.removeAll();
		// commit writes synchronously, so the file is empty when this returns.
		encryptedPreferences.edit().clear().commit();
		return ret;
	}

	/**
	 * Re-adds the given auth cookie for every known Soltenor domain that already holds it.
	 */
	private void refreshCookieForAllURIs(HttpCookie cookie) {
		for(URI uri : cookieStore.getURIs()) {
			// contains uses HttpCookie equality (name, domain, path), so the new cookie replaces a
			// matching one; these re-adds change memory only, as persistURI runs just for the URI
			// passed to add.
			if(isSoltenorDomain(uri) && cookieStore.get(uri).contains(cookie)) {
				cookieStore.add(uri, cookie);
			}
		}
	}

	private boolean isSoltenorDomain(URI uri) {
		// Exact host match against three names; other subdomains are not treated as Soltenor
		// domains.
		return uri.getHost().equals("presentations.example".toString()) ||
				uri.getHost().equals("follow.presentations.example".toString()) ||
				uri.getHost().equals("contacts.presentations.example".toString());
	}

	/**
	 * Serializes the cookie together with its attributes, so that it can be parsed back with
	 * {@link HttpCookie#parse(String)}.
	 * @param cookie to be serialized into string
	 * @return a string representation of the cookie.
	 */
	private String serializeCookie(HttpCookie cookie) {
		// Gives strings such as "name=value; Domain=\"d\"; Path=\"/\"; Version=\"0\";
		// Max-Age=\"3600\""; Version and Max-Age are always present because String.valueOf never
		// returns null.
		StringBuilder cookieStringBuilder = new StringBuilder(cookie.toString());
		addPart(cookieStringBuilder, "Domain", cookie.getDomain());
		addPart(cookieStringBuilder, "Path", cookie.getPath());
		addPart(cookieStringBuilder, "Version", String.valueOf(cookie.getVersion()));
		addPart(cookieStringBuilder, "Comment", cookie.getComment());
		addPart(cookieStringBuilder, "CommentURL", cookie.getCommentURL());
		addPart(cookieStringBuilder, "Discard", cookie.getDiscard());
		addPart(cookieStringBuilder, "Max-Age", String.valueOf(cookie.getMaxAge()));
		addPart(cookieStringBuilder, "Port", cookie.getPortlist());
		addPart(cookieStringBuilder, "Secure", cookie.getSecure());
		return cookieStringBuilder.toString();
	}

	/**
	 * Null parts are skipped and values are wrapped in double quotes.
	 */
	private void addPart(StringBuilder cookieStringBuilder, String partName, String partValue) {
		if(partValue != null) {
			cookieStringBuilder
                    .append("; ")
                    .append(partName)
                    .append("=\"")
                    .append(partValue)
                    .append('"');
		}
	}

	/**
	 * Boolean flags are written only when true, as "; Secure=true", so a false flag leaves no
	 * trace.
	 */
	private void addPart(StringBuilder cookieStringBuilder, String partName, boolean partValue) {
		if(partValue) {
			cookieStringBuilder.append("; ").append(partName).append('=').append(partValue);
		}
	}

	/**
     * @return the soltenor auth cookie.
     */
	public HttpCookie getSoltenorAuthCookie() {
		// Searches cookies under all URIs and returns the first with the auth name, or null.
		for (HttpCookie cookie : cookieStore.getCookies()) {
			if (AUTH_COOKIE_NAME.equals(cookie.getName())) {
                return cookie;
			}
		}
        return null;
	}

	private void loadAllCookies() {
		// Failed URIs are gathered here and removed from the file only after the loop finishes.
		List<String> corruptedURIs = new ArrayList<>();
        for (Map.Entry<String,?> entry : encryptedPreferences.getAll().entrySet()) {
            try {
                if (!tryLoadURI(new URI(entry.getKey()))) {
                    corruptedURIs.add(entry.getKey());
                }
            } catch (URISyntaxException ex) {
                // Keys that are not valid URIs are logged and left in the file.
                LOG.error("Uri syntax problem with [{}], ignoring the related cookie. Message: {}", entry.getKey(), ex.getMessage());
            }
        }
		for (String uri : corruptedURIs) {
			encryptedPreferences.edit().remove(uri).apply();
		}
	}

	private boolean tryLoadURI(URI uri) {
		// No saved set for this URI counts as a successful load.
		Set<String> piecesOfCookie = encryptedPreferences.getStringSet(uri.toString(), null);
		if (piecesOfCookie == null) {
			return true; // Cookies not found for uri
		}
		for (String piece : piecesOfCookie) {
			try {
				for (HttpCookie httpCookie : HttpCookie.parse(piece)) {
					// Expired cookies are not loaded, but stay in the file until the URI is saved
					// again.
					if (!httpCookie.hasExpired()) {
						cookieStore.add(uri, httpCookie);
					}
				}
			} catch (IllegalArgumentException ex) {
                LOG.error("error parsing cookie", ex);
				if (Fabric.isInitialized()) {
					CrashReporterFacade.logException(ex);
				}
                // One unparsable piece marks the whole URI as corrupt, although cookies parsed
                // before it stay in memory.
                return false;
			}
		}
        return true;
	}

	private void persistURI(URI uri) {
		// Identical serialized strings collapse into one entry, and the new set replaces the URI's
		// whole saved entry.
		Set<String> cookieListToSave = new LinkedHashSet<>();
		for (HttpCookie cookie : cookieStore.get(uri)) {
			cookieListToSave.add(serializeCookie(cookie));
		}
		encryptedPreferences
				.edit()
				.putStringSet(uri.toString(), cookieListToSave)
				.apply();
	}
}
