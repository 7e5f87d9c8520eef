/*
 * Stand-in for the maker's network helper (com.mob.tools.network), which cannot be had: real HTTP
 * over java.net.HttpURLConnection, only the members that this project calls.
 */
package com.mob.tools.network;

/**
 * A request body made of text, sent as UTF-8.
 */
public class StringPart {
	private final StringBuilder text = new StringBuilder();

	public StringPart append(String s) {
		text.append(s);
		return this;
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
