/*
 * Lists the stations of a fixed city and opens the route directions screen for the tapped one.
 * onCreate starts LoadDataTask, which queries DatabaseManager off the main thread and then refills
 * the shared stations list and tells Adapter to redraw. Adapter and onListItemClick read that same
 * list, so a list position is also an index into stations.
 */
package com.norvofen.Activities.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.norvofen.ActivityLauncher;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Domain.BusStop;
import com.norvofen.R;

import java.util.ArrayList;
import java.util.List;

public class StationFragment extends ListFragment {

    /**
     * Backing list for the adapter. LoadDataTask loads on a background thread, then clears and
     * refills it on the main thread.
     */
    private ArrayList<BusStop> stations = new ArrayList<>(); //Список остановок
    private Adapter adapter;
    /**
     * doInBackground passes this city, together with the kind literal, to getBusStops; nothing
     * shown here changes it.
     */
    private String currentCity = "GOMEL";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // The task starts before adapter exists. Its result is posted to the main thread, so it
        // arrives after onCreate returns, and onPostExecute still checks adapter for null.
        new LoadDataTask().execute();
        adapter = new Adapter();
        setListAdapter(adapter);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.station_fragment, null);
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The position indexes stations directly because the adapter shows that list in order. The
        // stop's external id, not its row id, is passed on.
        BusStop busStop = stations.get(position);
        ActivityLauncher.showStationDirectionsAct(getActivity(), busStop.getExternalId());
    }


    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stations.size();
        }


        @Override
        public BusStop getItem(int position) {
            return stations.get(position);
        }


        @Override
        public long getItemId(int position) {
            // Row ids come from BusStop.getId, so the id argument ListView hands to
            // onListItemClick is that id.
            return getItem(position).getId();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // item_station is inflated only when no recycled row is offered; a reused row just
            // gets its name text replaced.
            if (convertView == null)
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_station, null);

            ((TextView) convertView.findViewById(R.id.ItemStation_StationNameTextView)).setText(getItem(position).getName());

            return convertView;
        }
    }


    private class LoadDataTask extends AsyncTask<Void, Void, List<BusStop>> {

        private DatabaseManager mDatabaseManager;

        public LoadDataTask() {
            // The task is constructed inside onCreate, so getActivity returns the attached host
            // here.
            mDatabaseManager = DatabaseManager.getInstance(getActivity());
        }

        @Override
        protected List<BusStop> doInBackground(Void... params) {
            // TODO: эти параметры ДОЛЖНЫ убрать из аргументов функции, иначее бесполезно заносить их в аргументы
            return mDatabaseManager.getBusStops(currentCity, "STATION");
        }

        @Override
        protected void onPostExecute(List<BusStop> loaded) {
            super.onPostExecute(loaded);
            // Clearing before adding replaces the old contents instead of appending, so running
            // the task again would not duplicate stations.
            stations.clear();
            stations.addAll(loaded);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
