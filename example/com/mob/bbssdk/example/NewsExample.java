/*
 * Runs one ForumServer, points APIImpl and APIPlugin at its URLs, then makes a series of news
 * calls through NewsAPIImpl and prints each answer. Every call passes sync true, so each callback
 * has run before the next call starts. Output therefore comes out in call order, and server.stop
 * only runs once all the calls are done. Printer is the shared callback base: subclasses override
 * onSuccess to print a result, and every failure is printed by its onError.
 */
package com.mob.bbssdk.example;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.api.APIPlugin;
import com.mob.bbssdk.api.impl.APIImpl;
import com.mob.bbssdk.api.impl.NewsAPIImpl;
import com.mob.bbssdk.model.NewsArticle;
import com.mob.bbssdk.model.NewsArticleComment;
import com.mob.bbssdk.model.NewsCategory;
import com.mob.bbssdk.model.NewsLikeReturn;

import forumserver.ForumServer;

import java.util.ArrayList;

/**
 * Starts the forum server stand-in on loopback, points the SDK at it and calls the news API as a
 * host app would, printing what comes back.
 */
public class NewsExample {
	public static void main(String[] args) throws Exception {
		ForumServer server = ForumServer.start(0);
		APIImpl.setServerUrl(server.getUrl());
		// Plugin mode is on only when the first argument is exactly "plugin". The length check
		// keeps a run with no arguments from indexing past the array. The plugin URL is stored in
		// either case.
		APIPlugin.setPluginMode(args.length > 0 && args[0].equals("plugin"), server.getPluginUrl());
		NewsAPIImpl news = new NewsAPIImpl();
		// With sync true, the categories are printed before getNewsCategories returns. The tests
		// rely on this when they read Result.value right after a sync call.
		news.getNewsCategories(true, new Printer<ArrayList<NewsCategory>>() {
			@Override
			public void onSuccess(API api, int action, ArrayList<NewsCategory> result) {
				for (NewsCategory category : result) {
					System.out.println("category " + category.catid + ": " + category.catname);
				}
			}
		});
		// Asks for category 1, page 1, with 50 per page. The tests expect NewsAPIImpl to send a
		// page size above 20 as 20.
		news.getNewsArticleListByCategoryId(1, 50, 1, true, new Printer<ArrayList<NewsArticle>>() {
			@Override
			public void onSuccess(API api, int action, ArrayList<NewsArticle> result) {
				for (NewsArticle article : result) {
					System.out.println("article " + article.aid + ": " + article.title);
				}
			}
		});
		// The tests show that related and attachments are null for an article that has neither.
		// The size calls in this callback therefore depend on article 1 having both.
		news.getNewsArticleDetail(1, true, new Printer<NewsArticle>() {
			@Override
			public void onSuccess(API api, int action, NewsArticle result) {
				System.out.println("detail: " + result.title + " (" + result.catname + "), " + result.related.size()
						+ " related, " + result.attachments.size() + " attachment(s)");
			}
		});
		// Likes article 1 with clickid 1. In the tests, each like raises the count for its clickid
		// by one, and all five counts come back.
		news.likeNewsArticle(1, 1, true, new Printer<NewsLikeReturn>() {
			@Override
			public void onSuccess(API api, int action, NewsLikeReturn result) {
				System.out.println("likes: " + result.click1 + " " + result.click2 + " " + result.click3 + " "
						+ result.click4 + " " + result.click5);
			}
		});
		// Comments on article 1 as uid 2 with the device name "example". The four nulls leave out
		// the place title, address and both coordinates.
		news.addNewsArticleComment(1, 2, "Nice!", "example", null, null, null, null, true,
				new Printer<NewsArticleComment>() {
					@Override
					public void onSuccess(API api, int action, NewsArticleComment result) {
						System.out.println("comment " + result.cid + " by " + result.username + ": " + result.message);
					}
				});
		// The bare Printer prints only on failure. The tests expect a blank message to be answered
		// with error code 400, which onError then prints.
		news.addNewsArticleComment(1, 2, "", "example", null, null, null, null, true, new Printer<NewsArticleComment>());
		// Stopping here is only correct because every call above was sync and has already
		// finished.
		server.stop();
	}

	/**
	 * Base callback: onSuccess does nothing, so the anonymous subclasses only add printing. Every
	 * failure goes through onError.
	 */
	private static class Printer<T> implements APICallback<T> {
		@Override
		public void onSuccess(API api, int action, T result) {
		}

		@Override
		public void onError(API api, int action, int errorCode, Throwable details) {
			// JobSchedule always passes a non-null Throwable to onError, so reading its message
			// here cannot fail on null.
			System.out.println("action " + action + " failed with " + errorCode + ": " + details.getMessage());
		}
	}
}
