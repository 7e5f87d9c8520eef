/*
 * Stand-in for the AMap map SDK, whose map needs Android-only native libraries: only the members
 * that this project calls. It draws no map.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
