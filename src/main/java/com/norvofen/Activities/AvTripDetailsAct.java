/*
 * Activity that shows one trip's details fragment inside R.id.flContainer of its layout, passing
 * on the trip id from the launching intent. The fragment is added only on first creation; a
 * missing extra yields trip id 0.
 */
package com.norvofen.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvofen.Activities.Fragments.AvTripDetailsFragment;
import com.norvofen.R;

/**
 * Hosts the details of one intercity trip, given by the EXTRA_TRIP_ID extra.
 */
public class AvTripDetailsAct extends AppCompatActivity {

    public static final String EXTRA_TRIP_ID = "EXTRA_TRIP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_act);

        // After recreation the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            int tripId = getIntent().getIntExtra(EXTRA_TRIP_ID, 0);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContainer, AvTripDetailsFragment.getInstance(tripId))
                    .commit();
        }
    }
}
