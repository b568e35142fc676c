/*
 * Gson form of a route line. The snake_case JSON keys map onto camelCase fields alongside whatever
 * fields BaseDto declares.
 */
package com.norvofen.Dto;

import com.google.gson.annotations.SerializedName;

public class RouteLineDto extends BaseDto{

	@SerializedName("bus_stop_from_id")
	private int busStopFromId;

	public int getBusStopFromId() {
		return busStopFromId;
	}

	public void setBusStopFromId(int busStopFromId) {
		this.busStopFromId = busStopFromId;
	}

	public int getBusStopToId() {
		return busStopToId;
	}

	public void setBusStopToId(int busStopToId) {
		this.busStopToId = busStopToId;
	}

	public String getMapLine() {
		return mapLine;
	}

	public void setMapLine(String mapLine) {
		this.mapLine = mapLine;
	}

	/**
	 * Declared after the accessors. Gson binds by the annotation name, not by position, so field
	 * order has no effect on parsing.
	 */
	@SerializedName("bus_stop_to_id")
	private int busStopToId;

	@SerializedName("map_line")
	private String mapLine;
}
