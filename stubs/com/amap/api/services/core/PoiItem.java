/*
 * Stand-in for the AMap search services, which call the map vendor's servers: a small working
 * replacement over the table of places in places.txt, with only the members this project calls.
 */
package com.amap.api.services.core;

/**
 * One place of the table.
 */
public class PoiItem {
	private final String title;
	private final LatLonPoint latLonPoint;
	private final String provinceName;
	private final String cityName;
	private final String adName;
	private final String snippet;

	PoiItem(String title, LatLonPoint latLonPoint, String provinceName, String cityName, String adName, String snippet) {
		this.title = title;
		this.latLonPoint = latLonPoint;
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.adName = adName;
		this.snippet = snippet;
	}

	public String getTitle() {
		return title;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	/** The district. */
	public String getAdName() {
		return adName;
	}

	/** The street address. */
	public String getSnippet() {
		return snippet;
	}
}
