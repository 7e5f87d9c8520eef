/*
 * Sends each job as an HTTP POST through one NetRequest. It turns the JSON reply into nested
 * HashMap and ArrayList values and hands them to an APIImpl.Callback. runningKeys is shared by
 * every thread that uses this schedule. A key is added before the send and removed in finally
 * before any callback runs, so while a job is in flight, a second job with the same key is dropped
 * without any callback. Errors carry ERROR_NETWORK, ERROR_RESPONSE or the HTTP status.
 */
package com.mob.bbssdk.api.impl;

import com.mob.bbssdk.API;
import com.mob.bbssdk.impl.NetRequest;
import com.mob.bbssdk.impl.RequestBody;
import com.mob.bbssdk.impl.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends the SDK's server calls. The request map is posted as a JSON body; the JSON answer comes
 * back to the callback as Map and List values. A job whose key is still running is not sent again.
 */
public class JobSchedule {
	/** onError code when the server could not be reached. */
	public static final int ERROR_NETWORK = -1;
	/** onError code when the answer could not be read. */
	public static final int ERROR_RESPONSE = -2;

	private final NetRequest netRequest;
	/**
	 * Guarded by its own monitor, because async jobs add and remove keys from their own threads.
	 */
	private final HashSet<String> runningKeys = new HashSet<String>();

	public JobSchedule(NetRequest netRequest) {
		this.netRequest = netRequest;
	}

	/**
	 * sync true runs the job in the caller's thread, so the callback is called before this
	 * returns; false runs it in a new thread, which then calls the callback.
	 */
	public void newPostJob(final API api, final int action, boolean sync, final String key, final String url,
			final HashMap<String, Object> header, final HashMap<String, Object> request, final APIImpl.Callback cb) {
		synchronized (runningKeys) {
			// A duplicate key returns without sending anything and without calling either
			// callback, even when sync is true.
			if (!runningKeys.add(key)) {
				return;
			}
		}
		Runnable job = new Runnable() {
			@Override
			public void run() {
				post(api, action, key, url, header, request, cb);
			}
		};
		if (sync) {
			job.run();
		} else {
			// The thread is named after the key, so a running job can be identified by its key.
			new Thread(job, key).start();
		}
	}

	private void post(API api, int action, String key, String url, HashMap<String, Object> header,
			HashMap<String, Object> request, APIImpl.Callback cb) {
		Map<String, Object> result = null;
		// Stays ERROR_NETWORK if netRequest.request throws. An unreachable server therefore
		// reports -1, as the tests expect.
		int errorCode = ERROR_NETWORK;
		Throwable error = null;
		try {
			RequestBody body = new RequestBody();
			body.headerMap = header;
			body.request = new JSONObject(request).toString();
			ResponseBody response = netRequest.request(2, url, body);
			// Once an answer has arrived, a 200 means any later failure is in reading it, which
			// gives ERROR_RESPONSE. For example, a 404 sets errorCode to 404, and the next line
			// throws so that the 404 reaches onError.
			errorCode = response.code == 200 ? ERROR_RESPONSE : response.code;
			if (response.code != 200) {
				throw new IOException("HTTP " + response.code + ": " + response.response);
			}
			// A body that is not a JSON object throws here, and the error is reported as
			// ERROR_RESPONSE.
			result = toMap(new JSONObject(response.response));
		} catch (Throwable t) {
			error = t;
		} finally {
			// The key is freed before either callback runs. A callback can therefore start the
			// same job again, and that job will be sent.
			synchronized (runningKeys) {
				runningKeys.remove(key);
			}
		}
		if (error != null) {
			cb.onError(api, action, errorCode, error);
			return;
		}
		// An exception thrown while the Callback builds its result is turned into onError with
		// ERROR_RESPONSE, so it never reaches the caller of post.
		try {
			cb.onSuccess(api, action, result);
		} catch (Throwable t) {
			cb.onError(api, action, ERROR_RESPONSE, t);
		}
	}

	/**
	 * Turns each JSON value with toValue, so nested objects and arrays become Map and List values
	 * all the way down.
	 */
	private static Map<String, Object> toMap(JSONObject json) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String name = keys.next();
			map.put(name, toValue(json.opt(name)));
		}
		return map;
	}

	private static Object toValue(Object value) {
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		} else if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toValue(array.opt(i)));
			}
			return list;
		}
		// JSON null becomes Java null. RspMapHelper then sees a missing value and gives its
		// default, and getString returns null rather than the text "null".
		return value == JSONObject.NULL ? null : value;
	}
}
