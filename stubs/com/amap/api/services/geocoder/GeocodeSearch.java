/*
 * Stand-in for the AMap search services, which call the map vendor's servers: a small working
 * replacement over the table of places in places.txt, with only the members this project calls.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

public class GeocodeSearch {
	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * The address of the nearest place within the query's radius.
	 */
	public void getFromLocationAsyn(RegeocodeQuery query) {
		PoiItem nearest = null;
		double best = query.radius;
		for (PoiItem place : Places.all()) {
			double distance = Places.distance(query.point, place.getLatLonPoint());
			if (distance <= best) {
				best = distance;
				nearest = place;
			}
		}
		final RegeocodeAddress address = nearest == null ? new RegeocodeAddress(null, null)
				: new RegeocodeAddress(nearest.getProvinceName() + nearest.getCityName() + nearest.getAdName()
						+ nearest.getSnippet(), nearest.getCityName());
		Places.answer(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					// Always reports 1000, the SDK's success code, even when no place lay within
					// the radius and the address fields are null.
					listener.onRegeocodeSearched(new RegeocodeResult(address), 1000);
				}
			}
		});
	}
}
