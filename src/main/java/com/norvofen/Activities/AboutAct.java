/*
 * Shows the About screen by reading an HTML template from the raw resources, filling in its
 * {version}, {schedule} and {date} placeholders, and loading the result into a transparent
 * WebView. The version name comes from the package manager, while the schedule code and date come
 * from Preferences. Pressing Up opens the main menu and closes this screen.
 */
package com.norvofen.Activities;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.ActivityLauncher;
import com.norvofen.Data.Preferences;
import com.norvofen.R;
import com.norvofen.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AboutAct extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.AboutAct_WebView) WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_act);
        // Binding has to come after setContentView so that toolbar and webView resolve against the
        // about_act layout; using them before this call would fail.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_gt);

        //Text WebView
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // This renders the WebView with a software layer, and the version check skips the call
            // on API levels that lack setLayerType.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //Version name
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("BusSchedule", e.toString());
            // This fallback keeps the {version} placeholder replaced even when the package lookup
            // fails.
            versionName = "0.0";
        }

        //Schedule date
        Date scheduleDate = Preferences.getScheduleDate(this);
        // The date is written as two-digit day, two-digit month and four-digit year, joined by
        // dots; if no date is stored, the {date} placeholder becomes empty.
        String scheduleDateStr = scheduleDate != null ? new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(scheduleDate) : "";

        //Schedule version code
        String scheduleCode = String.valueOf(Preferences.getScheduleCode(this));

        //Load and format text
        String text = Utils.readRawFile(this, R.raw.about);
        // String.replace swaps every occurrence of the placeholder, and a placeholder that is
        // absent leaves the text unchanged.
        text = text.replace("{version}", versionName);
        text = text.replace("{schedule}", scheduleCode);
        text = text.replace("{date}", scheduleDateStr);

        setText(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing after the launch keeps this screen off the back stack; the method returns
            // true for every item, so no item reaches the superclass.
            ActivityLauncher.showMainMenuActivity(this);
            finish();
        }
        return true;
    }

    private void setText(String text){
        if (text != null) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            // The raw-resource base URL lets relative references inside the HTML resolve to app
            // resources.
            webView.loadDataWithBaseURL("file:///android_res/raw/", text, "text/html", "UTF-8", null);
        }
    }
}
