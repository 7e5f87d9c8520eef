/*
 * Fields of one thread attachment. isImage is an int rather than a boolean.
 */
package com.mob.bbssdk.model;

public class ForumThreadAttachment {
	public long createdOn;
	public String fileName;
	public long fileSize;
	public int isImage;
	public float price;
	public int readPerm;
	public long uid;
	public String url;
	public int width;
	public String extension;
}
