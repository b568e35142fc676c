/*
 * Persists one searched pair of start and destination stop names as a FindRouteHistory row with a
 * generated id.
 */
package com.norvofen.Domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "FindRouteHistory")
public class FindRouteHistory {
	@DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /**
     * Both names are indexed, so lookups by either stop name avoid a full table scan.
     */
    @DatabaseField(index = true)
	private String busStopFromName;
	
    @DatabaseField(index = true)
	private String busStopToName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBusStopFromName() {
		return busStopFromName;
	}

	public void setBusStopFromName(String busStopFromName) {
		this.busStopFromName = busStopFromName;
	}

	public String getBusStopToName() {
		return busStopToName;
	}

	public void setBusStopToName(String busStopToName) {
		this.busStopToName = busStopToName;
	}	
}
