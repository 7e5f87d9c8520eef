/*
 * Shows a chosen place on an AMap map, refines it through a nearby POI search to get its name and
 * address, and draws a driving route between it and the device's location. onCreate sets up the
 * map, the location dot and both search clients, then calls getAddress, so setSearchPoiItem has to
 * run before onCreate for the place to be shown. getAddress starts a reverse geocode, and its
 * callback starts a POI search whose best match overwrites searchPoiItem and fills the two text
 * views. Each successful location fix moves the two markers and starts a driving route search, and
 * that callback replaces the drawn polyline.
 */
package com.mob.bbssdk.gui.pages.location.amap;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.mob.bbssdk.gui.pages.location.PageOtherLocation;
import com.mob.bbssdk.gui.utils.ToastUtils;
import com.mob.bbssdk.model.BBSPoiItem;

import java.util.ArrayList;

public class AMapPageOtherLocation extends PageOtherLocation implements
		AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {
	private MapView mapView;
	private TextView textViewLocationName;
	private TextView textViewLocationDetail;
	private GeocodeSearch geocoderSearch;
	private RouteSearch routeSearch;
	private AMap aMap;
	/**
	 * Place being shown; set through setSearchPoiItem and later overwritten by the POI match, so
	 * route queries made after that match use the refined coordinates.
	 */
	private BBSPoiItem searchPoiItem;
	/**
	 * Endpoints of the latest route query: from is the place, to is the device's position.
	 */
	private RouteSearch.FromAndTo fromAndTo;
	/**
	 * Created on the first successful fix and moved on later ones, so each fix reuses the same two
	 * markers instead of adding new ones.
	 */
	private Marker startMarker;
	private Marker endMarker;
	/**
	 * Kept so the previous route can be removed before the next one is drawn.
	 */
	private Polyline routePolyline;

	@Override
	protected View onCreateContentView(Context context) {

		return LayoutInflater.from(context).inflate(getLayoutId("bbs_page_otherlocation"), null);
	}

	@Override
	protected void onViewCreated(View view) {
		titleBar.setLeftImageResource(getDrawableId("bbs_titlebar_back_black"));
		// onCreate and the lifecycle methods all use mapView, so it has to be assigned before they
		// run.
		mapView = view.findViewById(getIdRes("mapView"));
		textViewLocationName = view.findViewById(getIdRes("textViewLocationName"));
		textViewLocationDetail = view.findViewById(getIdRes("textViewLocationDetail"));

	}

	/**
	 * Called by the map for each location fix, with the error code in the fix's extras bundle.
	 * Only code 0 moves the markers and requests a route; any other code, or a missing fix or
	 * bundle, only shows a toast.
	 */
	@Override
	public void onMyLocationChange(Location location) {
		if (location != null) {
			Bundle bundle = location.getExtras();
			if (bundle != null) {
				int errorCode = bundle.getInt("errorCode");
				switch (errorCode) {
					case 0:
						// The place gets the start marker and the device the end marker, matching
						// the route direction built below.
						addMarker(
								new LatLng(
										searchPoiItem.latitude,
										searchPoiItem.longitude),
								new LatLng(location.getLatitude(), location.getLongitude()));
						fromAndTo = new RouteSearch.FromAndTo(
								new LatLonPoint(searchPoiItem.latitude, searchPoiItem.longitude),
								new LatLonPoint(location.getLatitude(), location.getLongitude()));
						// A new query is sent on every fix, so the route is recalculated as the
						// device moves; the result arrives in onDriveRouteSearched.
						RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
								fromAndTo, 0,
								null, null, "");
						routeSearch.calculateDriveRouteAsyn(query);
						break;
					case 6://定位失败
						ToastUtils.showToast(getContext(), getStringRes("bbs_location_error"));
						break;
					case 7://错误的key
						ToastUtils.showToast(getContext(), getStringRes("bbs_location_amapkey_error"));
						break;
					case 12://缺少定位权限
						ToastUtils.showToast(getContext(), getStringRes("bbs_not_permission"));
						break;
					default://其他错误
						ToastUtils.showToast(getContext(), getStringRes("bbs_location_not_network"));
						break;
				}
			} else {
				ToastUtils.showToast(getContext(), getStringRes("bbs_location_not_network"));
			}
		} else {
			ToastUtils.showToast(getContext(), getStringRes("bbs_location_not_network"));
		}
	}

	/**
	 * Both markers use the same pin icon. The first call adds them to the map, and every later
	 * call only moves them.
	 */
	private void addMarker(LatLng startLatLng, LatLng endLatLng) {
		if (startMarker == null) {
			MarkerOptions markerOptions = new MarkerOptions()
					.position(startLatLng)
					.icon(BitmapDescriptorFactory.fromResource(getDrawableId("bbs_red_pin")));
			startMarker = aMap.addMarker(markerOptions);
		} else {
			startMarker.setPosition(startLatLng);
		}

		if (endMarker == null) {
			MarkerOptions markerOptions = new MarkerOptions()
					.position(endLatLng)
					.icon(BitmapDescriptorFactory.fromResource(getDrawableId("bbs_red_pin")));
			endMarker = aMap.addMarker(markerOptions);
		} else {
			endMarker.setPosition(endLatLng);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The map has to be created before getMap is called; null means no saved state is
		// restored.
		mapView.onCreate(null);
		aMap = mapView.getMap();
		MyLocationStyle myLocationStyle = new MyLocationStyle();//设置定位蓝点的Style
		myLocationStyle.myLocationType(0);
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(getDrawableId("bbs_gps_point")));
		myLocationStyle.strokeColor(Color.argb(90, 3, 145, 255));
		myLocationStyle.strokeWidth(1.0f);
		myLocationStyle.radiusFillColor(Color.argb(10, 0, 0, 180));

		aMap.setMyLocationStyle(myLocationStyle);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);

		aMap.getUiSettings().setZoomControlsEnabled(false);
		// Turns on the location layer whose fixes are delivered to onMyLocationChange.
		aMap.setMyLocationEnabled(true);
		aMap.setOnMyLocationChangeListener(this);
		geocoderSearch = new GeocodeSearch(getContext());
		geocoderSearch.setOnGeocodeSearchListener(this);
		routeSearch = new RouteSearch(getContext());
		routeSearch.setRouteSearchListener(this);
		// Centres the camera on the place at zoom 12. Without a place the camera is left alone and
		// getAddress does nothing.
		if (searchPoiItem != null) {
			textViewLocationName.setText(searchPoiItem.title);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(searchPoiItem.latitude, searchPoiItem.longitude), 12));
		}
		// Must come after geocoderSearch is created, because getAddress uses it.
		getAddress();
	}

	@Override
	public void setSearchPoiItem(BBSPoiItem searchPoiItem) {
		// A null argument is ignored, so an earlier place is kept.
		if (searchPoiItem != null) {
			this.searchPoiItem = searchPoiItem;
		}

	}

	/**
	 * Starts the reverse geocode of the place; the result comes back in onRegeocodeSearched.
	 */
	public void getAddress() {
		if (searchPoiItem != null) {
			//逆解码
			RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(searchPoiItem.latitude, searchPoiItem.longitude), 1000, "autonavi");//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个表示坐标系
			geocoderSearch.getFromLocationAsyn(query);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The MapView needs its host's lifecycle forwarded; resume, pause and destroy each pass
		// straight through after the superclass call.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
		if (i == 1000) {
			if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
					&& regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
				RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
				// Searches by title with an empty type, limited to the geocoded city, first page
				// of up to 10 results.
				PoiSearch.Query query = new PoiSearch.Query(searchPoiItem.title, "", address.getCity());
				query.setPageSize(10);
				query.setCityLimit(true);// 设置是否只搜索当前 city
				query.setPageNum(0);
				PoiSearch poiSearch = new PoiSearch(getContext(), query);
				// 设置中心点及搜索范围
				poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(searchPoiItem.latitude,
						searchPoiItem.longitude), 200));

				poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
					@Override
					public void onPoiSearched(PoiResult poiResult, int i) {
						if (i == 1000) {
							if (poiResult != null && poiResult.getPois().size() > 0) {

								// The first result whose title equals the place title exactly
								// wins, otherwise the first result is used; e.g. searching "Park"
								// with results "Park East", "Park" picks "Park".
								PoiItem poiItem1 = poiResult.getPois().get(0);
								for (PoiItem poiItem : poiResult.getPois()) {
									if (searchPoiItem.title.equals(poiItem.getTitle())) {
										poiItem1 = poiItem;
										break;
									}
								}
								searchPoiItem.title = poiItem1.getTitle();
								searchPoiItem.latitude = poiItem1.getLatLonPoint().getLatitude();
								searchPoiItem.longitude = poiItem1.getLatLonPoint().getLongitude();
								searchPoiItem.city = poiItem1.getCityName();
								searchPoiItem.snippet = poiItem1.getSnippet();

								// When province and city names are equal the city is left out so
								// it isn't repeated: province X, city X, district Y, snippet Z
								// gives XYZ, otherwise province, city, district and snippet are
								// all joined.
								if (poiItem1.getProvinceName().equals(poiItem1.getCityName())) {
									searchPoiItem.address = poiItem1.getProvinceName() + poiItem1.getAdName()
											+ poiItem1.getSnippet();
								} else {
									searchPoiItem.address = poiItem1.getProvinceName() + poiItem1.getCityName()
											+ poiItem1.getAdName()
											+ poiItem1.getSnippet();
								}
								textViewLocationDetail.setText(searchPoiItem.address);
								textViewLocationName.setText(searchPoiItem.title);

							}
						}

					}

					@Override
					public void onPoiItemSearched(PoiItem poiItem, int i) {

					}
				});
				poiSearch.searchPOIAsyn();
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

	}

	@Override
	public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
		// Only status 1000 with a non-null first path draws anything; failures leave any earlier
		// route on screen.
		if (errorCode == 1000) {
			if (driveRouteResult != null && driveRouteResult.getPaths() != null
					&& driveRouteResult.getPaths().size() > 0) {
				DrivePath drivePath = driveRouteResult.getPaths().get(0);
				if (drivePath == null) {
					return;
				}
				// Step polylines are joined in order into one continuous line. Only the first path
				// of the result is drawn, in place of the route drawn before.
				ArrayList<LatLng> aMapList = new ArrayList<LatLng>();
				for (DriveStep step : drivePath.getSteps()) {
					for (LatLonPoint latLonPoint : step.getPolyline()) {

						aMapList.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
					}
				}
				if (routePolyline != null) {
					routePolyline.remove();
				}
				routePolyline = aMap.addPolyline(new PolylineOptions().
						addAll(aMapList).width(10).color(Color.parseColor("#ee584b")));
			}
		}
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

	}

	@Override
	public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

	}
}
