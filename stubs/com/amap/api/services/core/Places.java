/*
 * Stand-in for the AMap search services, which call the map vendor's servers: a small working
 * replacement over the table of places in places.txt, with only the members this project calls.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The table of places that the searches answer from, read once from places.txt: one place a
 * line, "title|latitude|longitude|province|city|district|street".
 */
public class Places {
	private static List<PoiItem> places;

	public static synchronized List<PoiItem> all() {
		if (places == null) {
			ArrayList<PoiItem> list = new ArrayList<PoiItem>();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						Places.class.getResourceAsStream("places.txt"), "utf-8"));
				try {
					for (String line = reader.readLine(); line != null; line = reader.readLine()) {
						String[] f = line.split("\\|");
						if (f.length == 7) {
							list.add(new PoiItem(f[0], new LatLonPoint(Double.parseDouble(f[1]), Double.parseDouble(f[2])),
									f[3], f[4], f[5], f[6]));
						}
					}
				} finally {
					reader.close();
				}
			} catch (Exception e) {
				throw new IllegalStateException("places.txt could not be read", e);
			}
			places = list;
		}
		return places;
	}

	/**
	 * Great-circle distance in metres.
	 */
	public static double distance(LatLonPoint a, LatLonPoint b) {
		double lat1 = Math.toRadians(a.getLatitude());
		double lat2 = Math.toRadians(b.getLatitude());
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	/**
	 * Answers arrive on the main thread, as the vendor's do.
	 */
	public static void answer(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
