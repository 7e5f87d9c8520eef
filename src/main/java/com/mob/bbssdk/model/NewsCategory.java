/*
 * Fields of one news category; ids are long.
 */
package com.mob.bbssdk.model;

public class NewsCategory {
	public long catid;
	public long upid;
	public String catname;
	public int articles;
	public int allowcomment;
	public int displayorder;
	public int disallowpublish;
	public int closed;
}
