/*
 * The five click counts that come back from likeNewsArticle.
 */
package com.mob.bbssdk.model;

public class NewsLikeReturn {
	public int click1;
	public int click2;
	public int click3;
	public int click4;
	public int click5;
}
