/*
 * Public place fields; coordinates are primitive doubles, so an unset place reads 0.0.
 */
package com.mob.bbssdk.model;

public class BBSPoiItem {
	public String title;
	public double latitude;
	public double longitude;
	public String city;
	public String snippet;
	public String address;
}
