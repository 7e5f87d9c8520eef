/*
 * Static, lock-guarded store for the forum key and secret that signing code reads. Values persist
 * across callers and tests in the same process.
 */
package com.mob.bbssdk.impl;

/**
 * The forum's key and secret, given by the host app.
 */
public class ForumKeySecretManager {
	private static String forumKey;
	private static String forumSecret;

	public static synchronized void setForumKeySecret(String key, String secret) {
		forumKey = key;
		forumSecret = secret;
	}

	public static synchronized String getForumKey() {
		return forumKey;
	}

	public static synchronized String getForumSecret() {
		return forumSecret;
	}
}
