/*
 * Fields of one related article listed inside a NewsArticle.
 */
package com.mob.bbssdk.model;

public class NewsRelatedArticle {
	public long aid;
	public String summary;
	public String title;
	public String pic;
	public int displayorder;
}
