/*
 * The two URL schemes that ServiceSettings maps to scheme strings.
 */
package com.soltenor.android.base.network;

enum ServiceSettings$Scheme {
	HTTP,
	HTTPS
}
