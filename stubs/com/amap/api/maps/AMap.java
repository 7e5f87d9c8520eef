/*
 * Stand-in for the AMap map SDK, whose map needs Android-only native libraries: only the members
 * that this project calls. It draws no map.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the markers, polylines and camera of a map. With my-location on and the view resumed, it
 * forwards fixes from Android's LocationManager with the extra "errorCode" (0, or 12 when the
 * location permission is missing).
 */
public class AMap {
	public interface OnMyLocationChangeListener {
		void onMyLocationChange(Location location);
	}

	private final Context context;
	private final UiSettings uiSettings = new UiSettings();
	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private final ArrayList<Polyline> polylines = new ArrayList<Polyline>();
	private CameraPosition cameraPosition;
	private OnMyLocationChangeListener myLocationListener;
	private boolean myLocationEnabled;
	private boolean active;
	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			forward(new Location(location), 0);
		}
	};

	AMap(Context context) {
		this.context = context;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/**
	 * The style is dropped here; the SDK uses it to draw the device's location.
	 */
	public void setMyLocationStyle(MyLocationStyle style) {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		followLocation();
	}

	public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
		myLocationListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options.getPosition());
		markers.add(marker);
		return marker;
	}

	/**
	 * Returns every marker added, in a new list, whereas the SDK's method returns only the markers
	 * within the visible part of the map.
	 */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options.getPoints(), polylines);
		polylines.add(polyline);
		return polyline;
	}

	public List<Polyline> getPolylines() {
		return new ArrayList<Polyline>(polylines);
	}

	public void moveCamera(CameraUpdate update) {
		cameraPosition = update.position;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	void setActive(boolean active) {
		this.active = active;
		followLocation();
	}

	private void followLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (!myLocationEnabled || !active) {
			manager.removeUpdates(locationListener);
			return;
		}
		try {
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, locationListener, Looper.getMainLooper());
		} catch (SecurityException e) {
			forward(new Location(LocationManager.GPS_PROVIDER), 12);
		}
	}

	private void forward(Location location, int errorCode) {
		Bundle extras = new Bundle();
		extras.putInt("errorCode", errorCode);
		location.setExtras(extras);
		if (myLocationListener != null) {
			myLocationListener.onMyLocationChange(location);
		}
	}
}
