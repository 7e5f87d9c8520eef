/*
 * Stand-in for the maker's network helper (com.mob.tools.network), which cannot be had: real HTTP
 * over java.net.HttpURLConnection, only the members that this project calls.
 */
package com.mob.tools.network;

public interface HttpResponseCallback {
	void onResponse(HttpConnection conn) throws Throwable;
}
