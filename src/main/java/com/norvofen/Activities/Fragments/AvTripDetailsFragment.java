/*
 * Shows the details of one trip, chosen by an id passed in the fragment arguments. onCreate gets
 * the database manager and time helper, onCreateView inflates the layout and binds the views, and
 * onViewCreated reads the id, loads the trip and fills the views through setUpControls. Each step
 * needs what the step before it set up, so this order must be kept.
 */
package com.norvofen.Activities.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.Data.AvDatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.AvTrip;
import com.norvofen.R;
import com.norvofen.UI.AvTripTimeAdapter;

import java.util.ArrayList;

public class AvTripDetailsFragment extends Fragment
{
	private AvDatabaseManager databaseManager;
	private ScheduleTimeHelper timeHelper;

	@BindView(R.id.tvTripName) TextView tvTripName;
	@BindView(R.id.tvDistance) TextView tvDistance;
	@BindView(R.id.tvWeekDays) TextView tvWeekDays;
	@BindView(R.id.recyclerView) RecyclerView recyclerView;

	private int tripId;
	private AvTrip trip;

	/**
	 * Argument key, written by getInstance and read back in onViewCreated.
	 */
	private static final String EXTRA_TRIP_ID = "EXTRA_TRIP_ID";

	/**
	 * The id goes into the arguments Bundle rather than a field, so it survives when the framework
	 * re-creates the fragment.
	 */
	public static AvTripDetailsFragment getInstance(int tripId)
	{
		AvTripDetailsFragment fragment = new AvTripDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_TRIP_ID, tripId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		databaseManager = AvDatabaseManager.getInstance(getContext());
		timeHelper = new ScheduleTimeHelper(getContext());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.av_trip_details_fragment, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		Bundle b = getArguments();

		// getArguments must not be null here, which holds only when the fragment was built by
		// getInstance; a missing key would give 0.
		tripId = b.getInt(EXTRA_TRIP_ID);
		trip = databaseManager.getTripById(tripId);

		setUpControls();
	}

	private void setUpControls()
	{
		tvTripName.setText(trip.toString());
		// Distance is shown as the trip's value plus a unit suffix.
		tvDistance.setText(trip.getDistance() + " км");
		tvWeekDays.setText(timeHelper.getWeekDaysNames(trip.getWeekDays()));

		// The adapter gets its own ArrayList copy of the trip times rather than the trip's
		// collection.
		AvTripTimeAdapter avTripTimeAdapter = new AvTripTimeAdapter(getContext(), new ArrayList<>(trip.getTripTimes()));
		recyclerView.setAdapter(avTripTimeAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
	}
}
