/*
 * Fields of one news article attachment; isimage and thumb are ints.
 */
package com.mob.bbssdk.model;

public class NewsArticleAttachment {
	public long aid;
	public long attachid;
	public long dateline;
	public String filename;
	public String filetype;
	public long filesize;
	public int isimage;
	public String attachment;
	public int remote;
	public String url;
	public int thumb;
}
