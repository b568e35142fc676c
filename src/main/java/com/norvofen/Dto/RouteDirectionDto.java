/*
 * Gson target for one direction nested in a full route response. It carries that direction's route
 * points and trips as nested lists.
 */
package com.norvofen.Dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteDirectionDto extends BaseDto {

	@SerializedName("name")
	private String name;

	/**
	 * 0 forward, 1 back.
	 */
	@SerializedName("direction_type")
	private int directionType;

	@SerializedName("is_major")
	private boolean isMajor;

	/**
	 * null, not empty, when the JSON leaves out the key, because Gson sets no value for absent
	 * fields. The same holds for trips.
	 */
	@SerializedName("route_points")
	private List<RoutePointDto> routePoints;

	@SerializedName("trips")
	private List<TripDto> trips;

	public String getName() {
		return name;
	}

	public int getDirectionType() {
		return directionType;
	}

	public boolean isMajor() {
		return isMajor;
	}

	public List<RoutePointDto> getRoutePoints() {
		return routePoints;
	}

	public List<TripDto> getTrips() {
		return trips;
	}
}
