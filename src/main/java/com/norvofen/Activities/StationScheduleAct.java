/*
 * Shows the timetable for one stop on a route direction. onCreate reads the route point id from
 * the intent, loads the point and its direction, and keeps the direction's last point only when
 * this point comes before it. It then sets the custom title, sorts the list items and attaches the
 * adapter. The adapter draws each ScheduleListItem as a time at this stop, the matching time at
 * the last stop or a dash, and the week-day names, with today's name split into its own view.
 */
package com.norvofen.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.RouteDirection;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.ScheduleTime;
import com.norvofen.R;

import java.util.ArrayList;
import java.util.Collections;

public class StationScheduleAct extends AppCompatActivity
{
	/**
	 * Intent extra key; if it is missing, the id defaults to 0.
	 */
	public static final String EXTRA_ROUTE_POINT_ID = "EXTRA_ROUTE_POINT_ID";

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.StationScheduleAct_ListView) ListView listView;

	private DatabaseManager databaseManager;
	private ScheduleTimeHelper timeHelper;
	private Adapter adapter;

	private RoutePoint lastRoutePoint;
	private RouteDirection routeDirection;
	private RoutePoint routePoint;
	private int routePointId;

	/**
	 * Rows drawn by the adapter; loadData orders them by arrival time through
	 * ScheduleListItem.compareTo.
	 */
	private ArrayList<ScheduleListItem> scheduleTimes = new ArrayList<>();
	private ArrayList<ScheduleTime> scheduleTimesLastRoutePoint = new ArrayList<>();
	private int nextScheduleTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.station_schedule_act);
		ButterKnife.bind(this);

		timeHelper = new ScheduleTimeHelper(this);
		routePointId = getIntent().getIntExtra(EXTRA_ROUTE_POINT_ID, 0);
		databaseManager = DatabaseManager.getInstance(this);

		routePoint = databaseManager.getRoutePointById(routePointId);
		// The direction is loaded again by id from the database rather than taken as the object
		// held by the route point.
		routeDirection = databaseManager.getRouteDirectionById(routePoint.getRouteDirection().getId());

		RoutePoint lastRoutePoint = databaseManager.getLastRoutePoint(routePoint.getRouteDirection().getId());
		// Example: a point with order 3 on a direction whose last point has order 7 keeps that
		// last point. When this point is itself the last one (7 and 7), the field stays null.
		if(routePoint.getOrder() < lastRoutePoint.getOrder())
			this.lastRoutePoint = lastRoutePoint;

		adapter = new Adapter();

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_gt);
		setUpTitle();

		// loadData runs before setUpControls, so the list is sorted before the adapter is
		// attached.
		loadData();
		setUpControls();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId()) {
			// The toolbar's up arrow closes the activity.
			case android.R.id.home:
				this.finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void setUpTitle()
	{
		LayoutInflater mInflater = getLayoutInflater();
		// The custom view replaces the standard title: the first line shows the direction name and
		// the second is left blank.
		LinearLayout titleView = (LinearLayout) mInflater.inflate(R.layout.actionbar_custom_view, null);
		TextView mTitle1TextView = titleView.findViewById(R.id.ActionBar_Title1);
		TextView mTitle2TextView = titleView.findViewById(R.id.ActionBar_Title2);

		mTitle1TextView.setText(routeDirection.getName());
		mTitle2TextView.setText("");
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setCustomView(titleView);
	}

	private void setUpControls()
	{
		listView.setAdapter(adapter);
	}

	private void loadData()
	{
		Collections.sort(scheduleTimes);
	}

	/**
	 * Linear search by trip number; returns the first match, or null when none matches.
	 */
	private ScheduleTime getScheduleTimeLastRoutePoint(int tripNumber)
	{
		for(ScheduleTime st : scheduleTimesLastRoutePoint) {
			if(st.getTripNumber() == tripNumber)
				return st;
		}
		return null;
	}

	private class Adapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return scheduleTimes.size();
		}

		@Override
		public ScheduleListItem getItem(int position)
		{
			return scheduleTimes.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			// Reuses a recycled row and inflates only when none is given.
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.item_station_schedule, null);

			TextView arrivalTextView = convertView.findViewById(R.id.ItemStationSchedule_ArrivalTextView);
			TextView departureTextView = convertView.findViewById(R.id.ItemStationSchedule_DepartureTextView);
			TextView weekDaysLeftTextView = convertView.findViewById(R.id.ItemStationSchedule_WeekDaysLeftTextView);
			TextView weekDaysRightTextView = convertView.findViewById(R.id.ItemStationSchedule_WeekDaysRightTextView);
			TextView todayTextView = convertView.findViewById(R.id.ItemStationSchedule_TodayTextView);
			ImageView descriptionImageView = convertView.findViewById(R.id.ItemStationSchedule_DescriptionImageView);


			ScheduleListItem scheduleListItem = getItem(position);

			// The departure column is filled from this stop's arrival time.
			departureTextView.setText(timeHelper.timeToString(scheduleListItem.getScheduleTime().getArrivalTime()));
			departureTextView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			// Without a matching time at the last stop, the arrival column shows a dash.
			if(scheduleListItem.getScheduleTimeLastRoutePoint() != null)
				arrivalTextView.setText(timeHelper.timeToString(scheduleListItem.getScheduleTimeLastRoutePoint().getArrivalTime()));
			else
				arrivalTextView.setText("-");
			// Разбираем название дней
			String s = timeHelper.getWeekDaysNames("12345");
			ForegroundColorSpan colorSpanBlue = new ForegroundColorSpan(getResources().getColor(R.color.blue));
			// When the names include the every-day label, the whole string goes into the middle
			// today view and both side views are cleared.
			if(s.contains(getString(R.string.everyday)))
			{
				weekDaysLeftTextView.setText("");
				todayTextView.setText(s);
				weekDaysRightTextView.setText("");
			}
			else 
			{
				// по календарному дню недели получаем искомую строку
				int dn = timeHelper.getCalendarDayNumber();
				// Today's day number is turned into its name so it can be found in the joined
				// string.
				String st = timeHelper.getDayName(dn);
				// ищем в разобранной строке дней наш и выделяем
				int p = s.indexOf(st);
		
				// If today is not in the string, the whole string goes in the left view.
				if(p<0)
				{// не нашли
					weekDaysLeftTextView.setText(s);
					todayTextView.setText("");
					weekDaysRightTextView.setText("");
				}
				else 
				{
					// Example: s = "Mon, Tue, Wed" and st = "Tue" give p = 5, so left is "Mon, ",
					// today is "Tue" and right is ", Wed".
					weekDaysLeftTextView.setText(s.substring(0,p));
					todayTextView.setText(s.substring(p,p + st.length()));
					weekDaysRightTextView.setText(s.substring(p + st.length()));
				}
			}

			if(!TextUtils.isEmpty(""))
			{
				descriptionImageView.setVisibility(View.VISIBLE);
				descriptionImageView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Toast.makeText(StationScheduleAct.this, "", Toast.LENGTH_SHORT).show();
					}
				});
			}
			else
			{
				// INVISIBLE rather than GONE keeps the icon's space in the row layout.
				descriptionImageView.setVisibility(View.INVISIBLE);
			}


			return convertView;
		}
	}

	/**
	 * Pairs a time at this stop with the time at the direction's last stop, which may be null.
	 */
	private static class ScheduleListItem implements Comparable<ScheduleListItem>
	{
		private ScheduleTime scheduleTime;
		private ScheduleTime scheduleTimeLastRoutePoint;

		public ScheduleTime getScheduleTime()
		{
			return scheduleTime;
		}

		public void setScheduleTime(ScheduleTime scheduleTime)
		{
			this.scheduleTime = scheduleTime;
		}

		public ScheduleTime getScheduleTimeLastRoutePoint()
		{
			return scheduleTimeLastRoutePoint;
		}

		public void setScheduleTimeLastRoutePoint(ScheduleTime scheduleTimeLastRoutePoint)
		{
			this.scheduleTimeLastRoutePoint = scheduleTimeLastRoutePoint;
		}

		@Override
		public int compareTo(ScheduleListItem scheduleListItem)
		{
			// Sorts in ascending order of arrival time. Example: arrival times 480 and 495 give
			// -15, so the first item sorts earlier.
			return scheduleTime.getArrivalTime() - scheduleListItem.getScheduleTime().getArrivalTime();
		}
	}
}
