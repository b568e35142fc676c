/*
 * Gson form of a transition between two bus stops, with snake_case keys for both stop ids and the
 * duration, next to the fields inherited from BaseDto.
 */
package com.norvofen.Dto;

import com.google.gson.annotations.SerializedName;

public class TransitionDto extends BaseDto{

	@SerializedName("bus_stop_from_id")
	private int busStopFromId;

	@SerializedName("bus_stop_to_id")
	private int busStopToId;

	/**
	 * A double, so fractional durations in the JSON keep their fraction, while distance below is
	 * truncated to an int.
	 */
	@SerializedName("time_duration")
	private double timeDuration;

	/**
	 * The annotation names the same key Gson would use by default, so removing it would not change
	 * parsing.
	 */
	@SerializedName("distance")
	private int distance;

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

	public double getTimeDuration() {
		return timeDuration;
	}

	public void setTimeDuration(double timeduration) {
		this.timeDuration = timeduration;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}
}
