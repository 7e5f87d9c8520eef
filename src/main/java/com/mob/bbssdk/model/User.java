/*
 * Fields of one forum user. uid is an int here, while other models hold user ids as long. Unset
 * values stay 0, false or null.
 */
package com.mob.bbssdk.model;

public class User {
	public int uid;
	public String email;
	public String userName;
	public String nickName;
	public int gender;
	public int groupId;
	public String groupName;
	public int emailStatus;
	public String avatar;
	public long regDate;
	public int readAccess;
	public int allowPost;
	public int allowReply;
	public String resideprovince;
	public String residecity;
	public String residedist;
	public String residecommunity;
	public String residesuite;
	public String sightml;
	public int birthyear;
	public int birthmonth;
	public int birthday;
	public boolean follow;
	public int allowAnonymous;
}
