/*
 * Keeps the plugin switch and its server URL as static state shared by all threads. setPluginMode
 * writes both under the class lock, and each getter reads one field under that lock.
 */
package com.mob.bbssdk.api;

/**
 * Plugin mode: the forum runs the SDK's server plugin, and calls go to its URL with mod and action
 * in the query string. The host turns it on.
 */
public class APIPlugin {
	private static boolean enablePluginMode;
	private static String pluginServerUrl;

	public static synchronized void setPluginMode(boolean enable, String serverUrl) {
		enablePluginMode = enable;
		pluginServerUrl = serverUrl;
	}

	public static synchronized boolean isEnablePluginMode() {
		return enablePluginMode;
	}

	public static synchronized String getPluginServerUrl() {
		return pluginServerUrl;
	}
}
