/*
 * Stand-in for the maker's helper library (com.mob.tools), which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package com.mob.tools.utils;

public class ResHelper {
	@SuppressWarnings("unchecked")
	public static <T> T forceCast(Object obj) {
		return (T) obj;
	}

	/**
	 * A null value gives the default. A number comes back in the default's type, so that an
	 * Integer read with a Long default unboxes as a long.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T forceCast(Object obj, T defaultValue) {
		if (obj == null) {
			return defaultValue;
		}
		if (obj instanceof Number && defaultValue instanceof Number) {
			Number number = (Number) obj;
			if (defaultValue instanceof Integer) {
				return (T) Integer.valueOf(number.intValue());
			} else if (defaultValue instanceof Long) {
				return (T) Long.valueOf(number.longValue());
			} else if (defaultValue instanceof Double) {
				return (T) Double.valueOf(number.doubleValue());
			} else if (defaultValue instanceof Float) {
				return (T) Float.valueOf(number.floatValue());
			}
		}
		return (T) obj;
	}
}
