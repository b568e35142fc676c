/*
 * Downloads schedule data from the update service and maps the received DTOs onto domain objects.
 * Each fetch method formats its since-date as yyyy-MM-dd, gets the Retrofit service through
 * App.getInstance(), runs the call synchronously on the calling thread and returns the body. The
 * list fetches turn a missing body into an empty list, while getScheduleVersion passes a null body
 * through. The convertTo methods only copy fields, each building one new domain object from one
 * DTO, so callers fetch first and convert each element afterwards.
 */
package com.norvofen;

import android.content.Context;

import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.FactoryCalendar;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RouteDirection;
import com.norvofen.Domain.RouteLine;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.Transition;
import com.norvofen.Domain.Trip;
import com.norvofen.Dto.BusStopDto;
import com.norvofen.Dto.FactoryCalendarDto;
import com.norvofen.Dto.RouteDirectionDto;
import com.norvofen.Dto.RouteDto;
import com.norvofen.Dto.RouteLineDto;
import com.norvofen.Dto.RoutePointDto;
import com.norvofen.Dto.ScheduleVersionDto;
import com.norvofen.Dto.TransitionDto;
import com.norvofen.Dto.TripDto;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateScheduleManager {

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * A new SimpleDateFormat is made on each call because the class keeps mutable state and cannot
     * be shared between threads; the default time zone and locale apply.
     */
    private static String convertDateToString(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        return dateFormat.format(date);
    }

    public static List<BusStopDto> getUpdatedBusStops(Date updateFromDate) throws IOException{
        Call<List<BusStopDto>> getBusStopRequest = App.getInstance().getUpdateScheduleService().getBusStops(convertDateToString(updateFromDate));
        // execute blocks until the response arrives and throws IOException on a transport failure,
        // so these fetches must run off the Android main thread.
        Response<List<BusStopDto>> response = getBusStopRequest.execute();

        List<BusStopDto> busStopDtoList = response.body();
        // Retrofit gives a null body for an error status or an empty reply; the empty list lets
        // callers iterate without a null check, but it also hides the failure.
        if (busStopDtoList == null) {
            busStopDtoList = new ArrayList<>();
        }

        return busStopDtoList;
    }

    public static List<RouteLineDto> getUpdatedRouteLines(Date updateFromDate) throws IOException{
        Call<List<RouteLineDto> > getRouteLineRequest = App.getInstance().getUpdateScheduleService().getRouteLines(convertDateToString(updateFromDate));
        Response<List<RouteLineDto> > response = getRouteLineRequest.execute();

        List<RouteLineDto> routeLineDtoList = response.body();
        if (routeLineDtoList == null) {
            routeLineDtoList = new ArrayList<>();
        }

        return routeLineDtoList;
    }

    public static List<TransitionDto> getUpdatedTransition(Date updateFromDate) throws IOException{
        Call<List<TransitionDto> > getTransitionsRequest = App.getInstance().getUpdateScheduleService().getTransitions(convertDateToString(updateFromDate));
        Response<List<TransitionDto> > response = getTransitionsRequest.execute();

        List<TransitionDto> transitionsDtoList = response.body();
        if (transitionsDtoList == null) {
            transitionsDtoList = new ArrayList<>();
        }

        return transitionsDtoList;
    }

    /**
     * Progress callback: getUpdatedRoutes calls it once for each changed route, just before it
     * requests that route's details.
     */
    public interface IRouteLoadListener {
        void onRouteLoading(RouteDto routeDto);
    }

    /**
     * Two-stage fetch: one request lists the routes changed since the date, then one more request
     * per listed route loads its full data by external id. For three changed routes that makes
     * four requests in sequence. An IOException in any of them ends the method, and the routes
     * already loaded are lost.
     */
    public static List<RouteDto> getUpdatedRoutes(Date updateFromDate, IRouteLoadListener listener) throws IOException{

                Call<List<RouteDto>> updateRoutesCall = App.getInstance().getUpdateScheduleService().getRoutes(convertDateToString(updateFromDate));
                List<RouteDto> updateRouteDtoList = new ArrayList<>(); // список изменившимся маршрутов из сервиса
                List<RouteDto> allRoutes = new ArrayList<>(); // общий список маршрутов для обновления
                Response<List<RouteDto>> updateRoutesResponse = updateRoutesCall.execute();
                List<RouteDto> updateRoutes = updateRoutesResponse.body();
                if (updateRoutes == null) {
                    updateRoutes = new ArrayList<>();
                }

                allRoutes.addAll(updateRoutes);
                for (RouteDto routeDto: allRoutes) {

                    // The listener is optional; passing null only turns off progress reporting.
                    if (listener != null) {
                        listener.onRouteLoading(routeDto);
                    }
                    Call<RouteDto> routeCall = App.getInstance().getUpdateScheduleService().getRoute(routeDto.getExternalId());
                    Response<RouteDto> updatedRouteResponse = routeCall.execute();
                    RouteDto updatedRouteDto = updatedRouteResponse.body();
                    // A route whose detail body is null is dropped without notice, so the result
                    // can be shorter than the list of changed routes.
                    if (updatedRouteDto != null) {
                        updateRouteDtoList.add(updatedRouteDto);
                    }
                }

        return updateRouteDtoList;
    }

    public static List<FactoryCalendarDto> getUpdatedFactoryCalendars(Date updateFromDate) throws IOException {
        Call<List<FactoryCalendarDto>> getFactoryCalendarRequest = App.getInstance().getUpdateScheduleService().getFactoryCalendars(convertDateToString(updateFromDate));
        Response<List<FactoryCalendarDto>> response = getFactoryCalendarRequest.execute();

        List<FactoryCalendarDto> updatedFactoryCalendars = response.body();
        if (updatedFactoryCalendars == null) {
            updatedFactoryCalendars = new ArrayList<>();
        }
        return updatedFactoryCalendars;
    }

    public static ScheduleVersionDto getScheduleVersion() throws IOException {
        Call<ScheduleVersionDto> getScheduleVersionRequest = App.getInstance().getUpdateScheduleService().getScheduleVersion();
        Response<ScheduleVersionDto> scheduleVersionResponse = getScheduleVersionRequest.execute();
        // Unlike the list fetches, this can return null when the reply has no body.
        return scheduleVersionResponse.body();
    }

    public static Route convertToRoute(RouteDto routeDto) {
        Route route = new Route();
        route.setName(routeDto.getName());
        route.setRouteType(routeDto.getRouteType());
        route.setDeleted(routeDto.isDeleted());
        route.setExternalId(routeDto.getExternalId());

        return route;
    }

    public static RouteDirection convertToRouteDirection(RouteDirectionDto routeDirectionDto) {
        RouteDirection routeDirection = new RouteDirection();
        routeDirection.setName(routeDirectionDto.getName());
        routeDirection.setDirectionType(routeDirectionDto.getDirectionType());
        routeDirection.setMajor(routeDirectionDto.isMajor());

        return routeDirection;
    }

    public static RouteLine convertToRouteLine(RouteLineDto routeLineDto) {
        RouteLine routeLine = new RouteLine();

        routeLine.setBusStopFromId(routeLineDto.getBusStopFromId());
        routeLine.setBusStopToId(routeLineDto.getBusStopToId());
        routeLine.setMapLine(routeLineDto.getMapLine());
        // The object id is built from the two stop ids, so stops 12 and 34 give rl_12_34. The
        // reverse segment gives rl_34_12, which gives each direction its own id, while two DTOs
        // for the same ordered pair share one.
        routeLine.setObjectId("rl_" + routeLineDto.getBusStopFromId() + "_" + routeLineDto.getBusStopToId());

        return routeLine;
    }

    public static Transition convertToTransition(TransitionDto transitionDto) {
        Transition transition = new Transition();

        transition.setBusStopFromId(transitionDto.getBusStopFromId());
        transition.setBusStopToId(transitionDto.getBusStopToId());
        // The DTO's timeDuration becomes the transition's time; no unit conversion happens here.
        transition.setTime(transitionDto.getTimeDuration());
        transition.setDistance(transitionDto.getDistance());

        return transition;
    }

    public static RoutePoint convertToRoutePoint(RoutePointDto routePointDto) {
        RoutePoint routePoint = new RoutePoint(0);

        routePoint.setBusStop(routePointDto.getBusStopId());
        routePoint.setOrder(routePointDto.getOrder());
        routePoint.setTimeDistance(routePointDto.getTimeDistance());

        return routePoint;
    }

    public static Trip convertToTrip(TripDto tripDto) {
        Trip trip = new Trip();

        trip.setSchedule(tripDto.getSchedule());
        trip.setWeekDays(tripDto.getWeekDays());
        trip.setComment(tripDto.getComment());

        return trip;
    }

    public static BusStop convertToBusStop(BusStopDto busStopDto) {
        BusStop busStop = new BusStop();

        // The server's bus stop id is kept as the external id, and the DTO comment becomes the
        // description.
        busStop.setExternalId(busStopDto.getBusStopId());
        busStop.setName(busStopDto.getName());
        busStop.setDescription(busStopDto.getComment());
        busStop.setLat(busStopDto.getLat());
        busStop.setLon(busStopDto.getLon());
        busStop.setDeleted(busStopDto.isDeleted());

        return busStop;
    }

    public static FactoryCalendar convertToFactoryCalendar(FactoryCalendarDto factoryCalendarDto) {
        FactoryCalendar factoryCalendar = new FactoryCalendar();
        // The day passes through a Calendar in the default time zone and through
        // ScheduleTimeHelper.clearCalendarTime before it is stored, so the stored Date keeps
        // whatever that helper leaves of the time of day; a null day makes setTime throw.
        Date date = factoryCalendarDto.getDay();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        ScheduleTimeHelper.clearCalendarTime(calendar);
        date = calendar.getTime();
        factoryCalendar.setDate(date);
        factoryCalendar.setIsHoliday(factoryCalendarDto.isHoliday());
        factoryCalendar.setDescription(factoryCalendarDto.getComment());

        return factoryCalendar;
    }

    public static void downloadAvScheduleFile(Context context) throws IOException {
    }

    public static void checkScheduleUpdates(final Context context, final boolean forceUpdate) {
    }
}
