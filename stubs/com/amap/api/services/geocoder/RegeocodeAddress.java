/*
 * Stand-in for the AMap search services, which call the map vendor's servers: a small working
 * replacement over the table of places in places.txt, with only the members this project calls.
 */
package com.amap.api.services.geocoder;

/**
 * The address of a point; all null where no place is near.
 */
public class RegeocodeAddress {
	private final String formatAddress;
	private final String city;

	RegeocodeAddress(String formatAddress, String city) {
		this.formatAddress = formatAddress;
		this.city = city;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getCity() {
		return city;
	}
}
