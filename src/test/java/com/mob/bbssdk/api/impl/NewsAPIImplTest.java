/*
 * Runs NewsAPIImpl against a new ForumServer for every test and checks both the parsed results and
 * the error codes. Some tests swap in their own JobSchedule or NetRequest to see the exact JSON
 * that NewsAPIImpl sends. Plugin mode is static state, so it is reset before and after each test.
 */
package com.mob.bbssdk.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.api.APIPlugin;
import com.mob.bbssdk.impl.ResponseBody;
import com.mob.bbssdk.model.Banner;
import com.mob.bbssdk.model.NewsArticle;
import com.mob.bbssdk.model.NewsArticleComment;
import com.mob.bbssdk.model.NewsCategory;
import com.mob.bbssdk.model.NewsLikeReturn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import forumserver.ForumServer;

/**
 * The seven news jobs through NewsAPIImpl, DefaultNetRequest and HTTP against the forum server
 * stand-in on loopback.
 */
public class NewsAPIImplTest {
	private ForumServer server;
	private NewsAPIImpl news;

	@Before
	public void startServer() throws Exception {
		server = ForumServer.start(0);
		APIImpl.setServerUrl(server.getUrl());
		// Plugin mode is static and outlives a test, so it is reset before each one.
		APIPlugin.setPluginMode(false, null);
		news = new NewsAPIImpl();
	}

	@After
	public void stopServer() {
		APIPlugin.setPluginMode(false, null);
		server.stop();
	}

	/** Takes the answer of one sync call. */
	static class Result<T> implements APICallback<T> {
		/**
		 * Set by whichever callback runs. After an error it stays null, which the error test
		 * checks.
		 */
		T value;
		int errorCode;
		Throwable error;
		/**
		 * Counted down by either callback, so tests with sync false can wait for the answer.
		 */
		final CountDownLatch done = new CountDownLatch(1);

		@Override
		public void onSuccess(API api, int action, T result) {
			value = result;
			done.countDown();
		}

		@Override
		public void onError(API api, int action, int errorCode, Throwable details) {
			this.errorCode = errorCode;
			error = details;
			done.countDown();
		}
	}

	@Test
	public void bannersAndCategories() {
		Result<ArrayList<Banner>> banners = new Result<ArrayList<Banner>>();
		news.getNewsBanners(true, banners);
		assertEquals(2, banners.value.size());
		assertEquals("Spring meet-up", banners.value.get(0).title);
		// aid is a String field in Banner, so the expected value is text.
		assertEquals("1", banners.value.get(0).aid);

		Result<ArrayList<NewsCategory>> categories = new Result<ArrayList<NewsCategory>>();
		news.getNewsCategories(true, categories);
		assertEquals(2, categories.value.size());
		assertEquals(2L, categories.value.get(1).catid);
		assertEquals("Guides", categories.value.get(1).catname);
	}

	@Test
	public void articleListCutsOneTrailingEllipsisAndPages() {
		Result<ArrayList<NewsArticle>> list = new Result<ArrayList<NewsArticle>>();
		// Pages of 2 taken from the three articles in category 1 leave only the third, aid 3, on
		// page 2.
		news.getNewsArticleListByCategoryId(1, 2, 2, true, list);
		assertEquals(1, list.value.size());
		assertEquals(3L, list.value.get(0).aid);

		list = new Result<ArrayList<NewsArticle>>();
		news.getNewsArticleListByCategoryId(1, 50, 1, true, list);
		assertEquals(3, list.value.size());
		assertEquals("Spring meet-up in the park", list.value.get(0).title);
	}

	@Test
	public void detailHasRelatedAndAttachmentsOnlyWhenPresent() {
		Result<NewsArticle> detail = new Result<NewsArticle>();
		news.getNewsArticleDetail(1, true, detail);
		assertEquals("<p>Members meet on Saturday at ten.</p>", detail.value.content);
		assertEquals("News", detail.value.catname);
		assertEquals(2, detail.value.related.size());
		assertEquals("Forum rules updated", detail.value.related.get(0).title);
		assertEquals("map.png", detail.value.attachments.get(0).filename);
		assertEquals(2048L, detail.value.attachments.get(0).filesize);

		detail = new Result<NewsArticle>();
		news.getNewsArticleDetail(2, true, detail);
		// Article 2 has no related articles and no attachments, so both lists stay null instead of
		// being empty.
		assertNull(detail.value.related);
		assertNull(detail.value.attachments);
	}

	@Test
	public void likesCountUp() {
		Result<NewsLikeReturn> like = new Result<NewsLikeReturn>();
		// Two calls on clickid 2 take click2 from 2 to 3, while click1 stays at 5.
		news.likeNewsArticle(1, 2, true, like);
		assertEquals(5, like.value.click1);
		assertEquals(2, like.value.click2);
		like = new Result<NewsLikeReturn>();
		news.likeNewsArticle(1, 2, true, like);
		assertEquals(3, like.value.click2);
	}

