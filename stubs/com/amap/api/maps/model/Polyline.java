/*
 * Stand-in for the AMap map SDK, whose map needs Android-only native libraries: only the members
 * that this project calls. It draws no map.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
	private final List<LatLng> points;
	private final List<Polyline> mapPolylines;

	/** mapPolylines: the list of the map that draws this line. */
	public Polyline(List<LatLng> points, List<Polyline> mapPolylines) {
		this.points = points;
		this.mapPolylines = mapPolylines;
	}

	/** Takes the line off its map. */
	public void remove() {
		mapPolylines.remove(this);
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
