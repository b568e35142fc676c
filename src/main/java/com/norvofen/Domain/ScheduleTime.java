/*
 * Plain holder for one parsed schedule item: the arrival and departure minutes and the number of
 * the trip they belong to.
 */
package com.norvofen.Domain;

/**
 * One item of the string schedule format "arrival/departure[trip]" parsed by
 * ScheduleTimeHelper.getTime; times are minutes of the service day.
 */
public class ScheduleTime {

    /**
     * Minutes of the service day; for example, 08:30 is 8 × 60 + 30 = 510.
     */
    private int arrivalTime;

    private int departureTime;

    private int tripNumber;

    public int getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(int arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setDepartureTime(int departureTime) {
        this.departureTime = departureTime;
    }

    public int getTripNumber() {
        return tripNumber;
    }

    public void setTripNumber(int tripNumber) {
        this.tripNumber = tripNumber;
    }
}
