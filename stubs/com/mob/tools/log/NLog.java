/*
 * Stand-in for the maker's logger (com.mob.tools.log), which cannot be had: writes to
 * android.util.Log under the SDK's tag. Written from this project's callers.
 */
package com.mob.tools.log;

import android.util.Log;

import com.mob.commons.logcollector.LogsCollector;

public abstract class NLog {
	private String collectorTag;

	protected abstract String getSDKTag();

	/**
	 * Crashes are written under the tag that the collector is registered for.
	 */
	public void setCollector(String sdkTag, LogsCollector collector) {
		collectorTag = collector == null ? null : sdkTag;
	}

	public int v(Throwable t) {
		return log(Log.VERBOSE, t, null);
	}

	public int v(Object msg, Object... values) {
		return log(Log.VERBOSE, null, msg, values);
	}

	public int v(Throwable t, Object msg, Object... values) {
		return log(Log.VERBOSE, t, msg, values);
	}

	public int d(Throwable t) {
		return log(Log.DEBUG, t, null);
	}

	public int d(Object msg, Object... values) {
		return log(Log.DEBUG, null, msg, values);
	}

	public int d(Throwable t, Object msg, Object... values) {
		return log(Log.DEBUG, t, msg, values);
	}

	public int i(Throwable t) {
		return log(Log.INFO, t, null);
	}

	public int i(Object msg, Object... values) {
		return log(Log.INFO, null, msg, values);
	}

	public int i(Throwable t, Object msg, Object... values) {
		return log(Log.INFO, t, msg, values);
	}

	public int w(Throwable t) {
		return log(Log.WARN, t, null);
	}

	public int w(Object msg, Object... values) {
		return log(Log.WARN, null, msg, values);
	}

	public int w(Throwable t, Object msg, Object... values) {
		return log(Log.WARN, t, msg, values);
	}

	public int e(Throwable t) {
		return log(Log.ERROR, t, null);
	}

	public int e(Object msg, Object... values) {
		return log(Log.ERROR, null, msg, values);
	}

	public int e(Throwable t, Object msg, Object... values) {
		return log(Log.ERROR, t, msg, values);
	}

	public int crash(Throwable t) {
		return Log.println(Log.ERROR, collectorTag != null ? collectorTag : getSDKTag(), Log.getStackTraceString(t));
	}

	/**
	 * The message is formatted with the values when there are any; a throwable's stack trace
	 * follows it.
	 */
	private int log(int priority, Throwable t, Object msg, Object... values) {
		String text = msg == null ? "" : String.valueOf(msg);
		if (values != null && values.length > 0) {
			text = String.format(text, values);
		}
		if (t != null) {
			text = text.length() == 0 ? Log.getStackTraceString(t) : text + "\n" + Log.getStackTraceString(t);
		}
		return Log.println(priority, getSDKTag(), text);
	}
}
