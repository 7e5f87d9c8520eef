/*
 * Fields of one post. prePost holds another ForumPost, so posts can be chained; unset fields stay
 * 0 or null.
 */
package com.mob.bbssdk.model;

public class ForumPost {
	public long pid;
	public long fid;
	public long tid;
	public String message;
	public long authorId;
	public String author;
	public String avatar;
	public String deviceName;
	public long createdOn;
	public int position;
	public String strPOITitle;
	public String address;
	public double lat;
	public double lon;
	public ForumPost prePost;
}
