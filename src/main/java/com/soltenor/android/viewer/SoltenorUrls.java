/*
 * Builds a soltenor page address from the LOGIN service scheme and the soltenor.com authority,
 * with the id as the path plus a trailing slash, so abc becomes <scheme>://soltenor.com/abc/.
 */
package com.soltenor.android.viewer;

import android.net.Uri;

import com.soltenor.android.base.network.ServiceSettings;
import com.soltenor.android.base.network.ServiceSettings$Service;

public class SoltenorUrls {
	public static String getSoltenorUrl(String soltenorId) {
		return new Uri.Builder()
				.scheme(ServiceSettings.getScheme(ServiceSettings$Service.LOGIN))
				.authority("soltenor.com")
				.path(soltenorId + "/")
				.build()
				.toString();
	}
}
