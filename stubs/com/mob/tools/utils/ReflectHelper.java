/*
 * Stand-in for the maker's helper library (com.mob.tools), which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package com.mob.tools.utils;

import java.lang.reflect.Field;

public class ReflectHelper {
	/**
	 * Reads a static field. A class name without a package is also looked for in java.lang, so
	 * "System" finds java.lang.System.
	 */
	public static Object getStaticField(String className, String fieldName) throws Throwable {
		Class<?> clazz;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			clazz = Class.forName("java.lang." + className);
		}
		Field field = clazz.getDeclaredField(fieldName);
		field.setAccessible(true);
		return field.get(null);
	}
}
