/*
 * Shows AMapPageOtherLocation in Robolectric over the AMap classes under stubs, and checks its
 * views, markers, route and toasts. Each test builds a BBSPoiItem, lets the page start
 * PageActivity and builds that activity from the started intent. Fixes enter through the shadow
 * LocationManager. The stub map listens to it only while my-location is on and its MapView is
 * resumed, so the controller's pause, resume and destroy decide whether a fix reaches the page.
 */
package com.mob.bbssdk.gui.pages.location.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.mob.bbssdk.gui.pages.PageActivity;
import com.mob.bbssdk.gui.views.TitleBar;
import com.mob.bbssdk.model.BBSPoiItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AMapPageOtherLocationTest {
	private Application app;
	private AMapPageOtherLocation page;
	private ActivityController<PageActivity> controller;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Lets the map register for location updates; the stub AMap turns a SecurityException
		// there into a fix with errorCode 12.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/** Shows the page for a place as a host app does. */
	private Activity open(String title, double latitude, double longitude) {
		BBSPoiItem place = new BBSPoiItem();
		place.title = title;
		place.latitude = latitude;
		place.longitude = longitude;
		page = new AMapPageOtherLocation();
		page.setSearchPoiItem(place);
		page.show(app);
		// Robolectric only records the intent that show started, so the activity is built from
		// that intent and set up here.
		controller = Robolectric.buildActivity(PageActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		return controller.get();
	}

	private String text(Activity activity, String id) {
		TextView view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
		return view.getText().toString();
	}

	/**
	 * The stub MapView creates its AMap in onCreate, so before that this returns null.
	 */
	private AMap map(Activity activity) {
		return ((MapView) activity.findViewById(activity.getResources().getIdentifier("mapView", "id", activity.getPackageName()))).getMap();
	}

	private void fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The map asks for a fix every two seconds at most.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Because it is stamped after the wait, the fix is at least three seconds newer than the
		// one before it.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		ShadowLocationManager locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		locationManager.simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens West at 30.2430, 120.1488 and checks the back icon, the camera on that latitude at
	 * zoom 12, and the name and address found by the searches.
	 */
	@Test
	public void showsThePlaceRefinesItAndDrawsTheRouteToTheDevice() {
		Activity activity = open("West", 30.2430, 120.1488);
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ImageView back = (ImageView) ((TitleBar) root.getChildAt(0)).getChildAt(0);
		assertEquals(activity.getResources().getIdentifier("bbs_titlebar_back_black", "drawable", activity.getPackageName()),
				shadowOf(back.getDrawable()).getCreatedFromResId());
		AMap map = map(activity);
		assertEquals(30.2430, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(12f, map.getCameraPosition().zoom, 0);

		// The reverse geocoding and the POI search have answered during the start.
		assertEquals("West Lake", text(activity, "textViewLocationName"));
		assertEquals("ZhejiangHangzhouXihu District1 Shengtang Road", text(activity, "textViewLocationDetail"));

		// There are two markers: first the place's, at latitude 30.2429 taken from the place found
		// rather than the 30.2430 passed in, then the device's. The route runs from longitude
		// 120.1487 to the device at 120.1826.
		fix(30.2433, 120.1826);
		List<Marker> markers = map.getMapScreenMarkers();
		assertEquals(2, markers.size());
		assertEquals(30.2429, markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(120.1826, markers.get(1).getPosition().longitude, 1e-9);
		List<LatLng> route = map.getPolylines().get(0).getPoints();
		assertEquals(120.1487, route.get(0).longitude, 1e-9);
		assertEquals(120.1826, route.get(route.size() - 1).longitude, 1e-9);

		// A new fix moves the device marker instead of adding one; markers holds the same Marker
		// objects, so get(1) shows the new position.
		fix(30.25, 120.19);
		assertEquals(2, map.getMapScreenMarkers().size());
		assertEquals(120.19, markers.get(1).getPosition().longitude, 1e-9);

		// While paused, the stub map has dropped its listener, so this fix leaves the marker at
		// 120.19.
		controller.pause();
		fix(30.26, 120.2);
		assertEquals(120.19, markers.get(1).getPosition().longitude, 1e-9);
		controller.resume();
		fix(30.26, 120.2);
		assertEquals(120.2, markers.get(1).getPosition().longitude, 1e-9);
		controller.pause().destroy();
		assertTrue(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
	}

	/**
	 * Feeds onMyLocationChange fixes that carry only an errorCode extra; codes 6, 7, 12 and 99
	 * must each leave the string at the same index as the latest toast.
	 */
	@Test
	public void locationErrorsShowTheirToasts() {
		Activity activity = open("West Lake", 30.2429, 120.1487);
		int[] codes = {6, 7, 12, 99};
		String[] strings = {"bbs_location_error", "bbs_location_amapkey_error", "bbs_not_permission", "bbs_location_not_network"};
		for (int i = 0; i < codes.length; i++) {
			Location location = new Location(LocationManager.GPS_PROVIDER);
			Bundle extras = new Bundle();
			extras.putInt("errorCode", codes[i]);
			location.setExtras(extras);
			page.onMyLocationChange(location);
			assertEquals(activity.getString(activity.getResources().getIdentifier(strings[i], "string", activity.getPackageName())),
					ShadowToast.getTextOfLatestToast());
		}
		// After the loop's four toasts, a fix without extras and a null fix bring the count to
		// six. The latest text stays the no-network one, and no marker appears.
		String noNetwork = ShadowToast.getTextOfLatestToast();
		page.onMyLocationChange(new Location(LocationManager.GPS_PROVIDER));
		page.onMyLocationChange(null);
		assertEquals(3 + 3, ShadowToast.shownToastCount());
		assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
		assertTrue(map(activity).getMapScreenMarkers().isEmpty());
	}

	/**
	 * Here the detail names Beijing once, as province, district and street, while the West detail
	 * runs province, city, district and street.
	 */
	@Test
	public void addressLeavesOutACityThatEqualsItsProvince() {
		Activity activity = open("Tiananmen", 39.9037, 116.3978);
		assertEquals("Tiananmen Square", text(activity, "textViewLocationName"));
		assertEquals("BeijingDongcheng DistrictChang'an Avenue", text(activity, "textViewLocationDetail"));
	}
}
