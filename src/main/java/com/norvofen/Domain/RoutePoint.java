/*
 * Represents one stop along a route direction: the bus stop id, its position in the sequence, a
 * time distance and a name. ORMLite persists it with a link to its RouteDirection row and fills
 * the tripTimes collection with the TripTime rows whose routePointId points here. The
 * externalParentId, schedules and busStopObjectId fields are never stored, so they live only as
 * long as the object.
 */
package com.norvofen.Domain;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class RoutePoint implements Serializable{

	@DatabaseField(columnName = "id", generatedId = true)
	private int id;
	
	/**
	 * The bus stop is kept as a bare indexed id, not a foreign object, so loading a point never
	 * loads a bus stop.
	 */
	@DatabaseField(columnName="busStopId", index = true)
	private int busStopId;
	
	@DatabaseField(columnName="order")
	private int order;
	
	@DatabaseField(columnName="timeDistance")
	private int timeDistance;
	
	/**
	 * No auto refresh is set, so a loaded point holds a RouteDirection with only its id filled in.
	 */
	@DatabaseField(columnName="routeDirectionId", index = true, foreign = true)
	private RouteDirection routeDirection;
	
	/**
	 * The collection is lazy by default, so iterating it queries the database. It stays null on a
	 * point built with the public constructor until that point is loaded through a DAO.
	 */
	@ForeignCollectionField
    ForeignCollection<TripTime> tripTimes;
	
	@DatabaseField(columnName="name")
	private String name;
	
	private String externalParentId;

	private String schedules;
	
	private String busStopObjectId;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public RoutePoint(int pBusStopId)
	{
		busStopId = pBusStopId;
	}
	
	/**
	 * ORMLite builds loaded rows through a no-argument constructor. Keeping it private leaves
	 * callers with only the constructor that takes a bus stop id.
	 */
	private RoutePoint()
	{		
	}
				
		public int getBusStopId() {
			return busStopId;
		}
		
		/**
		 * Despite dropping the Id suffix, this writes the busStopId column value, not a bus stop
		 * object.
		 */
		public void setBusStop(int pBusStopId){
			busStopId = pBusStopId;
		}
		
		public int getOrder() {
			return order;
		}
		public void setOrder(int pOrder) {
			order = pOrder;
		}

		public RouteDirection getRouteDirection() {
			return routeDirection;
		}

		public void setRouteDirection(RouteDirection pRouteDirection) {
			routeDirection = pRouteDirection;
		}

		@Deprecated
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getExternalParentId() {
			return externalParentId;
		}

		public void setExternalParentId(String externalParentId) {
			this.externalParentId = externalParentId;
		}

	public int getTimeDistance() {
		return timeDistance;
	}

	public void setTimeDistance(int timeDistance) {
		this.timeDistance = timeDistance;
	}

	public String getBusStopObjectId() {
		return busStopObjectId;
	}

	public void setBusStopObjectId(String busStopObjectId) {
		this.busStopObjectId = busStopObjectId;
	}

	public String getSchedules() {
		return schedules;
	}

	public void setSchedules(String schedules) {
		this.schedules = schedules;
	}

	public ForeignCollection<TripTime> getTripTimes(){
		return tripTimes;
	}
	
	/**
	 * Delegates to the deprecated getName, so the name column is what lists and logs display. It
	 * returns null when no name was set.
	 */
	@Override
	public String toString() {
		return getName();
	}


	
}
