package com.mob.bbssdk.impl.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mob.bbssdk.impl.RequestBody;
import com.mob.bbssdk.impl.ResponseBody;

import org.junit.Test;

import java.util.HashMap;

import forumserver.ForumServer;

public class DefaultNetRequestTest {
	@Test
	public void getFillsCodeHeadersAndBodyAlsoFromTheErrorStream() throws Throwable {
		ForumServer server = ForumServer.start(0);
		try {
			RequestBody request = new RequestBody();
			request.headerMap = new HashMap<String, Object>();
			request.headerMap.put("Accept", "application/json");
			ResponseBody ok = new DefaultNetRequest().request(1, server.getUrl() + "/v2/portal/categories", request);
			assertEquals(200, ok.code);
			assertTrue(ok.response, ok.response.contains("\"catname\":\"Guides\""));
			assertTrue(ok.headerMap.toString().contains("application/json; charset=utf-8"));

			ResponseBody missing = new DefaultNetRequest().request(1, server.getUrl() + "/v2/portal/nothing", null);
			assertEquals(404, missing.code);
			assertTrue(missing.response, missing.response.contains("no such action"));
		} finally {
			server.stop();
		}
	}
}
