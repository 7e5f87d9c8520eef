/*
 * Fields of one favorited thread, with no behaviour. id is a String while the other ids are long,
 * and fields that are not set stay 0, false or null.
 */
package com.mob.bbssdk.model;

import java.util.ArrayList;

public class FavoriteThread {
	public long lastPost;
	public long fid;
	public String summary;
	public long favid;
	public String forumName;
	public String subject;
	public long digest;
	public int heats;
	public String avatar;
	public long authorId;
	public String id;
	public long createdOn;
	public String author;
	public long views;
	public long replies;
	public int displayOrder;
	public int phoneViews;
	public long tid;
	public int phoneReplies;
	public int recommendadd;
	public ArrayList<String> images;
	public String strPOITitle;
	public double lat;
	public double lon;
}
