/*
 * Holds what every API implementation shares. That is a static server URL, a fresh request map and
 * header for each call, and one JobSchedule that all instances use by default. Subclasses build a
 * request, then pass it to jobSchedule.newPostJob together with a Callback. That Callback turns
 * the answer map into a result or forwards errors to the host.
 */
package com.mob.bbssdk.api.impl;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.impl.def.DefaultNetRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the API implementations: the forum server's URL, the common request map and header, and
 * the job schedule that sends the calls.
 */
public class APIImpl implements API {
	/**
	 * Created once per process, so the check for running keys covers calls made from every APIImpl
	 * instance.
	 */
	private static final JobSchedule DEFAULT_SCHEDULE = new JobSchedule(new DefaultNetRequest());
	private static String serverUrl;

	/**
	 * Protected and not final, so the tests can replace it per instance with a JobSchedule that
	 * records requests.
	 */
	protected JobSchedule jobSchedule = DEFAULT_SCHEDULE;

	/**
	 * The forum server's base URL, e.g. "http://forum.example.com"; the host app gives it.
	 */
	public static synchronized void setServerUrl(String url) {
		serverUrl = url;
	}

	protected static synchronized String getServerUrl() {
		return serverUrl;
	}

	/**
	 * A new map on every call, so one request's fields never leak into another's.
	 */
	protected HashMap<String, Object> getCommonRequestMap() {
		return new HashMap<String, Object>();
	}

	protected HashMap<String, Object> getCommonHeader() {
		HashMap<String, Object> header = new HashMap<String, Object>();
		// The body that JobSchedule posts is JSON text, so every request carries this content
		// type.
		header.put("Content-Type", "application/json; charset=utf-8");
		return header;
	}

	/**
	 * Leaves a null value out instead of storing it. The JSON body then has no key for a parameter
	 * that was not given.
	 */
	protected void putNotNullValueToHashMap(HashMap<String, Object> map, String key, Object value) {
		if (value != null) {
			map.put(key, value);
		}
	}

	/**
	 * Receives the whole answer map of one job. An error goes on to the host's callback unless a
	 * subclass handles it.
	 */
	public abstract static class Callback {
		private final APICallback<?> callback;

		public Callback(APICallback<?> callback) {
			this.callback = callback;
		}

		public abstract void onSuccess(API api, int action, Map<String, Object> result);

		/**
		 * A null host callback means errors are dropped without notice.
		 */
		public void onError(API api, int action, int errorCode, Throwable details) {
			if (callback != null) {
				callback.onError(api, action, errorCode, details);
			}
		}
	}
}
