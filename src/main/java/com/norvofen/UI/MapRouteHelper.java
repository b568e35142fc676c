/*
 * Keeps the map state of a route search on a GoogleMap: bus-stop markers, the chosen start and
 * finish points, and the polylines of a drawn route. A tap on a stop or on empty map makes a
 * current marker. The start and finish buttons then give that marker the start or finish role,
 * restoring or removing the marker that held the role before. Stop lookups by Marker and by
 * external id are filled only by drawBusStops, so stops must be drawn before they can be selected
 * or shown with a route. The chosen start and finish positions later yield the nearby stops for a
 * route search, and the static helpers parse stored point strings and pick segment colours.
 */
package com.norvofen.UI;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.norvofen.Domain.BusStop;
import com.norvofen.Path.PathItem;
import com.norvofen.Path.RoutePath;
import com.norvofen.R;
import com.norvofen.Settings;

import java.util.ArrayList;
import java.util.HashMap;

public class MapRouteHelper {

    Context context;
    private GoogleMap map;
    private MarkerEx startMarker;
    private MarkerEx finishMarker;
    private MarkerEx currentMarker;
    /**
     * Stop markers are indexed two ways: by map Marker for tap lookups, and by stop external id
     * for showing a route's stops; both maps are filled only in drawBusStops.
     */
    private HashMap<Marker, MarkerEx> busStopMarkers = new HashMap<>();
    private HashMap<Integer, MarkerEx> busStopsMap = new HashMap<>();
    /**
     * Lines of a drawn route path and of a drawn route are kept apart, and each drawing call
     * removes both lists first, so only one set of lines is on the map at a time.
     */
    private ArrayList<Polyline> routePathPolyLines = new ArrayList<>();
    private ArrayList<Polyline> routePolyLines = new ArrayList<>();
    /**
     * Created anew in drawRoutePath and extended by each drawPathItem call, so drawPathItem may
     * only run inside drawRoutePath.
     */
    LatLngBounds.Builder markerBoundsBuilder;

    public MapRouteHelper(Context context, GoogleMap map) {
        this.context = context;
        this.map = map;
    }

