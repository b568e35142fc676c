/*
 * Gson target for one bus stop from the update service: its id, name, comment, coordinates and a
 * deleted flag.
 */
package com.norvofen.Dto;

import com.google.gson.annotations.SerializedName;

public class BusStopDto extends BaseDto {

	/**
	 * The stop's externalId, the key route points, route lines and transitions use.
	 */
	@SerializedName("bus_stop_id")
	private int busStopId;

	@SerializedName("name")
	private String name;

	/**
	 * Stored as the stop's description.
	 */
	@SerializedName("comment")
	private String comment;

	/**
	 * Latitude and longitude in degrees, as sent. Gson leaves them at 0.0 when the key is absent.
	 */
	@SerializedName("lat")
	private double lat;

	@SerializedName("lon")
	private double lon;

	/**
	 * false when the JSON has no deleted key.
	 */
	@SerializedName("deleted")
	private boolean deleted;

	public int getBusStopId() {
		return busStopId;
	}

	public String getName() {
		return name;
	}

	public String getComment() {
		return comment;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public boolean isDeleted() {
		return deleted;
	}
}
