/*
 * JobSchedule puts the request's JSON text into request and the call's header into headerMap.
 */
package com.mob.bbssdk.impl;

import java.util.Map;

public class RequestBody {
	public String request;
	public Map<String, Object> headerMap;
}
