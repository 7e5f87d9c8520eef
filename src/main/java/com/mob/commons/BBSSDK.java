/*
 * Holds the SDK's version code as a constant.
 */
package com.mob.commons;

public class BBSSDK {
	public static final int SDK_VERSION_CODE = 1;
}