    public void onBusStopMarkerClicked(Marker marker, BusStop busStop) {
        // The previous current marker is restored first, so only one marker at a time shows the
        // active icon.
        resetCurrentMarker();
        currentMarker = new MarkerEx(marker, busStop);
        // A stop already serving as start or finish keeps its A or B icon instead of the active
        // one.
        if (!currentMarker.equals(startMarker) && !currentMarker.equals(finishMarker)) {
            currentMarker.marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.stop_acive));
        }
    }

    public void onMapClicked(LatLng latLng) {
        resetCurrentMarker();
        // A tapped point becomes a new marker with no stop, which resetCurrentMarker removes again
        // unless it has become start or finish by then.
        Marker marker = map.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.stop_acive))
                .draggable(false)
                .title(latLng.toString()));
        currentMarker = new MarkerEx(marker);
    }

    public void onStartButtonClicked() {
        if(currentMarker == null) return;
        // This is a reference check: pressing start again with the same selection changes nothing.
        if(startMarker == currentMarker) return;

        if (startMarker != null) {
            // An old start that is a stop gets its plain icon back unless it is the marker now
            // chosen; an old start on a free map point is removed from the map.
            if(startMarker.isBusStop()) {
                if (!startMarker.equals(currentMarker)) startMarker.marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.stop_bus));
            }
            else startMarker.marker.remove();
        }
        startMarker = currentMarker;
        // A marker cannot be both start and finish, so taking it as start drops it as finish. A
        // stop tapped again is a new wrapper of the same marker, so equality is compared.
        if (startMarker.equals(finishMarker)) finishMarker = null;
        startMarker.marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.placemark_a));
    }

    public void onFinishButtonClicked() {
        if(currentMarker == null) return;
        if(finishMarker == currentMarker) return;

        if (finishMarker != null) {
            if(finishMarker.isBusStop()) {
                if (!finishMarker.equals(currentMarker)) finishMarker.marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.stop_bus));
            }
            else finishMarker.marker.remove();
        }
        finishMarker = currentMarker;
        // As with start, one marker cannot hold both roles, so making it the finish clears it as
        // start.
        if (finishMarker.equals(startMarker)) startMarker = null;
        finishMarker.marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.placemark_b));
    }

    public void drawRoutePath(RoutePath path) {
        // Earlier lines are cleared and every stop is hidden; drawPathItem then shows only the
        // stops at segment ends.
        removeRoutePathsPolyLine();
        removeRoutePolyLines();
        hideAllBusStops();

        markerBoundsBuilder = new LatLngBounds.Builder();

        for (PathItem item: path.getPathItems()) {
            drawPathItem(item);
        }

        // build throws if no point was included, so a path whose items have no map points fails
        // here.
        LatLngBounds mapBounds = markerBoundsBuilder.build();
        // The 20 is the padding in pixels kept around the route bounds.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 20));
    }

    public BusStop getBusStop(Marker marker) {
        // Markers not made by drawBusStops, such as a tapped map point, give null.
        if(busStopMarkers.containsKey(marker)) return busStopMarkers.get(marker).getBusStop();
        return null;
    }

    public void drawBusStops(ArrayList<BusStop> busStops) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for(BusStop busStop:busStops) {
            // A stop with a latitude or longitude that is not positive is taken as having no
            // location and is skipped, here and in getNearestBusStops.
            if (busStop.getLat() > 0 && busStop.getLon() > 0) {
                LatLng latLng = new LatLng(busStop.getLat(), busStop.getLon());
                Marker marker = map.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.stop_bus))
                        .draggable(false)
                        .title(busStop.getName()));
                MarkerEx markerEx = new MarkerEx(marker, busStop);
                busStopMarkers.put(marker, markerEx);
                busStopsMap.put(busStop.getExternalId(), markerEx);
                builder.include(latLng);
            }
        }
        // The map opens on all the drawn stops, with the 20-pixel padding of the route views.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20));
    }

    public void showAllBusStops() {
        for (Marker marker : busStopMarkers.keySet()) {
            marker.setVisible(true);
        }
    }

    public void hideAllBusStops() {
        for (Marker marker : busStopMarkers.keySet()) {
            marker.setVisible(false);
        }
    }

    public void drawRouteMarkers(ArrayList<Integer> busStopExternalIds, ArrayList<ArrayList<LatLng>> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (MarkerEx markerEx:busStopMarkers.values()) {
            // Stops whose external id is listed are shown and added to the bounds; every other
            // stop is hidden.
            if(busStopExternalIds.contains(markerEx.getBusStop().getExternalId())) {
                markerEx.marker.setVisible(true);
                builder.include(markerEx.marker.getPosition());
            }
            else markerEx.marker.setVisible(false);
        }

        removeRoutePolyLines();
        removeRoutePathsPolyLine();
        for (ArrayList<LatLng> arrayList:points) {
            PolylineOptions options = new PolylineOptions();
            options.addAll(arrayList);
            // Every line in this set uses the first ride colour.
            options.color(context.getResources().getColor(R.color.map_travel_color1)).width(5);
            Polyline polyLine = map.addPolyline(options);
            routePolyLines.add(polyLine);
        }

        // As in drawRoutePath, building the bounds needs at least one listed stop that is on the
        // map.
        LatLngBounds mapBounds = builder.build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 20));
    }

    private void removeRoutePolyLines() {
        if (routePolyLines.size() > 0) {
            for (Polyline polyline : routePolyLines) {
                polyline.remove();
            }
            routePolyLines.clear();
        }
    }

    public void removeRoutePathsPolyLine() {
        for (Polyline polyline : routePathPolyLines) {
            polyline.remove();
        }
        routePathPolyLines.clear();
    }

    private void drawPathItem(PathItem pathItem) {
        int color = getPolylineColorRes(pathItem);
        ArrayList<LatLng> mapPoints = new ArrayList<>();
        mapPoints.addAll(pathItem.getMapPoints());
        PolylineOptions options = new PolylineOptions();
        options.addAll(mapPoints);
        options.color(context.getResources().getColor(color)).width(5);
        Polyline polyLine = map.addPolyline(options);
        routePathPolyLines.add(polyLine);
        for (LatLng latLng:pathItem.getMapPoints())  markerBoundsBuilder.include(latLng);

        // The segment end ids are matched against stop external ids; an end with no matching drawn
        // stop shows no marker.
        int startBusStopId = pathItem.getFrom().getBusStopId();
        int finishBusStopId = pathItem.getTo().getBusStopId();
        if(busStopsMap.containsKey(startBusStopId)) busStopsMap.get(startBusStopId).marker.setVisible(true);
        if(busStopsMap.containsKey(finishBusStopId)) busStopsMap.get(finishBusStopId).marker.setVisible(true);
    }

    /**
     * Shows a toast naming the missing point and returns false; start is checked before finish.
     */
    public boolean canFindRoute() {
        if (startMarker == null) {
            Toast.makeText(context, R.string.MapFragment_Message_SelectStartPoint, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (finishMarker == null) {
            Toast.makeText(context, R.string.MapFragment_Message_SelectFinishPoint, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void resetCurrentMarker() {
        if(currentMarker == null) return;
        // A marker holding the start or finish role keeps its look; any other stop returns to its
        // plain icon, and any other map point is removed.
        if(!currentMarker.equals(startMarker) && !currentMarker.equals(finishMarker)) {
            if(currentMarker.isBusStop()) currentMarker.marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.stop_bus));
            else currentMarker.marker.remove();
        }
    }

    public ArrayList<BusStop> getStartBusStops(ArrayList<BusStop> busStops) {
        return getNearestBusStops(startMarker, busStops);
    }

    public ArrayList<BusStop> getFinishBusStops(ArrayList<BusStop> busStops) {
        return getNearestBusStops(finishMarker, busStops);
    }


    /**
     * With no start or finish chosen, the result is an empty list.
     */
    private ArrayList<BusStop> getNearestBusStops(MarkerEx markerEx, ArrayList<BusStop> busStops) {
        ArrayList<BusStop> result = new ArrayList<>();

        if (markerEx != null) {
            return getNearestBusStops(markerEx.marker.getPosition().latitude, markerEx.marker.getPosition().longitude, busStops);
        }
        return result;
    }

    /**
     * Collects, in input order, the stops within Settings.NEAREST_BUS_STOP_DISTANCE metres of the
     * point, and stores each distance on the stop object passed in.
     */
    public ArrayList<BusStop> getNearestBusStops(double userLatitude, double userLongitude, ArrayList<BusStop> busStops) {
        ArrayList<BusStop> result = new ArrayList<>();
        // One-element array that is reused for every call to Location.distanceBetween, which
        // writes the distance in metres into its first slot.
        float[] results = new float[1];
        for (BusStop busStop : busStops) {
            if(!(busStop.getLat() > 0 && busStop.getLon() > 0)) continue;

            Location.distanceBetween(userLatitude, userLongitude, busStop.getLat(), busStop.getLon(), results);
            float distance = results[0];

            if (distance <= Settings.NEAREST_BUS_STOP_DISTANCE) {
                busStop.setDistance(distance);
                result.add(busStop);
            }
        }
        return result;
    }

    public static ArrayList<LatLng> getLinePoints(String mapLine) {
        String LAT_LNG_SEPARATOR = ",";
        String POINT_SEPARATOR = ";";
        ArrayList<LatLng> result = new ArrayList<>();
        // Points are separated by ';' and each is two numbers separated by ','; null or empty
        // input gives an empty list.
        if (TextUtils.isEmpty(mapLine)) return result;

        String[] points = mapLine.split(POINT_SEPARATOR);
        for (String point :
                points) {
            String[] latlng = point.split(LAT_LNG_SEPARATOR);
            // Parts that do not split into exactly two values are skipped, and parts with numbers
            // that cannot be parsed are logged and skipped.
            if (latlng == null || latlng.length != 2) continue;
            try {
                double firstValue = Double.parseDouble(latlng[0]);
                double secondValue = Double.parseDouble(latlng[1]);
                double lat = firstValue;
                double lng = secondValue;
                // The two values may come in either order, and the larger is taken as latitude:
                // "30.5,50.4" and "50.4,30.5" both give latitude 50.4 and longitude 30.5.
                if (firstValue < secondValue) {
                    lat = secondValue;
                    lng = firstValue;
                }
                LatLng latLng = new LatLng(lat, lng);
                result.add(latLng);
            } catch (NumberFormatException e) {
                Log.e("BusSchedule", e.toString());
            }
        }
        return result;
    }

    public static int getPolylineColorRes(PathItem pathItem) {
        // Walks get the walk colour; rides are coloured by their index in the path, with 0 and 1
        // each getting their own colour and every later ride sharing a third.
        if (pathItem.getType() == PathItem.TYPE_WALK) return R.color.map_walk_color;
        if (pathItem.getTravelByTransportIndex() == 0) return R.color.map_travel_color1;
        if (pathItem.getTravelByTransportIndex() == 1) return R.color.map_travel_color2;
        return R.color.map_travel_color3;
    }

    public static int getPolylineColorResForList(PathItem pathItem) {
        // List rows use their own walk colour but the same ride colours as the map.
        if (pathItem.getType() == PathItem.TYPE_WALK) return R.color.list_walk_color;
        return getPolylineColorRes(pathItem);
    }

    /**
     * Wraps a map Marker together with the stop it shows, or with no stop for a tapped map point.
     */
    private static class MarkerEx {

        public MarkerEx(Marker marker, BusStop busStop) {
            this.marker = marker;
            this.busStop = busStop;
        }

        public MarkerEx(Marker marker) {
            this.marker = marker;
        }

        public Marker marker;
        private BusStop busStop;

        @Override
        public boolean equals(Object o) {
            // Wrappers are equal when they wrap equal markers, so a new wrapper made for a tapped
            // stop matches a stored start or finish; hashCode follows the same marker.
            if (!(o instanceof MarkerEx)) return false;
            MarkerEx markerEx = (MarkerEx) o;
            if (marker != null && markerEx.marker != null) return marker.equals(markerEx.marker);
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            if(marker != null) return marker.hashCode();
            return super.hashCode();
        }

        public boolean isBusStop() {
            return busStop != null;
        }

        public BusStop getBusStop() {
            return busStop;
        }

        public void setBusStop(BusStop busStop) {
            this.busStop = busStop;
        }
    }
}
