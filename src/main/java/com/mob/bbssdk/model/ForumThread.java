/*
 * Fields of one thread, with no behaviour. images holds picture URLs as strings, attachmentList
 * holds ForumThreadAttachment entries, and an unset list stays null. The place fields
 * (strPOITitle, address, lat and lon) match those of ForumPost.
 */
package com.mob.bbssdk.model;

import java.util.ArrayList;

public class ForumThread {
	public long tid;
	public long fid;
	public String subject;
	public int heatLevel;
	public String forumName;
	public int displayOrder;
	public int digest;
	public int highlight;
	public String deviceName;
	public long lastPost;
	public String summary;
	public ArrayList<String> images;
	public String message;
	public ArrayList<ForumThreadAttachment> attachmentList;
	public String author;
	public long authorId;
	public String avatar;
	public long createdOn;
	public int replies;
	public int views;
	public int favtimes;
	public int recommendadd;
	public int recommendsub;
	public int recommends;
	public String threadurl;
	public boolean follow;
	public long favid;
	public String forumPic;
	public String strPOITitle;
	public String address;
	public double lat;
	public double lon;
	public int replyShow;
}
