/*
 * Downloads a newer transport schedule in the background and writes it into the local database,
 * reporting progress as localized messages. doInBackground compares the remote schedule and av
 * codes with those in Preferences, then loads bus stops, route lines, transitions, routes and
 * factory calendars in that order. saveRoute stores each route with its directions, points, trips
 * and trip times inside a DAO batch. The new code and date are written to Preferences only after
 * every stage succeeds, so a failure part-way keeps the old code and the next run downloads again.
 * An IProgressTracker may be attached at any time and receives the latest message and, once
 * finished, the completion callback.
 */
package com.norvofen.Task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.Preferences;
import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.FactoryCalendar;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RouteDirection;
import com.norvofen.Domain.RouteLine;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.Transition;
import com.norvofen.Domain.Trip;
import com.norvofen.Domain.TripTime;
import com.norvofen.Dto.BusStopDto;
import com.norvofen.Dto.FactoryCalendarDto;
import com.norvofen.Dto.RouteDirectionDto;
import com.norvofen.Dto.RouteDto;
import com.norvofen.Dto.RouteLineDto;
import com.norvofen.Dto.RoutePointDto;
import com.norvofen.Dto.ScheduleVersionDto;
import com.norvofen.Dto.TransitionDto;
import com.norvofen.Dto.TripDto;
import com.norvofen.R;
import com.norvofen.UpdateScheduleManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class UpdateScheduleTask extends AsyncTask<Void, String, Integer> {

    /**
     * Result codes are returned from doInBackground and kept in mResult for trackers attached
     * after completion.
     */
    public final static int RESULT_ALREADY_UPDATED = 1;
    public final static int RESULT_UPDATE_SUCCESS = 2;
    public final static int RESULT_UPDATE_ERROR = 3;

    private Context context;
    /**
     * Null until onPostExecute runs; setProgressTracker uses it to tell whether completion has
     * already happened.
     */
    private Integer mResult;
    private IProgressTracker mProgressTracker;
    private String mProgressMessage;
    /**
     * Start of the interval measured by getElapsedTimes; saveRoute resets it at the start of each
     * route.
     */
    private long timeStamp;
    private DatabaseManager dbManager;

    public UpdateScheduleTask(Context context){
        // Keeps the application context so the task does not hold on to an Activity passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Replays the last progress message, which is null if none was published yet, to a newly
     * attached tracker and calls onComplete at once if a result already exists; passing null
     * detaches the current tracker.
     */
    public void setProgressTracker(IProgressTracker progressTracker){
        mProgressTracker = progressTracker;
        if (progressTracker != null){
            mProgressTracker.onProgress(mProgressMessage);
            if (mResult != null)
                mProgressTracker.onComplete();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Obtained before doInBackground runs, which uses it for every database call.
        dbManager = DatabaseManager.getInstance(context);
    }

    @Override
    protected void onCancelled() {
        // Dropping the tracker means a cancelled task sends no further callbacks.
        mProgressTracker = null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // Only the first value is used; every publishProgress call in this class passes a single
        // message.
        mProgressMessage = values[0];
        if (mProgressTracker != null){
            mProgressTracker.onProgress(mProgressMessage);
        }
    }

    /**
     * Turns text like {"1":480,"2":485} into keys 1 and 2 with values 480 and 485 by stripping
     * braces and quotes, then splitting on commas and colons. Empty pieces, as from an empty
     * string, are skipped. A non-numeric piece throws NumberFormatException, which doInBackground
     * turns into RESULT_UPDATE_ERROR. A repeated key keeps its later value.
     */
    private SparseIntArray parseTripSchedule(String scheduleStr){
        SparseIntArray scheduleData = new SparseIntArray();
        scheduleStr = scheduleStr.replace("{", "").replace("}", "").replace("\"", "");
        String[] scheduleSplit = scheduleStr.split(",");
        for (String scheduleItem : scheduleSplit){
            if (scheduleItem.isEmpty()) continue;
            String[] scheduleItemSplit = scheduleItem.split(":");
            int pointOrder = Integer.valueOf(scheduleItemSplit[0]);
            int time = Integer.valueOf(scheduleItemSplit[1]);
            scheduleData.put(pointOrder, time);
        }
        return scheduleData;
    }

    /**
     * Returns seconds since timeStamp and restarts the interval, so 2500 ms elapsed gives 2.5.
     */
    private double getElapsedTimes(){
        long elapsedTime = System.currentTimeMillis() - this.timeStamp;
        this.timeStamp = System.currentTimeMillis();
        return elapsedTime / 1000.0;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            publishProgress(context.getString(R.string.UpdateSchedule_Message_LoadingData));

            ScheduleVersionDto scheduleVersionRemote = UpdateScheduleManager.getScheduleVersion();

            // A null remote version skips all work and still yields RESULT_UPDATE_SUCCESS.
            if (scheduleVersionRemote != null){
                Date lastUpdateDate = scheduleVersionRemote.getUpdated();
                Date scheduleDate = Preferences.getScheduleDate(context);

                int scheduleCode = scheduleVersionRemote.getCode();
                int avScheduleCode = scheduleVersionRemote.getAvCode();

                // Nothing is downloaded unless at least one remote code is higher than the stored
                // one; when only the av code is higher, the block below is skipped and the task
                // returns RESULT_UPDATE_SUCCESS with no changes.
                if (!(scheduleCode > Preferences.getScheduleCode(context)
                        || avScheduleCode > Preferences.getAvScheduleCode(context))){
                    return RESULT_ALREADY_UPDATED;
                }
                else {
                    if (scheduleCode > Preferences.getScheduleCode(context)) {
                        publishProgress(context.getString(R.string.UpdateSchedule_Message_LoadingBusStops));
                        // Each stage passes the stored schedule date to its download call.
                        List<BusStopDto> busStopDtoList = UpdateScheduleManager.getUpdatedBusStops(scheduleDate);
                        ArrayList<BusStop> busStops = new ArrayList<>(busStopDtoList.size());
                        for (BusStopDto busStopDto : busStopDtoList) {
                            BusStop busStop = UpdateScheduleManager.convertToBusStop(busStopDto);
                            // The favorite flag is copied from the stored stop with the same
                            // external id, so the update does not reset it.
                            BusStop oldBusStop = dbManager.getBusStopByExternalId(busStop.getExternalId());
                            if (oldBusStop != null) {
                                busStop.setFavorite(oldBusStop.isFavorite());
                            }
                            busStops.add(busStop);
                        }
                        dbManager.updateBusStops(busStops);

                        publishProgress(context.getString(R.string.UpdateSchedule_Message_LoadingRoutes));
                        List<RouteLineDto> routeLineDtoList = UpdateScheduleManager.getUpdatedRouteLines(scheduleDate);
                        List<RouteLine> routeLines = new ArrayList<>();
                        for (RouteLineDto routeLineDto : routeLineDtoList) {
                            RouteLine routeLine = UpdateScheduleManager.convertToRouteLine(routeLineDto);
                            routeLines.add(routeLine);
                        }
                        dbManager.updateRouteLines(routeLines);

                        List<TransitionDto> transitionDtoList = UpdateScheduleManager.getUpdatedTransition(scheduleDate);
                        List<Transition> transitions = new ArrayList<>();
                        for (TransitionDto transitionDto : transitionDtoList) {
                            Transition transition = UpdateScheduleManager.convertToTransition(transitionDto);
                            transitions.add(transition);
                        }
                        dbManager.updateTransitions(transitions);

                        //добавление маршрутов
                        List<RouteDto> routeDtoList = UpdateScheduleManager.getUpdatedRoutes(scheduleDate,
                                new UpdateScheduleManager.IRouteLoadListener() {
                                    @Override
                                    public void onRouteLoading(RouteDto routeDto) {
                                        // Builds a label for the progress message: "A " if the
                                        // external id contains "avtob", else "T ", then the text
                                        // after the first underscore, so "avtob_12" gives "A 12";
                                        // with no underscore, or one at position 0, only the
                                        // prefix remains.
                                        String externalRouteId = routeDto.getExternalId();
                                        StringBuilder routeName = new StringBuilder();
                                        if (externalRouteId != null) {
                                            routeName.append(
                                                    externalRouteId.contains("avtob") ? "A " : "T ");
                                            int delimPos = externalRouteId.indexOf("_");
                                            if (delimPos > 0 && delimPos + 1 < externalRouteId.length())
                                                routeName.append(externalRouteId.substring(delimPos + 1));
                                        }
                                        publishProgress(context.getString(R.string.UpdateSchedule_Message_LoadingRoutesDetail,
                                                routeName.toString()));
                                    }
                                });
                        int routeCount = 0;
                        for (final RouteDto routeRemote : routeDtoList) {
                            // Each route and its whole tree are saved within one callBatchTasks
                            // call rather than as separate DAO operations.
                            dbManager.getHelper().getRouteDao().callBatchTasks(new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    saveRoute(routeRemote);
                                    return null;
                                }
                            });
                            routeCount++;
                            // Percent uses integer division, so the 3rd of 8 routes shows 3 * 100
                            // / 8 = 37%.
                            publishProgress(context.getString(R.string.UpdateSchedule_Message_LoadingRoutePoints,
                                    String.valueOf(routeCount * 100 / routeDtoList.size()) + "%"));

                        }

                        // Passes an empty string as the message's format argument.
                        publishProgress(context.getString(R.string.UpdateSchedule_Message_LoadingHolidays, ""));
                        List<FactoryCalendarDto> factoryCalendarDtoList =
                                UpdateScheduleManager.getUpdatedFactoryCalendars(scheduleDate);
                        List<FactoryCalendar> factoryCalendars = new ArrayList<>();
                        for (FactoryCalendarDto factoryCalendarDto : factoryCalendarDtoList) {
                            FactoryCalendar factoryCalendar = UpdateScheduleManager.convertToFactoryCalendar(factoryCalendarDto);
                            factoryCalendars.add(factoryCalendar);
                        }
                        dbManager.updateFactoryCalendars(factoryCalendars);

                        // Written last so these values advance only after every stage above has
                        // finished without an exception.
                        Preferences.setScheduleCode(context, scheduleCode);
                        Preferences.setScheduleDate(context, lastUpdateDate);
                    }
                }
            }
        }
        catch (Exception e){
            // Any exception from a download, conversion, parse or database call ends the task with
            // RESULT_UPDATE_ERROR.
            Log.e("UpdateScheduleTask", "Update Schedule error", e);
            return RESULT_UPDATE_ERROR;
        }
        return RESULT_UPDATE_SUCCESS;
    }

    /**
     * Stores one route with its full tree. The favorite flag is carried over from the stored
     * route, and a route marked deleted is updated but nothing beneath it is rebuilt.
     */
    private void saveRoute(final RouteDto routeRemote){
        this.timeStamp = System.currentTimeMillis();

        Route routeNew = UpdateScheduleManager.convertToRoute(routeRemote);
        Route routeOld = dbManager.getRouteByExternalId(routeNew.getExternalId());
        if (routeOld != null)
        {
            routeNew.setFavorite(routeOld.isFavorite());
        }
        dbManager.updateRouteInTransaction(routeNew);
        if (routeNew.isDeleted()){
            return;
        }

        // Each child collection is initialised through dbManager before children are added, in the
        // order directions, points, trips, trip times.
        dbManager.initRouteDirectionsCollection(routeNew);
        for (RouteDirectionDto routeDirectionRemote : routeRemote.getRouteDirections()){
            RouteDirection routeDirectionNew = UpdateScheduleManager.convertToRouteDirection(routeDirectionRemote);
            routeDirectionNew.setRoute(routeNew);
            routeNew.getRouteDirections().add(routeDirectionNew);

            dbManager.initRoutePointsCollection(routeDirectionNew);
            // Maps point order to point so trip times can be linked by the order keys in the
            // trip's schedule text.
            SparseArray<RoutePoint> routePointsCache = new SparseArray<>();
            for (RoutePointDto routePointRemote : routeDirectionRemote.getRoutePoints()){
                RoutePoint routePoint = UpdateScheduleManager.convertToRoutePoint(routePointRemote);
                routePoint.setRouteDirection(routeDirectionNew);
                // Points take their name from the stored bus stop with the matching id; if none is
                // found the converted name is kept.
                BusStop busStop = dbManager.getBusStopByExternalId(routePoint.getBusStopId());
                if (busStop != null){
                    routePoint.setName(busStop.getName());
                }
                routeDirectionNew.getRoutePoints().add(routePoint);
                routePointsCache.put(routePoint.getOrder(), routePoint);
            }

            dbManager.initTripsCollection(routeDirectionNew);
            for (TripDto tripRemote : routeDirectionRemote.getTrips()){
                Trip tripNew = UpdateScheduleManager.convertToTrip(tripRemote);
                tripNew.setRouteDirection(routeDirectionNew);
                routeDirectionNew.getTrips().add(tripNew);

                dbManager.initTripTimesCollection(tripNew);
                SparseIntArray scheduleData = parseTripSchedule(tripNew.getSchedule());
                for (int i = 0; i < scheduleData.size(); i++){
                    TripTime tripTime = new TripTime();
                    // SparseArray.get returns null when no point has this order, leaving the trip
                    // time without a point; keys are visited in ascending order.
                    tripTime.setRoutePoint(routePointsCache.get(scheduleData.keyAt(i)));
                    tripTime.setTrip(tripNew);
                    tripTime.setTime(scheduleData.valueAt(i));
                    tripNew.getTripTimes().add(tripTime);
                }

            }
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Stored so a tracker attached later still gets onComplete through setProgressTracker.
        mResult = result;
        if (mProgressTracker != null)
            mProgressTracker.onComplete();
        mProgressTracker = null;
        Log.d("BusSchedule", "UpdateScheduleTask completed!");
    }
}
