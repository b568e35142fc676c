/*
 * Gson target for a route in both the route list and the single-route response. Only the
 * single-route response fills the directions.
 */
package com.norvofen.Dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The route list carries only external_id; GET /routes/{external_id} returns the whole route with
 * its directions, points and trips.
 */
public class RouteDto extends BaseDto {

	@SerializedName("external_id")
	private String externalId;

	@SerializedName("name")
	private String name;

	/**
	 * 0 bus, 1 trolleybus, 6 suburban, 7 intercity.
	 */
	@SerializedName("route_type")
	private int routeType;

	/**
	 * false when absent, since Gson leaves a boolean at its default.
	 */
	@SerializedName("deleted")
	private boolean deleted;

	/**
	 * null in route-list items, which have no route_directions key.
	 */
	@SerializedName("route_directions")
	private List<RouteDirectionDto> routeDirections;

	public String getExternalId() {
		return externalId;
	}

	public String getName() {
		return name;
	}

	public int getRouteType() {
		return routeType;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public List<RouteDirectionDto> getRouteDirections() {
		return routeDirections;
	}
}
