/*
 * JobSchedule treats code 200 as success and parses response as a JSON object; it never reads
 * headerMap.
 */
package com.mob.bbssdk.impl;

import java.util.List;
import java.util.Map;

public class ResponseBody {
	public String response;
	public Map<String, List<String>> headerMap;
	public int code;
}
