/*
 * Stand-in for the maker's log collection service, which cannot be had: a collector names the SDK
 * whose logs it takes. Nothing is uploaded.
 */
package com.mob.commons.logcollector;

public abstract class LogsCollector {
	protected abstract int getSDKVersion();

	protected abstract String getSDKTag();
}
