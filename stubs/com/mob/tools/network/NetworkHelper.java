/*
 * Stand-in for the maker's network helper (com.mob.tools.network), which cannot be had: real HTTP
 * over java.net.HttpURLConnection, only the members that this project calls.
 */
package com.mob.tools.network;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class NetworkHelper {

	public static class NetworkTimeOut {
		/** Read timeout in milliseconds. */
		public int readTimout;
		/** Connect timeout in milliseconds. */
		public int connectionTimeout;
	}

	public void rawGet(String url, ArrayList<KVPair<String>> headers, HttpResponseCallback callback,
			NetworkTimeOut timeout) throws Throwable {
		request("GET", url, headers, null, callback, timeout);
	}

	public void rawPost(String url, ArrayList<KVPair<String>> headers, StringPart body,
			HttpResponseCallback callback, NetworkTimeOut timeout) throws Throwable {
		request("POST", url, headers, body, callback, timeout);
	}

	private void request(String method, String url, ArrayList<KVPair<String>> headers, StringPart body,
			HttpResponseCallback callback, NetworkTimeOut timeout) throws Throwable {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			if (timeout != null) {
				conn.setConnectTimeout(timeout.connectionTimeout);
				conn.setReadTimeout(timeout.readTimout);
			}
			if (headers != null) {
				for (KVPair<String> header : headers) {
					conn.setRequestProperty(header.name, header.value);
				}
			}
			if (body != null) {
				byte[] bytes = body.toString().getBytes("utf-8");
				conn.setDoOutput(true);
				conn.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(bytes);
				} finally {
					out.close();
				}
			}
			if (callback != null) {
				callback.onResponse(new HttpConnection(conn));
			}
		} finally {
			conn.disconnect();
		}
	}
}
