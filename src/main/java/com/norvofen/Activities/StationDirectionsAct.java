/*
 * Shows the directions served at one bus stop. It reads the stop's external id from the intent,
 * loads the stop to put its name in the toolbar, and places a StationDirectionMainFragment for
 * that id in the activity's frame layout.
 */
package com.norvofen.Activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.Activities.Fragments.StationDirectionMainFragment;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Domain.BusStop;
import com.norvofen.R;

public class StationDirectionsAct extends AppCompatActivity
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static String EXTRA_BUS_STOP_EXTERNAL_ID = "EXTRA_BUS_STOP_EXTERNAL_ID";
    private int busStopId = 0;
    private BusStop busStop;

    StationDirectionMainFragment stationDirectionMainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station_directions_act);
        ButterKnife.bind(this);
        // The id defaults to 0; setUpTitle calls busStop.getName() without a null check, so the
        // extra must name a stop that is stored in the database.
        busStopId = getIntent().getIntExtra(EXTRA_BUS_STOP_EXTERNAL_ID, 0);
        busStop = DatabaseManager.getInstance(this).getBusStopByExternalId(busStopId);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_gt);
        setUpTitle();
        stationDirectionMainFragment = StationDirectionMainFragment.getInstance(busStopId);


        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment the frame already holds, including one restored after the
        // activity is recreated, and adds a new one for this stop.
        transaction.replace(R.id.StationDirectionsAct_FrameLayout, StationDirectionMainFragment.getInstance(busStopId));
        transaction.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setUpTitle()
    {
        LayoutInflater mInflater = getLayoutInflater();
        LinearLayout mCustomView = (LinearLayout) mInflater.inflate(R.layout.actionbar_custom_view, null);
        TextView titleTextView = mCustomView.findViewById(R.id.ActionBar_Title1);
        TextView subtitleTextView = mCustomView.findViewById(R.id.ActionBar_Title2);

        titleTextView.setText(busStop.getName());
        // The subtitle is left empty, so only the stop name shows.
        subtitleTextView.setText("");

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(mCustomView);
    }
}
