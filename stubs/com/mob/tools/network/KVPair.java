/*
 * Stand-in for the maker's network helper (com.mob.tools.network), which cannot be had: real HTTP
 * over java.net.HttpURLConnection, only the members that this project calls.
 */
package com.mob.tools.network;

public class KVPair<T> {
	public final String name;
	public final T value;

	public KVPair(String name, T value) {
		this.name = name;
		this.value = value;
	}
}
