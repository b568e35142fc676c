/*
 * Lists bus stops, either all of them or only favourites as the arguments say, loaded off the main
 * thread into two lists shared with the loading task: busStops holds every loaded stop and
 * busStopsFiltered holds what the list shows. Typing in the search view filters by
 * case-insensitive substring and highlights the match, and the sort menu switches between name
 * order and distance from the GPS position, which also shows a distance label on each row. Tapping
 * a row opens the routes for that stop, and the star marks or unmarks a favourite, saving the
 * change and backing up favourites, with a confirmation before removal.
 */
package com.norvofen.Activities.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.ListFragment;

import com.norvofen.ActivityLauncher;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Domain.BusStop;
import com.norvofen.GPSTracker;
import com.norvofen.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BusStopFragment extends ListFragment
{
	/**
	 * Argument key, read back in onCreate.
	 */
	private static final String EXTRA_IS_FAVORITE_ONLY = "EXTRA_IS_FAVORITE_ONLY";

	/**
	 * Sort mode codes; sortState holds one of them and drives both the menu toggle and the menu
	 * icon.
	 */
	private final int SORT_BY_NAME = 0;
	private final int SORT_BY_DISTANCE = 1;

	Spinner menuSortView;
	Adapter adapter;
	/**
	 * busStopsFiltered is the list that row positions index into. LoadDataTask fills both lists in
	 * place, so these fields must not be reassigned to new lists.
	 */
	ArrayList<BusStop> busStops = new ArrayList<>();
	ArrayList<BusStop> busStopsFiltered = new ArrayList<>();
	/**
	 * Distances in metres keyed by stop id, filled while sorting by distance and by getView. The
	 * map is cleared at the start of each distance sort, so its values belong to the position used
	 * for that sort.
	 */
	HashMap<Integer, Float> busStopDistances = new HashMap<>();

	GPSTracker gps;

	boolean isFavoritesOnly;
	/**
	 * Controls only whether rows show the distance label; it is set by the sort methods, apart
	 * from sortState.
	 */
	private boolean isSortedByName = true;
	private int sortState = SORT_BY_NAME;
	/**
	 * Current search text, used to highlight rows and reapplied after a favourite is removed; null
	 * until the first query change.
	 */
	private String filter;

	public static BusStopFragment getInstance(boolean isFavoritesOnly)
	{
		Bundle b = new Bundle();
		b.putBoolean(EXTRA_IS_FAVORITE_ONLY, isFavoritesOnly);

		BusStopFragment fragment = new BusStopFragment();
		fragment.setArguments(b);
		return fragment;
	}

	/**
	 * Creates the tracker on first use, so no tracker exists until a distance is needed.
	 */
	GPSTracker getGps()
	{
		if(gps == null)
			gps = new GPSTracker(getActivity());
		return gps;
	}

	@Override
	public void onStop()
	{
		// Only a tracker that was actually created gets stopped.
		if(gps != null)
			gps.stopUsingGPS();
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Needed for the options-menu callbacks below to be called for this fragment.
		setHasOptionsMenu(true);
		if(getArguments() != null)
			isFavoritesOnly = getArguments().getBoolean(EXTRA_IS_FAVORITE_ONLY);
		// The adapter is created before the task starts so the task can notify it when data
		// arrives; until then both lists are empty.
		setListAdapter(adapter = new Adapter());

		// запускаем отдельный поток для загрузки данных из базы
		new LoadDataTask(getContext(), adapter, busStops, busStopsFiltered, isFavoritesOnly).execute();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.bus_stops_fragment, null);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// The position matches busStopsFiltered because the adapter reads the same list.
		BusStop busStop = busStopsFiltered.get(position);
		ActivityLauncher.showRoutesInBusStopActivity(getActivity(), busStop.getExternalId());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// No menu is inflated here, so the search item must already be in the menu passed in;
		// otherwise findItem returns null.
		MenuItem menuItem = menu.findItem(R.id.BusStopAct_Menu_Search);
		SearchView searchView = (SearchView) menuItem.getActionView();

		if(searchView != null)
		{
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
			{
				@Override
				public boolean onQueryTextSubmit(String s)
				{
					return false;
				}

				@Override
				public boolean onQueryTextChange(String s)
				{
					// Filters and re-sorts on every keystroke; returning false leaves the default
					// handling to the SearchView.
					setFilter(s);
					return false;
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == R.id.BusStopAct_Menu_Sort)
		{
			// Toggles the mode: from name order to distance from the current GPS fix, or back.
			// supportInvalidateOptionsMenu then makes onPrepareOptionsMenu swap the icon.
			if(sortState == SORT_BY_NAME)
			{
				sortByLocation(getGps().getLatitude(), getGps().getLongitude());
				sortState = SORT_BY_DISTANCE;
			}
			else
			{
				sortByName();
				sortState = SORT_BY_NAME;
			}

			getActivity().supportInvalidateOptionsMenu();
		}
		return true;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.BusStopAct_Menu_Sort);
		if(sortState == SORT_BY_NAME)
			item.setIcon(R.drawable.ic_sort_az);
		else
			item.setIcon(R.drawable.ic_sort_dist);
	}

	private void sortBusStops(int sortBy)
	{
		switch(sortBy)
		{
			case SORT_BY_NAME:
				sortByName();
				break;
			case SORT_BY_DISTANCE:
				sortByLocation(getGps().getLatitude(), getGps().getLongitude());
				break;
		}
	}

	public void setFilter(String filter)
	{
		this.filter = filter;

		// The filtered list is rebuilt from the full list each time, so both narrowing and
		// widening the query work. An empty or null filter restores every stop; "PARK" matches
		// "Central park" because both sides are lowercased.
		busStopsFiltered.clear();

		if(TextUtils.isEmpty(filter))
			busStopsFiltered.addAll(busStops);
		else
			for(BusStop busStop : busStops)
				if(busStop.getName().toLowerCase().contains(filter.toLowerCase()))
					busStopsFiltered.add(busStop);

		// The rebuilt list is in load order, so it is re-sorted in the current mode; the sort
		// methods also notify the adapter.
		if(sortState == SORT_BY_NAME)
			sortByName();
		else
			sortByLocation(getGps().getLatitude(), getGps().getLongitude());
	}

	/**
	 * Row ids are just positions, so they change whenever filtering or sorting reorders the list.
	 */
	private class Adapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return busStopsFiltered.size();
		}

		@Override
		public BusStop getItem(int i)
		{
			return busStopsFiltered.get(i);
		}

		@Override
		public long getItemId(int i)
		{
			return i;
		}

		@Override
		public View getView(final int position, View itemView, ViewGroup viewGroup)
		{
			// Reuses a recycled row and inflates only when none is given.
			if(itemView == null)
			{
				LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				itemView = inflater.inflate(R.layout.item_bus_stop, null);
			}

			TextView nameTextView = itemView.findViewById(R.id.ItemBusStop_NameTextView);
			TextView distanceTextView = itemView.findViewById(R.id.ItemBusStop_DistanceTextView);
			TextView descriptionTextView = itemView.findViewById(R.id.ItemBusStop_DescriptionTextView);
			ImageView favoriteImageView = itemView.findViewById(R.id.ItemBusStop_FavoriteImageView);

			BusStop busStop = getItem(position);
			nameTextView.setText(getSpannableString(busStop.getName(), filter));
			descriptionTextView.setText(busStop.getDescription());
			// The listener is set again on each bind so a recycled row acts on its current
			// position.
			favoriteImageView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					onIsFavoriteClicked(position);
				}
			});

			if(busStop.isFavorite())
				favoriteImageView.setImageResource(R.drawable.ic_star_check);
			else
				favoriteImageView.setImageResource(R.drawable.ic_star_uncheck);

			// The distance label appears only after a distance sort.
			if(isSortedByName)
			{
				distanceTextView.setVisibility(View.GONE);
			}
			else
			{
				distanceTextView.setVisibility(View.VISIBLE);

				// если координаты положительные, то отображаем расстояние, иначе пишем что нет данных
				if(busStop.getLat() > 0 && busStop.getLon() > 0)
				{
					// Uses the distance cached during the last sort; if it is missing, it is
					// computed from the current GPS fix and cached.
					Float distance = busStopDistances.get(busStop.getId());

					// при сортировке одного элемента расстояние не вычисляется
					if(distance == null)
					{
						float[] results = new float[1];
						Location.distanceBetween(getGps().getLatitude(), getGps().getLongitude(), busStop.getLat(), busStop.getLon(), results);
						distance = results[0];
						busStopDistances.put(busStop.getId(), distance);
					}

					// Example: 742.4 m shows as 742 metres; 1534.6 m becomes 1.5346, shown as 1.53
					// km. "%.2f" uses the default locale, so the decimal separator may be a comma.
					if(distance < 1000)
					{
						distanceTextView.setText(Math.round(distance) + " м.");
					}
					else
					{
						double distanceInKilometer = distance / 1000.0;
						distanceTextView.setText(String.format("%.2f", distanceInKilometer) + " км.");
					}
				}
				else
					distanceTextView.setText("нет данных");
			}

			return itemView;
		}

		/**
		 * Highlights only the first case-insensitive match. Example: in "Central Square", the
		 * filter "squ" is found at index 8, so characters 8 to 11 get the grey background.
		 */
		private SpannableString getSpannableString(String name, String filter)
		{
			SpannableString spannableString = new SpannableString(name);

			if(TextUtils.isEmpty(filter))
				return spannableString;

			int index = name.toLowerCase().indexOf(filter.toLowerCase());

			if(index >= 0) // если найдено в строке, то подсвечиваем его фоном
			{
				BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.LTGRAY);
				// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match outside
				// the highlight.
				spannableString.setSpan(backgroundColorSpan, index, index + filter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			return spannableString;
		}
	}

	/**
	 * The position indexes busStopsFiltered through adapter.getItem. Marking a favourite happens
	 * at once; unmarking waits for the dialog.
	 */
	public void onIsFavoriteClicked(int position)
	{
		final BusStop busStop = adapter.getItem(position);

		// если не избранный, то изменяем это состояние
		if(!busStop.isFavorite())
		{
			busStop.setFavorite(true);
			// The database is updated before the backup, so the backup includes the new state.
			DatabaseManager.getInstance(getActivity()).updateBusStop(busStop);
			adapter.notifyDataSetChanged();

			// делаем резервную копию избранных остановок
			DatabaseManager.getInstance(getActivity()).backUpFavouriteBusStops(getActivity());
		}
		// если уже избранный, то спрашиваем подтверждение
		else
		{
			// строим диалог
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
			// The dialog uses the host activity's title.
			dialogBuilder.setTitle(getActivity().getTitle());

			String message = getString(R.string.BusStopsAct_Message_DeleteFromFavorites, busStop.getName());
			dialogBuilder.setMessage(message);
			dialogBuilder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialogInterface, int which)
				{
					deleteFromFavorites(busStop);
				}
			});
			dialogBuilder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialogInterface, int i)
				{
					dialogInterface.dismiss();
				}
			});
			dialogBuilder.show();
		}
	}

	/**
	 * Clears the flag, saves it and backs up favourites. In favourites-only mode the stop is also
	 * removed from the full list and the filter is reapplied, which rebuilds and re-sorts the
	 * shown list so the row disappears. Otherwise the row stays, with an empty star.
	 */
	private void deleteFromFavorites(BusStop busStop)
	{
		busStop.setFavorite(false);
		DatabaseManager.getInstance(getActivity()).updateBusStop(busStop);

		// делаем резервную копию избранных остановок
		DatabaseManager.getInstance(getActivity()).backUpFavouriteBusStops(getActivity());

		if(busStops.contains(busStop) && isFavoritesOnly)
		{
			busStops.remove(busStop);
			setFilter(filter);
		}

		adapter.notifyDataSetChanged();

	}

	/**
	 * String.compareTo is case-sensitive and compares UTF-16 code units, so uppercase letters sort
	 * before lowercase ones. Only the filtered list is sorted; setFilter sorts again after each
	 * rebuild.
	 */
	public void sortByName()
	{
		Collections.sort(busStopsFiltered, new Comparator<BusStop>()
		{
			@Override
			public int compare(BusStop busStop, BusStop busStop2)
			{
				return busStop.getName().compareTo(busStop2.getName());
			}
		});

		isSortedByName = true;
		if(adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * Sorts the shown stops by straight-line distance from the given point. The cache means each
	 * stop's distance is computed once per sort, even though compare sees each stop many times.
	 */
	public void sortByLocation(final double curLat, final double curLon)
	{
		busStopDistances.clear();
		Collections.sort(busStopsFiltered, new Comparator<BusStop>()
		{
			@Override
			public int compare(BusStop busStop1, BusStop busStop2)
			{
				float distance1=0f,distance2=0f;
				// distanceBetween writes the distance into slot 0 and bearings into later slots
				// when the array is longer; only slot 0 is read.
				float[] results = new float[3];

				if(busStopDistances.containsKey(busStop1.getId()))
					distance1 = busStopDistances.get(busStop1.getId());
				else
				{
					Location.distanceBetween(curLat, curLon, busStop1.getLat(), busStop1.getLon(), results);
					distance1 = results[0];
					busStopDistances.put(busStop1.getId(), distance1);
				}

				if(busStopDistances.containsKey(busStop2.getId()))
					distance2 = busStopDistances.get(busStop2.getId());
				else
				{
					Location.distanceBetween(curLat, curLon, busStop2.getLat(), busStop2.getLon(), results);
					distance2 = results[0];
					busStopDistances.put(busStop2.getId(), distance2);
				}

				// The difference is rounded to an int, so stops less than half a metre apart
				// compare as equal. Example: 120.3 versus 120.6 gives round(-0.3) = 0.
				return Math.round(distance1 - distance2);
			}
		});

		// Rows show distance labels from now on.
		isSortedByName = false;
		if(adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * Static, so it holds no reference to the fragment. It loads off the main thread, then fills the
	 * lists it was given on the main thread and notifies the adapter.
	 */
	private static class LoadDataTask extends AsyncTask<Void, Void, List<BusStop>>
	{
		private final List<BusStop> mBusStops;
		private final List<BusStop> mBusStopsFiltered;
		private final boolean mIsFavoritesOnly;

		private DatabaseManager mDatabaseManager;
		private Adapter mAdapter;

		/**
		 * DatabaseManager is given the application context, not the fragment's own context.
		 */
		public LoadDataTask(Context context, Adapter adapter, List<BusStop> busStops,
							List<BusStop> busStopsFiltered, boolean isFavoritesOnly) {

			this.mAdapter = adapter;
			this.mDatabaseManager = DatabaseManager.getInstance(context.getApplicationContext());
			this.mBusStops = busStops;
			this.mBusStopsFiltered = busStopsFiltered;
			this.mIsFavoritesOnly = isFavoritesOnly;
		}

		/**
		 * Runs on a worker thread and returns either all stops or only favourites.
		 */
		@Override
		protected List<BusStop> doInBackground(Void... voids)
		{
			// Параллельно выполняется загрузка остановок
			return mDatabaseManager.getBusStops(mIsFavoritesOnly);
		}

		@Override
		protected void onPostExecute(List<BusStop> busStops)
		{
			// Runs on the main thread. The lists are cleared and refilled in place, so the
			// fragment sees the new content through the same list objects. The filtered list gets
			// every stop in the order returned, without applying the current filter or sort again.
			super.onPostExecute(busStops);
			mBusStops.clear();
			mBusStopsFiltered.clear();
			mBusStops.addAll(busStops);
			mBusStopsFiltered.addAll(mBusStops);
			if(mAdapter != null)
				mAdapter.notifyDataSetChanged(); //Обновляем адаптер после загрузки всех остановок
		}
	}
}
