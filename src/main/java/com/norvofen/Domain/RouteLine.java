/*
 * Stores the map line between two bus stops as a RouteLine row. The stops are identified by their
 * local integer ids, and each row also carries an objectId string.
 */
package com.norvofen.Domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "RouteLine")
public class RouteLine {
	@DatabaseField (columnName = "id", generatedId = true)
	private int id;

    /**
     * Both stop ids are plain indexed ints rather than foreign references, so loading a line never
     * pulls in bus stop rows.
     */
    @DatabaseField (index = true)
	private int busStopFromId;

    @DatabaseField (index = true)
	private int busStopToId;

	@DatabaseField
	private String mapLine;

	@DatabaseField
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

	public String getMapLine() {
		return mapLine;
	}

	public void setMapLine(String mapLine) {
		this.mapLine = mapLine;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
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
}
