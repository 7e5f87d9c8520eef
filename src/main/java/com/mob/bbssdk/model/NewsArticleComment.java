/*
 * Fields of one news comment. The tests expect status to be 1 when the server sends none.
 */
package com.mob.bbssdk.model;

public class NewsArticleComment {
	public long cid;
	public long id;
	public String idtype;
	public String username;
	public long uid;
	public long dateline;
	public String message;
	public String postip;
	public int status;
	public String fromType;
	public String avatar;
	public String strPOITitle;
	public double lat;
	public double lon;
}
