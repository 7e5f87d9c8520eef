/*
 * Stand-in for the AMap search services, which call the map vendor's servers: a small working
 * replacement over the table of places in places.txt, with only the members this project calls.
 */
package com.amap.api.services.route;

/**
 * A route of a kind this project never asks for.
 */
public class RideRouteResult {
}
