/*
 * Stand-in for the AMap map SDK, whose map needs Android-only native libraries: only the members
 * that this project calls. It draws no map.
 */
package com.amap.api.maps;

/**
 * The map's own controls; the stand-in shows none.
 */
public class UiSettings {
	public void setMyLocationButtonEnabled(boolean enabled) {
	}

	public void setZoomControlsEnabled(boolean enabled) {
	}
}
