/*
 * Checks DataParserUtils.getUserSignForH5 against one fixed expected value for a two-entry map. It
 * also checks that an empty map and a null map both give an empty string.
 */
package com.mob.bbssdk.api.impl;

import static org.junit.Assert.assertEquals;

import com.mob.bbssdk.impl.ForumKeySecretManager;

import org.junit.Test;

import java.util.HashMap;

public class DataParserUtilsTest {
	@Test
	public void webSignatureIsMd5OfSha1OfKeySortedPairsAndSecret() {
		// The key and secret are static, so this setting stays in place for later tests in the
		// same process.
		ForumKeySecretManager.setForumKeySecret("key", "secret");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("b", 2);
		params.put("a", 1);
		// md5(sha1("key1%a2%bsecret")), worked out with Python's hashlib
		assertEquals("30feb82a583813a0803fcb2e9e884b04", DataParserUtils.getUserSignForH5(params));
		assertEquals("", DataParserUtils.getUserSignForH5(new HashMap<String, Object>()));
		assertEquals("", DataParserUtils.getUserSignForH5(null));
	}
}
