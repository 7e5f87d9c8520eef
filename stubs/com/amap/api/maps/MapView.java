/*
 * Stand-in for the AMap map SDK, whose map needs Android-only native libraries: only the members
 * that this project calls. It draws no map.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view that owns the map. While it is resumed, the map follows the device's location.
 */
public class MapView extends View {
	private AMap map;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(232, 240, 224));
	}

	public void onCreate(Bundle savedInstanceState) {
		map = new AMap(getContext());
	}

	public AMap getMap() {
		return map;
	}

	public void onResume() {
		map.setActive(true);
	}

	public void onPause() {
		map.setActive(false);
	}

	public void onDestroy() {
		map.setActive(false);
	}
}
