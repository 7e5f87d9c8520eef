/*
 * Fields of one news article. The tests expect related and attachments to stay null when an answer
 * has none.
 */
package com.mob.bbssdk.model;

import java.util.ArrayList;

public class NewsArticle {
	public long aid;
	public String title;
	public String author;
	public long uid;
	public String username;
	public String avatar;
	public long dateline;
	public int viewnum;
	public int commentnum;
	public int sharetimes;
	public int favtimes;
	public String summary;
	public String pic;
	public String content;
	public int click1;
	public int click2;
	public int click3;
	public int click4;
	public int click5;
	public String shareurl;
	public int allowcomment;
	public String catname;
	public ArrayList<NewsRelatedArticle> related;
	public ArrayList<NewsArticleAttachment> attachments;
}
