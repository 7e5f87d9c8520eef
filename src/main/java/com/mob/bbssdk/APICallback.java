/*
 * Host-side receiver for one SDK call: onSuccess gets the parsed result, and onError gets an error
 * code and the cause.
 */
package com.mob.bbssdk;

public interface APICallback<T> {
	void onSuccess(API api, int action, T result);

	void onError(API api, int action, int errorCode, Throwable details);
}
