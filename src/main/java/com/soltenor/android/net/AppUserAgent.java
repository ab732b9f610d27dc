/*
 * Builds the User-Agent string from the app's version name and the device's Android release and
 * model. extractVersion reduces the version name to "major.minor", or "major.minor.build" when a
 * build number follows a dash.
 */
package com.soltenor.android.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUserAgent {
	public static String get(Context context) {
		// Kept if the package lookup fails. Otherwise the result looks like "Soltenor/10.2.232
		// Android/<release> <model>".
		String userAgent = "Soltenor/0.0 Android/Unknown";
		try {
			userAgent = String.format("Soltenor/%s Android/%s %s",
					extractVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName),
					Build.VERSION.RELEASE,
					Build.MODEL);
		} catch (PackageManager.NameNotFoundException ex) {
			// Keep the fallback user agent.
		}
		return userAgent;
	}

	/**
	 * The whole string must match: "10.2.1" or "10.2-232" (no second dash) do not match and give
	 * "0.0".
	 */
	private static Pattern versionPattern = Pattern.compile("(\\d+\\.\\d+)(-(\\d+)-.*)?");

	public static String extractVersion(String appVersion) {
		// Returned for null input or any version name that does not match the pattern.
		String version = "0.0";
		if (appVersion != null) {
			Matcher m = versionPattern.matcher(appVersion);
			if (m.matches()) {
				version = m.group(1); // "9.4" -> "9.4"
				if (m.group(3) != null) {
					version = m.group(1) + "." + m.group(3); // "10.2-232-feature" -> "10.2.232"
				}
			}
		}
		return version;
	}
}
