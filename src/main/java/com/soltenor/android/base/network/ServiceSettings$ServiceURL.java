/*
 * Immutable scheme, host and path that ServiceSettings stores for each service; the path may hold
 * %s placeholders.
 */
package com.soltenor.android.base.network;

class ServiceSettings$ServiceURL {
	
	final ServiceSettings$Scheme scheme;
	final String host;
	final String path;
	
	public ServiceSettings$ServiceURL(ServiceSettings$Scheme scheme, String host, String path) {
		this.scheme = scheme;
		this.host = host;
		this.path = path;
	}
}
