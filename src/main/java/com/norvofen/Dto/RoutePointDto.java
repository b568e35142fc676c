/*
 * Gson form of a route point. Two snake_case keys are renamed to camelCase fields, and the fields
 * inherited from BaseDto are kept.
 */
package com.norvofen.Dto;

import com.google.gson.annotations.SerializedName;

public class RoutePointDto extends BaseDto {

	@SerializedName("bus_stop_id")
	private int busStopId;

	private int order;

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getTimeDistance() {
		return timeDistance;
	}

	public void setTimeDistance(int timeDistance) {
		this.timeDistance = timeDistance;
	}

	public int getBusStopId() {
		return busStopId;
	}

	public void setBusStopId(int busStopId) {
		this.busStopId = busStopId;
	}

	@SerializedName("time_distance")
	private int timeDistance;




}
