/*
 * Retrofit description of the schedule server's GET endpoints: a version check, one route fetched
 * by its external id, and lists of route lines, routes, bus stops, factory calendars and
 * transitions, each filtered by a "from" query holding the lastUpdate argument. Every method
 * returns an unexecuted Call, which the caller runs with execute or enqueue.
 */
package com.norvofen.Network;

import com.norvofen.Dto.BusStopDto;
import com.norvofen.Dto.FactoryCalendarDto;
import com.norvofen.Dto.RouteDto;
import com.norvofen.Dto.RouteLineDto;
import com.norvofen.Dto.ScheduleVersionDto;
import com.norvofen.Dto.TransitionDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UpdateScheduleService {
    @GET("/schedule_version")
    Call<ScheduleVersionDto> getScheduleVersion();

    @GET("/route_lines")
    Call<List<RouteLineDto>> getRouteLines(@Query("from") String lastUpdate);

    @GET("/routes")
    Call<List<RouteDto>> getRoutes(@Query("from") String lastUpdate);

    @GET("/routes/{external_id}")
    Call<RouteDto> getRoute(@Path("external_id") String externalId);

    @GET("/bus_stops")
    Call<List<BusStopDto>> getBusStops(@Query("from") String lastUpdate);

    @GET("/factory_calendars")
    Call<List<FactoryCalendarDto>> getFactoryCalendars(@Query("from") String lastUpdate);

    @GET("/transitions")
    Call<List<TransitionDto>> getTransitions(@Query("from") String lastUpdate);
}
