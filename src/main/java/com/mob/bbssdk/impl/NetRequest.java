/*
 * Transport contract. JobSchedule always calls it with method 2 and reads the code and the
 * response of the result.
 */
package com.mob.bbssdk.impl;

/**
 * The HTTP transport of the SDK. method 1 is GET, 2 is POST.
 */
public interface NetRequest {
	ResponseBody request(int method, String url, RequestBody requestBody) throws Throwable;
}
