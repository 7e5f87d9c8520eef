/*
 * Sends HTTP GET or POST requests through NetworkHelper and turns the reply into a ResponseBody
 * holding the status code, the headers and the body read as UTF-8 text. request builds a callback
 * that fills the shared responseBody and StringBuffer, passes the headers as KVPair lists, and
 * returns the result once the raw call returns. Exceptions from either the call or the callback
 * are stored and rethrown to the caller.
 */
package com.mob.bbssdk.impl.def;

import com.mob.bbssdk.impl.NetRequest;
import com.mob.bbssdk.impl.RequestBody;
import com.mob.bbssdk.impl.ResponseBody;
import com.mob.tools.network.HttpConnection;
import com.mob.tools.network.HttpResponseCallback;
import com.mob.tools.network.KVPair;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.network.StringPart;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultNetRequest implements NetRequest {

	private NetworkHelper network;

	public DefaultNetRequest() {
		network = new NetworkHelper();
	}

	@Override
	public ResponseBody request(int method, String url, RequestBody requestBody) throws Throwable {
		final ResponseBody responseBody = new ResponseBody();
		// A one-slot array lets the anonymous callback hand an exception back, since it can only
		// capture effectively final locals.
		final Throwable[] throwables = new Throwable[1];
		try {
			final StringBuffer sb = new StringBuffer();
			NetworkHelper.NetworkTimeOut time = new NetworkHelper.NetworkTimeOut();
			// 30 s to read, 5 s to connect.
			time.readTimout = 30 * 1000;
			time.connectionTimeout = 5 * 1000;
			HttpResponseCallback httpResponseCallback = new HttpResponseCallback() {
				@Override
				public void onResponse(HttpConnection httpConnection) {
					try {
						int code = httpConnection.getResponseCode();
						Map<String, List<String>> headerFieldsMap = httpConnection.getHeaderFields();
						if (code == 200) {
							// Any status other than 200 takes its body from the error stream, if it
							// has one. The code and headers are still filled in, so the caller must
							// check code.
							readInputStream(sb, httpConnection.getInputStream());
						} else if (httpConnection.getErrorStream() != null) {
							readInputStream(sb, httpConnection.getErrorStream());
						}
						responseBody.response = sb.toString();
						responseBody.headerMap = headerFieldsMap;
						responseBody.code = code;
					} catch (Throwable t) {
						throwables[0] = t;
					}
				}
			};

			// A missing body is replaced so headerMap and request can be read below.
			if (requestBody == null) {
				requestBody = new RequestBody();
			}
			// 1: GET, 2: POST
			if (method == 1) {
				network.rawGet(url, convertMapToListKVPair(requestBody.headerMap),
						httpResponseCallback, time);
			} else if (method == 2) {
				// A null body is sent as an empty POST body.
				if (requestBody.request == null) {
					requestBody.request = "";
				}
				StringPart sp = new StringPart();
				sp.append(requestBody.request);
				network.rawPost(url, convertMapToListKVPair(requestBody.headerMap),
						sp, httpResponseCallback, time);
			}
		} catch (Throwable t) {
			throwables[0] = t;
		}
		// The returned ResponseBody is whatever the callback filled in by the time rawGet or
		// rawPost returned. A method code other than 1 or 2 sends nothing and returns it with its
		// default fields.
		if (throwables[0] != null) {
			throw throwables[0];
		}
		return responseBody;
	}



	/**
	 * A null or empty map gives null, not an empty list; values go through String.valueOf, so a
	 * null value is sent as the text "null".
	 */
	private ArrayList<KVPair<String>> convertMapToListKVPair(Map<String, Object> map) throws Throwable {
		ArrayList<KVPair<String>> kvMap = null;
		if (map != null && !map.isEmpty()) {
			kvMap = new ArrayList<KVPair<String>>();
			for (Map.Entry<String, Object> item : map.entrySet()) {
				kvMap.add(new KVPair<String>(item.getKey(), String.valueOf(item.getValue())));
			}
		}

		return kvMap;
	}

	/**
	 * Joins lines with '\n' and drops the original line endings, so "a\r\nb\n" becomes "a\nb" with
	 * no trailing newline. The streams are closed in finally whether reading succeeds or not.
	 */
	private void readInputStream(StringBuffer sb, InputStream is) throws Throwable {
		BufferedReader br = null;
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(is, Charset.forName("utf-8"));
			br = new BufferedReader(isr);
			String line = br.readLine();
			while (line != null) {
				if (sb.length() > 0) {
					sb.append('\n');
				}
				sb.append(line);
				line = br.readLine();
			}
		} finally {
			closeStream(br);
			closeStream(isr);
			closeStream(is);
		}
	}

	/**
	 * Close errors are swallowed, so one failing stream neither stops the others from closing nor
	 * hides a read error.
	 */
	private void closeStream(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable t) {
			}
		}
	}
}
