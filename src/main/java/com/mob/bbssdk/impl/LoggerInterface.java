/*
 * Logging contract with levels v, d, i, w and e. Each level accepts a Throwable, a message with
 * values, or both. crash accepts a Throwable.
 */
package com.mob.bbssdk.impl;

public interface LoggerInterface {
	int v(Throwable t);

	int v(Object msg, Object... values);

	int v(Throwable t, Object msg, Object... values);

	int d(Throwable t);

	int d(Object msg, Object... values);

	int d(Throwable t, Object msg, Object... values);

	int i(Throwable t);

	int i(Object msg, Object... values);

	int i(Throwable t, Object msg, Object... values);

	int w(Throwable t);

	int w(Object msg, Object... values);

	int w(Throwable t, Object msg, Object... values);

	int e(Throwable t);

	int e(Object msg, Object... values);

	int e(Throwable t, Object msg, Object... values);

	int crash(Throwable t);
}
