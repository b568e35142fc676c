/*
 * Static helpers that open the app's screens: each builds an explicit Intent for one activity,
 * puts the ids that screen needs into extras under string keys, and starts it from the given
 * Context. The keys are plain literals, so they must match what each target activity reads. Only
 * the main menu and the three-argument route point overload set CLEAR_TOP; the rest stack the new
 * screen on top. The rating helper is the only one that checks whether something can handle its
 * Intent before starting it.
 */
package com.norvofen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.norvofen.Activities.AboutAct;
import com.norvofen.Activities.AvTripDetailsAct;
import com.norvofen.Activities.MainMenuActivity;
import com.norvofen.Activities.PointRouteScheduleActivity;
import com.norvofen.Activities.RoutesInBusStopAct;
import com.norvofen.Activities.StationDirectionsAct;
import com.norvofen.Activities.StationScheduleAct;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.routepoints.RoutePointsKActivity;

public class ActivityLauncher
{
	public static void showMainMenuActivity(Context context)
	{
		Intent MainMenuIntent = new Intent(context, MainMenuActivity.class);
		// With CLEAR_TOP, any activities above an existing main menu in the task are finished, so
		// going back to the menu does not leave screens stacked over it.
		MainMenuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(MainMenuIntent);
	}

	public static void showRoutePointActivity(Context activity, int routeId)
	{
		Intent intent = new Intent(activity, RoutePointsKActivity.class);
		intent.putExtra("EXTRA_ROUTE_ID", routeId);
		activity.startActivity(intent);
	}

	/**
	 * Unlike the two-argument overload, setFlags replaces all flags with CLEAR_TOP and adds a bus
	 * stop id under a second key for the route screen.
	 */
	public static void showRoutePointActivity(Context activity, int routeId, int selectedBusStopId)
	{
		Intent intent = new Intent(activity, RoutePointsKActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXTRA_ROUTE_ID", routeId);
		intent.putExtra("EXTRA_BUS_STOP_ID", selectedBusStopId);
		activity.startActivity(intent);
	}

	/**
	 * Parameter order is point id then route id, the reverse of the extras written below.
	 */
	public static void showPointRouteScheduleActivity(Context activity, int routePointId, int routeId)
	{
		Intent intent = new Intent(activity, PointRouteScheduleActivity.class);
		intent.putExtra("EXTRA_ROUTE_ID", routeId);
		intent.putExtra("EXTRA_POINT_ID", routePointId);
		activity.startActivity(intent);
	}

	public static void showRoutesInBusStopActivity(Context activity, int busStopExternalId)
	{
		Intent intent = new Intent(activity, RoutesInBusStopAct.class);
		intent.putExtra("EXTRA_BUS_STOP_EXTERNAL_ID", busStopExternalId);
		activity.startActivity(intent);
	}

	public static void showRating(Context context)
	{
		String appPackageName = "com.norvofen";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + appPackageName));
		// resolveActivity returns null when no installed app handles the market-scheme URI, so a
		// toast replaces a start that would otherwise throw.
		if(context.getPackageManager().resolveActivity(intent, 0) != null)
		{
			context.startActivity(intent);
		}
		else
		{
			Toast.makeText(context, R.string.MainMenuAct_RateProgram_Message_AppNotFound, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showAboutAct(Context context)
	{
		Intent intent = new Intent(context, AboutAct.class);
		context.startActivity(intent);
	}

	public static void showStationDirectionsAct(Context context, int busStopId)
	{
		Intent intent = new Intent(context, StationDirectionsAct.class);
		// This key comes from the target activity's own constant, unlike the literal keys used
		// elsewhere here.
		intent.putExtra(StationDirectionsAct.EXTRA_BUS_STOP_EXTERNAL_ID, busStopId);
		context.startActivity(intent);
	}

	public static void showStationSchedule(Context context, RoutePoint routePoint)
	{
		Intent intent = new Intent(context, StationScheduleAct.class);
		// Only the point's id is sent, so routePoint must not be null.
		intent.putExtra("EXTRA_ROUTE_POINT_ID", routePoint.getId());
		context.startActivity(intent);
	}

	public static void showAvTripDetails(Context context, int tripId)
	{
		Intent intent = new Intent(context, AvTripDetailsAct.class);
		intent.putExtra("EXTRA_TRIP_ID", tripId);
		context.startActivity(intent);
	}
}
