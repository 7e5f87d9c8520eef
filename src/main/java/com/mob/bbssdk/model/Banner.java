/*
 * Banner fields, all kept as strings; the tests read aid as "1".
 */
package com.mob.bbssdk.model;

public class Banner {
	public String picture;
	public String title;
	public String btype;
	public String link;
	public String tid;
	public String fid;
	public String aid;
}
