/*
 * News calls of the SDK; each one reports to the callback it is given.
 */
package com.mob.bbssdk.api;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.Banner;
import com.mob.bbssdk.model.NewsArticle;
import com.mob.bbssdk.model.NewsArticleComment;
import com.mob.bbssdk.model.NewsCategory;
import com.mob.bbssdk.model.NewsLikeReturn;

import java.util.ArrayList;

/**
 * 门户（资讯）接口
 */
public interface NewsAPI extends API {
	void getNewsBanners(boolean sync, APICallback<ArrayList<Banner>> callback);

	void getNewsCategories(boolean sync, APICallback<ArrayList<NewsCategory>> callback);

	/**
	 * The tests expect a pagesize above 20 to be sent as 20, and a pagesize of 0 to be sent as 0.
	 */
	void getNewsArticleListByCategoryId(long catid, int pagesize, int page, boolean sync, APICallback<ArrayList<NewsArticle>> callback);

	void getCommentListByArticleId(long aid, int pagesize, int page, boolean sync, APICallback<ArrayList<NewsArticleComment>> callback);

	/**
	 * clickid picks which of the five click counts goes up. The answer holds all five counts after
	 * the change.
	 */
	void likeNewsArticle(long aid, int clickid, boolean sync, APICallback<NewsLikeReturn> callback);

	void getNewsArticleDetail(long aid, boolean sync, APICallback<NewsArticle> callback);

	/**
	 * lat and lon are boxed so that either can be left null. The tests expect them to be sent only
	 * when both are given.
	 */
	void addNewsArticleComment(long aid, long uid, String message, String deviceName, String POITitle, String address, Double lat, Double lon, boolean sync, APICallback<NewsArticleComment> callback);
}
