/*
 * Wraps one answer map as built by JobSchedule. Number getters fall back through
 * ResHelper.forceCast with a zero default.
 */
package com.mob.bbssdk.utils;

import com.mob.tools.utils.ResHelper;

import java.util.Map;

/**
 * Reads typed values out of one object of a server answer. A missing value gives 0, false or
 * null.
 */
public class RspMapHelper {
	private final Map<String, Object> map;

	public RspMapHelper(Map<String, Object> map) {
		this.map = map;
	}

	public int getInteger(String key) {
		return ResHelper.forceCast(map.get(key), 0);
	}

	public long getLong(String key) {
		return ResHelper.forceCast(map.get(key), 0l);
	}

	public double getDouble(String key) {
		return ResHelper.forceCast(map.get(key), 0.0);
	}

	public float getFloat(String key) {
		return ResHelper.forceCast(map.get(key), 0f);
	}

	public boolean getBoolean(String key) {
		Object value = map.get(key);
		// Numbers count as true when their int value is not 0, so 1 gives true and 0 gives false.
		if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		}
		return ResHelper.forceCast(value, false);
	}

	public String getString(String key) {
		Object value = map.get(key);
		// Any value that is not null is turned into text, so an Integer 1 gives "1". A JSON null
		// is already null at this point.
		return value == null ? null : String.valueOf(value);
	}
}
