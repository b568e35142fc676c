/*
 * Records a link from one bus stop to another, with its duration and distance, as a Transition
 * row. Equality uses the database id once both objects have a positive id and object identity
 * otherwise. hashCode follows the same split, so saved transitions loaded twice still collapse
 * into one entry in a hash set or map.
 */
package com.norvofen.Domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Transition {
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	@DatabaseField(columnName = "busStopFromId", index = true)
	private int busStopFromId;

	@DatabaseField(columnName = "busStopToId", index = true)
	private int busStopToId;

	/**
	 * The Java field is named time but the column is timeDuration, so queries built on column
	 * names must use timeDuration.
	 */
	@DatabaseField(columnName = "timeDuration")
	private double time;

	@DatabaseField(columnName = "distance")
	private int distance;

	@DatabaseField(columnName = "objectId")
	private String objectId;

	private String busStopFromObjectId;
	private String busStopToObjectId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public double getTime() {
		return time;
	}

	public void setTime(double time) {
		this.time = time;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getBusStopFromObjectId() {
		return busStopFromObjectId;
	}

	public void setBusStopFromObjectId(String busStopFromObjectId) {
		this.busStopFromObjectId = busStopFromObjectId;
	}

	public String getBusStopToObjectId() {
		return busStopToObjectId;
	}

	public void setBusStopToObjectId(String busStopToObjectId) {
		this.busStopToObjectId = busStopToObjectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	@Override
	public boolean equals(Object o) {
		// A generated id stays 0 until the row is created, so the id check applies only when both
		// sides are saved. For example, two separate instances with id 5 are equal, while a saved
		// and an unsaved instance fall through to Object identity and differ unless they are the
		// same reference.
		if(o instanceof Transition && ((Transition)o).getId() > 0 && getId() > 0)
		{
			return ((Transition)o).getId() == getId();
		}
		return super.equals(o);
	}

	/**
	 * Matches equals: saved transitions hash by id, unsaved ones by identity.
	 */
	@Override
	public int hashCode() {
		return getId() > 0 ? getId() : super.hashCode();
	}
}
