/*
 * Stand-in for the AMap map SDK, whose map needs Android-only native libraries: only the members
 * that this project calls. It draws no map.
 */
package com.amap.api.maps.model;

/**
 * An image for the map; the stand-in draws no map, so the image is not kept.
 */
public class BitmapDescriptor {
}
