/*
 * Test cookie store that still loads saved cookies through the parent constructor, but always
 * reports an authenticated user. It overrides getCookies, hasValidPersistentCookie and
 * getSoltenorAuthCookie with fixed answers, while get, add and remove keep the real stored
 * behaviour.
 */
package com.soltenor.android.net;

import android.content.Context;

import com.soltenor.android.utility.OfflineTestingUtils;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * Mocked cookie store for test purposes that always reports an authenticated user.
 */
public class PersistentCookieStoreMock extends PersistentCookieStore {


	public PersistentCookieStoreMock(Context context) {
		super(context);
	}

	@Override
	public List<HttpCookie> getCookies() {
		// Each call returns a new list holding only a CSRF cookie from OfflineTestingUtils,
		// whatever is stored.
		return new ArrayList<HttpCookie>() {{
			add(OfflineTestingUtils.createCSRFCookie(true));
		}};
	}

	@Override
	public boolean hasValidPersistentCookie(String key) {
		// True for any key, expired or missing.
		return true;
	}

	@Override
	public HttpCookie getSoltenorAuthCookie() {
		// A fresh cookie named "user" with value "authenticated", not one named soltenor-auth.
		return new HttpCookie("user", "authenticated");
	}
}