	@Test
	public void addedCommentIsListedInPluginModeAndAsync() throws Exception {
		APIPlugin.setPluginMode(true, server.getPluginUrl());
		Result<NewsArticleComment> added = new Result<NewsArticleComment>();
		// sync is false, so the answer arrives on another thread and the test waits on the latch.
		news.addNewsArticleComment(3, 1, "Well done", "phone", "West Lake", "Hangzhou", 30.24, 120.15, false, added);
		assertTrue(added.done.await(10, TimeUnit.SECONDS));
		assertEquals("admin", added.value.username);
		assertEquals("West Lake", added.value.strPOITitle);
		assertEquals(30.24, added.value.lat, 1e-9);

		Result<ArrayList<NewsArticleComment>> comments = new Result<ArrayList<NewsArticleComment>>();
		news.getCommentListByArticleId(3, 10, 1, true, comments);
		assertEquals(1, comments.value.size());
		assertEquals("Well done", comments.value.get(0).message);
		// The comment listed afterwards has the same cid that came back from adding it.
		assertEquals(added.value.cid, comments.value.get(0).cid);
		// The server sends no status: the parser's default is 1.
		assertEquals(1, comments.value.get(0).status);
	}

	@Test
	public void serverErrorsAndAnUnreachableServerReachOnError() throws Exception {
		Result<NewsArticleComment> empty = new Result<NewsArticleComment>();
		// A blank message comes back as HTTP 400, which JobSchedule passes on as the error code.
		news.addNewsArticleComment(1, 1, " ", null, null, null, null, null, true, empty);
		assertEquals(400, empty.errorCode);
		assertNull(empty.value);

		Result<NewsArticle> unknown = new Result<NewsArticle>();
		news.getNewsArticleDetail(99, true, unknown);
		assertEquals(404, unknown.errorCode);

		// After stop, the request throws before any answer arrives, so errorCode keeps its first
		// value of ERROR_NETWORK.
		server.stop();
		Result<ArrayList<NewsCategory>> unreachable = new Result<ArrayList<NewsCategory>>();
		news.getNewsCategories(true, unreachable);
		assertEquals(JobSchedule.ERROR_NETWORK, unreachable.errorCode);
		assertTrue(unreachable.error != null);
	}

	/** What NewsAPIImpl puts in the request, read off a NetRequest that answers an empty list. */
	private JSONObject sent(Runnable call) throws Exception {
		final String[] body = new String[1];
		// NetRequest has a single method, so a lambda can serve as the transport. This one records
		// the body and answers 200 with an empty res list.
		news.jobSchedule = new JobSchedule((method, url, requestBody) -> {
			body[0] = requestBody.request;
			ResponseBody response = new ResponseBody();
			response.code = 200;
			response.response = "{\"res\":[]}";
			return response;
		});
		// Every call given to sent uses sync true, so body[0] has been filled by the time run
		// returns.
		call.run();
		return new JSONObject(body[0]);
	}

	@Test
	public void pageSizeAboveTwentyIsSentAsTwenty() throws Exception {
		// The limit only lowers the page size: 50 and 21 both go out as 20, and 0 goes out as 0.
		assertEquals(20, sent(() -> news.getNewsArticleListByCategoryId(1, 50, 1, true, null)).getInt("pageSize"));
		assertEquals(20, sent(() -> news.getCommentListByArticleId(1, 21, 1, true, null)).getInt("pageSize"));
		assertEquals(0, sent(() -> news.getCommentListByArticleId(1, 0, 1, true, null)).getInt("pageSize"));
	}

	@Test
	public void coordinatesAreSentOnlyAsAPair() throws Exception {
		// Only lat is given, so neither lat nor lon is sent.
		JSONObject half = sent(() -> news.addNewsArticleComment(1, 1, "a", null, null, null, 30.0, null, true, null));
		assertFalse(half.has("lat") || half.has("lon"));
		JSONObject pair = sent(() -> news.addNewsArticleComment(1, 1, "b", null, null, null, 30.0, 120.0, true, null));
		assertEquals(120.0, pair.getDouble("lon"), 0);
	}

	@Test
	public void aJobWhoseKeyIsRunningIsNotSentTwice() throws Exception {
		final CountDownLatch release = new CountDownLatch(1);
		final AtomicInteger sends = new AtomicInteger();
		// Each send is counted, then blocks until release and fails. This keeps the first job's
		// key held for as long as the test needs.
		JobSchedule schedule = new JobSchedule((method, url, requestBody) -> {
			sends.incrementAndGet();
			release.await(10, TimeUnit.SECONDS);
			throw new IOException("down");
		});
		Result<NewsArticle> first = new Result<NewsArticle>();
		APIImpl.Callback callback = new APIImpl.Callback(first) {
			@Override
			public void onSuccess(API api, int action, Map<String, Object> result) {
			}
		};
		schedule.newPostJob(news, 7, false, "key", "http://unused", null, new HashMap<String, Object>(), callback);
		// Waits until the first job is inside request, which means its key is registered.
		while (sends.get() == 0) {
			Thread.sleep(10);
		}
		// Same key while the first job is still running, so this job is dropped and never calls
		// any callback.
		schedule.newPostJob(news, 7, false, "key", "http://unused", null, new HashMap<String, Object>(), callback);
		release.countDown();
		// The IOException reaches onError. By then the key has been freed, because JobSchedule
		// removes it before calling back.
		assertTrue(first.done.await(10, TimeUnit.SECONDS));
		assertEquals(1, sends.get());
		// The key is free again, so this sync job is sent and the count rises to 2.
		schedule.newPostJob(news, 7, true, "key", "http://unused", null, new HashMap<String, Object>(), callback);
		assertEquals(2, sends.get());
	}
}
