/*
 * Runs DefaultNetRequest against real servers on loopback: ForumServer for a JSON answer and a
 * 404, and a bare JDK HttpServer for a 204 without a body. Each case checks the status code, the
 * header map and the response text. That text must hold the error page's body for the 404 and be
 * empty, not null, for the 204.
 */
package com.mob.bbssdk.impl.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mob.bbssdk.impl.RequestBody;
import com.mob.bbssdk.impl.ResponseBody;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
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

			// A null RequestBody must also work.
			ResponseBody missing = new DefaultNetRequest().request(1, server.getUrl() + "/v2/portal/nothing", null);
			assertEquals(404, missing.code);
			assertTrue(missing.response, missing.response.contains("no such action"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void aStatusWithoutABodyStillGivesCodeAndHeaders() throws Throwable {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("X-Forum", "1");
			// Length -1 tells the JDK server to send no body at all.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		try {
			ResponseBody empty = new DefaultNetRequest().request(2, "http://127.0.0.1:" + server.getAddress().getPort() + "/", null);
			assertEquals(204, empty.code);
			assertEquals("", empty.response);
			// The JDK server stores header names with only the first letter upper case, hence
			// X-forum.
			assertTrue(empty.headerMap.toString().contains("X-forum=[1]"));
		} finally {
			server.stop(0);
		}
	}
}
