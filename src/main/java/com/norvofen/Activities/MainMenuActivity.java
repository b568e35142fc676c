/*
 * Hosts the app's main screen: a side drawer of five sections, each shown as a fragment in one
 * content frame, plus an options menu for theme, list layout, schedule updates, mail and rating.
 * Navigation runs through selectSideBarItem, which builds the fragment, and showFragment, which
 * swaps it in, highlights the drawer row and sets the title. The chosen position is kept in
 * curFragmentPosition and saved both to the instance state and to the activity's own preferences.
 * Schedule updates come from two sides: a broadcast received while the screen is resumed opens
 * showUpdateDialog, and the resulting update task is run by an AsyncTaskManager that reports back
 * through onTaskComplete.
 */
package com.norvofen.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flurry.android.FlurryAgent;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.norvofen.Activities.Fragments.BusStopFragment;
import com.norvofen.Activities.Fragments.BusTrolleybusFragment;
import com.norvofen.Activities.Fragments.FavoritesMainFragment;
import com.norvofen.Activities.Fragments.FindStationMainFragment;
import com.norvofen.Activities.Fragments.MapMainFragment;
import com.norvofen.ActivityLauncher;
import com.norvofen.CheckScheduleAsyncTask;
import com.norvofen.Data.Preferences;
import com.norvofen.R;
import com.norvofen.Task.AsyncTaskManager;
import com.norvofen.Task.OnTaskCompleteListener;
import com.norvofen.Task.UpdateScheduleTask;
import com.norvofen.UI.OnBackPressedListener;
import com.norvofen.UI.SideBarAdapter;
import com.norvofen.UI.SideBarItem;
import com.norvofen.Utils;
import com.norvofen.findroute.fragment.FindRouteFragment;
import com.norvofen.rss.fragments.RssNewsMainFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutionException;


public class MainMenuActivity extends AppCompatActivity implements OnTaskCompleteListener {

	/**
	 * Request code sent with the location permission request; onRequestPermissionsResult only
	 * passes results to the superclass, so this activity does not act on the outcome.
	 */
	private static int REQUEST_CODE_REQUEST_LOCATION_PERMISSION = 1;

	/**
	 * Sent as a broadcast once onTaskComplete sees that the schedule was updated.
	 */
	public static final String ACTION_UPDATE_FINISHED = "ACTION_UPDATE_FINISHED";

	/**
	 * Preference key under which saveNavBarPosition stores the drawer position between launches.
	 */
	private String EXTRA_CURRENT_TAB = "EXTRA_CURRENT_TAB";
	/**
	 * Action that updateScheduleBroadcastReceiver listens for while the activity is resumed.
	 */
	public static final String SCHEDULE_UPDATE_BROADCAST = "SCHEDULE_UPDATE_BROADCAST";

	/**
	 * Tag given to the content fragment in showFragment so that onCreate can find the same
	 * fragment again after the activity is recreated.
	 */
	private final String FRAGMENT_TAG = "FRAGMENT_TAG";
	private final String EXTRA_FRAGMENT_POSITION = "EXTRA_FRAGMENT_POSITION";

	private ProgressDialog progressDialog;
	private ActionBarDrawerToggle drawerToggle;

	/**
	 * Last open content.
	 */
	int curFragmentPosition;

	/**
	 * Created in onCreate, registered in onResume and unregistered in onPause; it must stay one
	 * instance so that the unregister call matches the register call.
	 */
	BroadcastReceiver updateScheduleBroadcastReceiver;

	private final int VK_REQ_CODE = 1;

	/**
	 * Owns the schedule update task; onRetainCustomNonConfigurationInstance hands the task over so
	 * it survives a rotation.
	 */
	private AsyncTaskManager asyncTaskManager;

	@BindView(R.id.tabLayout)
	TabLayout tabLayout;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.MainMenuAct_Drawerlayout)
	DrawerLayout drawerLayout;

	@BindView(R.id.MainMenuAct_LeftDrawer)
	ListView drawerList;

	/**
	 * Fragment now in the content frame; onBackPressed asks it first, and showFragment puts it in
	 * place.
	 */
	Fragment curFragment = null;

	/**
	 * Set by the first back press on the first section and cleared again after 2000 ms; a second
	 * press inside that window exits.
	 */
	private boolean doubleBackToExitPressedOnce;

	/**
	 * drawerTitle is shown while the drawer is open and title while it is closed; both start as
	 * the activity title.
	 */
	private CharSequence drawerTitle;
	private CharSequence title;

	/**
	 * Drawer entries in display order; the index of an entry is the position used by
	 * selectSideBarItem, curFragmentPosition and onPrepareOptionsMenu.
	 */
	SideBarItem[] sideBarItems;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		super.onCreate(savedInstanceState);

		// The night mode is set before the layout is inflated so the views are built with the
		// stored theme.
		setDarkTheme();

		setContentView(R.layout.main_menu_act_sidebar);

		// Binds the annotated fields; it needs the layout in place, so the toolbar, drawer and tab
		// views are only usable from here on.
		ButterKnife.bind(this);

		setSupportActionBar(toolbar);

		title = drawerTitle = getTitle();

		getSupportActionBar().setIcon(R.drawable.ic_gt);

		getSupportActionBar().setTitle(R.string.MainMenuAct_Title);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Each schedule update broadcast opens the update dialog, but only while the receiver is
		// registered between onResume and onPause.
		updateScheduleBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				showUpdateDialog();
			}
		};

		// Must run before any fragment is shown, since selectSideBarItem and showFragment read
		// sideBarItems and drawerList, and onPostCreate uses the drawer toggle built here.
		initSideBar();

		// After recreation the fragment manager still holds the last fragment under FRAGMENT_TAG,
		// so it is reused rather than built again; on a fresh start the position saved in
		// preferences is used instead.
		if (savedInstanceState != null) {
			curFragmentPosition = savedInstanceState.getInt(EXTRA_FRAGMENT_POSITION, 0);
			curFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
			showFragment(curFragmentPosition);
		} else {
			restoreNavBarPosition();
		}

		asyncTaskManager = new AsyncTaskManager(this, this);
		// Picks up a task kept from before a configuration change, so a running update keeps
		// reporting to this new instance.
		asyncTaskManager.handleRetainedTask(getLastCustomNonConfigurationInstance());

		if (!asyncTaskManager.isWorking()) {
			// Если вдруг сработал сервис обновления, мы не хотим опять запускать обновление расписания
			new CheckScheduleAsyncTask(this, false).execute();
		}

		checkPermissions();

		FlurryAgent.logEvent("MainActivityStarted");

	}

	private void setDarkTheme() {
		// Reads the stored choice and sets the app-wide night mode; the theme menu item flips that
		// choice and calls recreate so the new mode is applied.
		AppCompatDelegate.setDefaultNightMode((isDarkTheme() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO));
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// Returns whatever the task manager hands over so onCreate can pass it back to
		// handleRetainedTask.
		return asyncTaskManager.retainTask();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Kept so onCreate can show the same section and drawer highlight after recreation.
		outState.putInt(EXTRA_FRAGMENT_POSITION, curFragmentPosition);
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Position 1 is the bus stops entry, which shows sort and search in place of the theme,
		// layout and update items.
		if (curFragmentPosition == 1) {
			// Если это остановки
			MenuItem menuItem = menu.findItem(R.id.MainMenuAct_Menu_DarkTheme);
			menuItem.setVisible(false);

			menu.findItem(R.id.RoutesAct_Menu_ViewType).setVisible(false);
			menu.findItem(R.id.MainMenuAct_Menu_UpdateSchedule).setVisible(false);
			menu.findItem(R.id.BusStopAct_Menu_Sort).setVisible(true);
			menu.findItem(R.id.BusStopAct_Menu_Search).setVisible(true);
		} else {

			menu.findItem(R.id.MainMenuAct_Menu_UpdateSchedule).setVisible(true);
			menu.findItem(R.id.BusStopAct_Menu_Sort).setVisible(false);
			menu.findItem(R.id.BusStopAct_Menu_Search).setVisible(false);

			MenuItem darkThemeItem = menu.findItem(R.id.MainMenuAct_Menu_DarkTheme);
			// Title and icon name the theme the item switches to, so in dark mode it offers the
			// light theme, and the reverse.
			boolean isDarkTheme = isDarkTheme();
			darkThemeItem.setVisible(true);
			darkThemeItem.setTitle(isDarkTheme ? R.string.MainMenuAct_Menu_LightTheme : R.string.MainMenuAct_Menu_DarkTheme);
			darkThemeItem.setIcon(isDarkTheme ? R.drawable.ic_wb_sunny : R.drawable.ic_dark_mode);

			MenuItem menuItem = menu.findItem(R.id.RoutesAct_Menu_ViewType);
			menuItem.setVisible(true);
			// The icon shows the layout that a tap will switch to: the list icon while the grid is
			// in use, the grid icon otherwise.
			menuItem.setIcon(isRoutesViewGrid() ? R.drawable.ic_baseline_list_24 : R.drawable.ic_baseline_grid_on_24);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	private boolean isDarkTheme() {
		return Preferences.isDarkTheme(this);
	}

	private boolean isRoutesViewGrid() {
		return Preferences.isRoutesViewGrid(this);
	}

	/**
	 * The toggle's indicator is synced only after the instance state has been restored, so the
	 * drawer's saved open or closed state is reflected.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	/**
	 * Passes the new configuration to the drawer toggle so its indicator is sized for the new
	 * screen.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Requests fine and coarse location together if either is missing; when the system says a
	 * rationale should be shown, an indefinite snackbar explains it and the request is made only
	 * after the user taps OK.
	 */
	private void checkPermissions() {
		if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
				|| (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

				// Provide an additional rationale to the user. This would happen if the user denied the
				// location
				// permission before. A Snackbar is used to offer the request.

				Snackbar.make(drawerLayout,
						R.string.MainMenuAct_LocationPermissionExplanation,
						Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Request the permission
						ActivityCompat.requestPermissions(MainMenuActivity.this,
								new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
								REQUEST_CODE_REQUEST_LOCATION_PERMISSION);
					}
				}).show();

			} else {

				// Otherwise, directly request the permission.

				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_REQUEST_LOCATION_PERMISSION);
			}

		}
	}

	private void initSideBar() {
		sideBarItems =
				new SideBarItem[]{new SideBarItem(getString(R.string.MainMenuAct_Sidebar_Schedule), R.drawable.ic_schedule)
					, new SideBarItem(getString(R.string.MainMenuAct_Sidebar_BusStops), R.drawable.ic_points)
					, new SideBarItem(getString(R.string.MainMenuAct_Sidebar_Favorites), R.drawable.ic_favourites)
					, new SideBarItem(getString(R.string.MainMenuAct_Sidebar_FindRoute), R.drawable.ic_routes)
					, new SideBarItem(getString(R.string.MainMenuAct_Sidebar_Map), R.drawable.ic_map)
				};

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		//set a custom shadow that overlays the main content when the drawer opens
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		// Widens the area at the left screen edge from which the drawer can be dragged open.
		setDrawerLeftEdgeSize(this, drawerLayout);

		//set up the drawer's list view with items and click listener
		SideBarAdapter sideBarAdapter = new SideBarAdapter(this, 0, sideBarItems);
		drawerList.setAdapter(sideBarAdapter);

		// A tap on a drawer row leads to selectSideBarItem with the row's index.
		drawerList.setOnItemClickListener(new DrawerItemClickListener());

		// The drawer title is switched, and invalidateOptionsMenu makes onPrepareOptionsMenu run
		// again for the visible items, each time the drawer settles open or closed.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.MainMenuAct_Sidebar_Open, R.string.MainMenuAct_Sidebar_Close) {

			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(title);
				invalidateOptionsMenu(); /* создаст описанное меню заново */
			}

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(drawerTitle);
				invalidateOptionsMenu(); /* создаст описанное меню заново */
			}
		};

		drawerLayout.setDrawerListener(drawerToggle);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Stored so that onDrawerClosed can put this title back after the drawer title was shown.
		this.title = title;
		getSupportActionBar().setTitle(title);
	}

	@Override
	protected void onStart() {
		super.onStart();

		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();

		FlurryAgent.onEndSession(this);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registered while the activity is in the foreground only; broadcasts sent while it is
		// paused do not open the dialog.
		IntentFilter broadcastFilter = new IntentFilter(SCHEDULE_UPDATE_BROADCAST);
		registerReceiver(updateScheduleBroadcastReceiver, broadcastFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pairs with registerReceiver in onResume.
		unregisterReceiver(updateScheduleBroadcastReceiver);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		// Cases that break out of the switch report the item as handled by returning true at the
		// end; unknown ids go to the superclass.
		switch (itemId) {
			// The home button toggles the drawer instead of navigating up.
			case android.R.id.home:
				if (drawerLayout.isDrawerOpen(drawerList)) {
					drawerLayout.closeDrawer(drawerList);
				} else {
					drawerLayout.openDrawer(drawerList);
				}
				return true;
			case R.id.MainMenuAct_Menu_UpdateSchedule:

				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

				alertDialog.setTitle(R.string.MainMenuAct_UpdateConfirmDialog_Title);
				alertDialog.setMessage(R.string.MainMenuAct_UpdateConfirmDialog_Message);

				alertDialog.setPositiveButton(R.string.MainMenuAct_UpdateConfirmDialog_OkButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Runs the schedule check only once the user confirms in the dialog.
						new CheckScheduleAsyncTask(MainMenuActivity.this, true).execute();
					}
				});

				alertDialog.setNegativeButton(R.string.MainMenuAct_UpdateConfirmDialog_CancelButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertDialog.show();

				break;
			case R.id.MainMenuAct_Menu_ReportLog:
				onMailToDeveloperClick(true);

				break;
			case R.id.MainMenuAct_Menu_MailToDeveloper:
				onMailToDeveloperClick(false);
				break;
			case R.id.MainMenuAct_Menu_About:
				ActivityLauncher.showAboutAct(this);
				break;
			case R.id.MainMenuAct_Menu_Rate: {
				ActivityLauncher.showRating(this);
				break;
			}
			case R.id.MainMenuAct_Menu_DarkTheme: {
				// The stored flag is flipped first, and recreate then rebuilds the activity so
				// onCreate applies the new night mode.
				Preferences.setDarkTheme(this, !isDarkTheme());
				recreate();
				break;
			}
			case R.id.RoutesAct_Menu_ViewType: {
				Preferences.setRoutesViewGrid(this, !isRoutesViewGrid());
				// Rebuilds the menu so the layout icon matches the new setting.
				invalidateOptionsMenu(); /* To recreate menu */
				break;
			}
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public void onBackPressed() {

		// The current fragment gets the first chance to use the back press; if it returns true,
		// nothing else happens.
		if (curFragment != null && curFragment instanceof OnBackPressedListener) {
			if (((OnBackPressedListener) curFragment).onBackPressed()) {
				return;
			}
		}
		// From any other section, back returns to the first section instead of leaving.
		if (curFragmentPosition > 0) {
			selectSideBarItem(0);
		} else {
			if (doubleBackToExitPressedOnce) {
				super.onBackPressed();
				return;
			} else {
				this.doubleBackToExitPressedOnce = true;
				Toast.makeText(this, R.string.MainMenuAct_Message_PressBackToExit, Toast.LENGTH_SHORT).show();
			}

			// Clears the flag 2000 ms after the first press, so e.g. presses 1.5 s apart exit
			// while presses 3 s apart only show the toast again.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;

				}
			}, 2000);
		}
	}

	/**
	 * Called by the task manager when the update task ends; nothing is shown if the task was
	 * cancelled or the activity is finishing.
	 */
	@Override
	public void onTaskComplete(UpdateScheduleTask task) {
		try {
			if (task.isCancelled())
				return;

			if (isFinishing())
				// Activity is finishing
				return;

			// The task has ended here, so get returns its result; 2 shows a toast and sends
			// ACTION_UPDATE_FINISHED, 1 shows an up to date dialog, and any other value shows the
			// error dialog.
			Integer result = task.get();
			// 2 - schedule updated, 1 - schedule is already up to date
			if (result == 2) {
				Toast.makeText(getApplicationContext(), R.string.MainMenuAct_Message_UpdateComplete, Toast.LENGTH_LONG).show();

				sendBroadcast(new Intent(ACTION_UPDATE_FINISHED));
			} else if (result == 1) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

				alertDialog.setTitle(R.string.MainMenuAct_UpdateDialog_Title);
				alertDialog.setMessage(R.string.MainMenuAct_UpdateDialog_AlreadyUpdated);

				alertDialog.setPositiveButton(R.string.Yes, null);

				alertDialog.show();
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

				alertDialog.setTitle(R.string.MainMenuAct_UpdateDialog_Title);
				alertDialog.setMessage(R.string.MainMenuAct_UpdateDialog_ErrorMessage);

				alertDialog.setPositiveButton(R.string.Yes, null);

				alertDialog.show();
			}
		} catch (InterruptedException e) {
			Log.e("BusSchedule", "Update task complete error", e);
		} catch (ExecutionException e) {
			Log.e("BusSchedule", "Update task complete error", e);
		}
	}

	private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectSideBarItem(position);
		}
	}

	/**
	 * Gives fragments access to the tab strip, which resetTabLayout hides each time the section
	 * changes.
	 */
	public TabLayout getTabLayout() {
		return tabLayout;
	}

	/**
	 * Hides the tab strip and sets it back to fixed mode, so a fragment that uses tabs has to set
	 * them up again.
	 */
	private void resetTabLayout() {
		tabLayout.setVisibility(View.GONE);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
	}

	/**
	 * Builds the fragment for a drawer position and shows it; a position past the list, e.g. 7
	 * from old preferences, falls back to 0.
	 */
	private void selectSideBarItem(int position) {

		if (position >= sideBarItems.length) {
			position = 0;
		}

		curFragmentPosition = position;

		resetTabLayout();

		// Apart from position 1, the fragment is chosen by comparing the entry's label with the
		// sidebar strings, so e.g. position 4, labelled with the map string, gives
		// MapMainFragment, while position 0 matches none of them and gets BusTrolleybusFragment.
		String sbItemName = sideBarItems[position].toString();
		// Locate Position
		if (position == 1) {
			curFragment = new BusStopFragment();
		}else if (getString(R.string.MainMenuAct_Sidebar_News).equals(sbItemName)) {
			curFragment = new RssNewsMainFragment();

			FlurryAgent.logEvent("RssNewsActivityStarted");

		} else if (getString(R.string.MainMenuAct_Sidebar_Favorites).equals(sbItemName)) {

			curFragment = new FavoritesMainFragment();

		} else if (getString(R.string.MainMenuAct_Sidebar_Map).equals(sbItemName)) {

			curFragment = new MapMainFragment();

		} else if (getString(R.string.MainMenuAct_Sidebar_Station).equals(sbItemName)) {

			curFragment = new FindStationMainFragment();
		} else if (getString(R.string.MainMenuAct_Sidebar_FindRoute).equals(sbItemName)) {
			curFragment = new FindRouteFragment();
		} else {
			curFragment = new BusTrolleybusFragment();

		}

		showFragment(position);

		// Stores the position so the next fresh launch opens the same section.
		saveNavBarPosition();

	}

	private void saveNavBarPosition() {
		// getPreferences gives a preferences file private to this activity, separate from the
		// app-wide Preferences values.
		this.getPreferences(MODE_PRIVATE).edit().putInt(EXTRA_CURRENT_TAB, curFragmentPosition).apply();
	}

	private void restoreNavBarPosition() {
		// Defaults to 0, the first section, when nothing has been saved yet.
		int lastActiveTab = this.getPreferences(MODE_PRIVATE).getInt(EXTRA_CURRENT_TAB, 0);
		selectSideBarItem(lastActiveTab);
	}

	/**
	 * Expects curFragment to be set already; pos only drives the drawer highlight and the title
	 * taken from sideBarItems.
	 */
	private void showFragment(int pos) {
		// Insert the fragment by replacing any existing fragment
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Replaces rather than adds, so only one content fragment is in the frame, always under
		// FRAGMENT_TAG.
		fragmentManager.beginTransaction()
				.replace(R.id.MainMenuAct_ContentFrame, curFragment, FRAGMENT_TAG)
				.commit();

		// Highlight the selected item, update the title, and close the drawer
		drawerList.setItemChecked(pos, true);
		setTitle(sideBarItems[pos].toString());
		// Closes the drawer after each selection, including the one made at startup.
		drawerLayout.closeDrawer(drawerList);
	}

	/**
	 * Asks before updating: if the stored supported version is above 42 the user is sent to the
	 * store page, otherwise the update task is started on confirmation.
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle(R.string.MainMenuAct_UpdateDialog_Title);

		int curScheduleCode = Preferences.getScheduleCode(this);

		int appVersionSupported = Preferences.getAppVersionSupported(this);
		// The schedule requires a newer version of the app
		if (42 < appVersionSupported) {
			// This branch offers no schedule update; the positive button only opens the app's
			// rating page.
			alertDialog.setMessage(R.string.MainMenuAct_UpdateDialog_NeedUpdateAppMessage);

			alertDialog.setPositiveButton(R.string.MainMenuAct_UpdateDialog_Update, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					ActivityLauncher.showRating(MainMenuActivity.this);
				}
			});
		} else {
			// A stored schedule code of 0 gets the message that an update is needed; any other
			// code gets the regular update message.
			if (curScheduleCode == 0) {
				alertDialog.setMessage(R.string.MainMenuAct_UpdateDialog_NeedUpdateMessage);
			} else {
				alertDialog.setMessage(R.string.MainMenuAct_UpdateDialog_Message);
			}

			alertDialog.setPositiveButton(R.string.MainMenuAct_UpdateDialog_Update, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// The task manager runs the task and later calls onTaskComplete with it; the
					// application context is passed to the task.
					asyncTaskManager.setupTask(new UpdateScheduleTask(getApplicationContext()));

				}
			});
		}

		alertDialog.setNegativeButton(R.string.MainMenuAct_UpdateDialog_Later, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		// show returns the dialog, which is needed to change its touch-outside behaviour.
		AlertDialog dialog = alertDialog.show();

		// Диалог не закрывается при тапе вне его: его нужно закрыть руками, либо нажать Обновить
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Opens a mail chooser; with reportLog true the body carries the preferences file and the log
	 * dump, split by a line of equals signs.
	 */
	public void onMailToDeveloperClick(boolean reportLog) {
		// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "developer@mail.example", null));
		// The subject ends with the app version and the schedule code, e.g. version 1.0 and code 5
		// give " (v.1.0 sh.5)".
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.MainMenuAct_Message_MailToDeveloperSubject) + " (v." + Utils.getApplicationVersion(this) + " sh." + Preferences.getScheduleCode(this) + ")");

		if (reportLog) {
			intent.putExtra(Intent.EXTRA_TEXT, getSharedPreferencesString() + "\n\n========\n\n" + getLogCat());

		}

		startActivity(Intent.createChooser(intent, "Send email..."));
	}

	/**
	 * Runs logcat with -d, which dumps the current log and exits, and returns the lines joined by
	 * the platform line separator; any failure returns what was read so far, which may be empty.
	 */
	private String getLogCat() {
		StringBuilder builder = new StringBuilder();
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(
					new String[]{"logcat", "-d"});
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()), 4096);

			String line;
			final String separator = System.getProperty("line.separator");
			while ((line = bufferedReader.readLine()) != null) {
				builder.append(line);
				builder.append(separator);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// destroy also closes the process's streams, and with them the reader.
			if (process != null)
				process.destroy();
		}
		return builder.toString();
	}

	/**
	 * Reads the default shared preferences XML from the app's data directory, the parent of the
	 * files directory, and returns it as text; a missing or unreadable file gives an empty or
	 * partial string.
	 */
	private String getSharedPreferencesString() {
		File dataDir = getFilesDir().getParentFile();
		StringBuilder builder = new StringBuilder();

		// The name follows the pattern package name plus _preferences used for the default shared
		// preferences file.
		File prefsFile = new File(dataDir, "/shared_prefs/" + "com.norvofen_preferences" + ".xml");

		if (prefsFile.exists()) {

			FileInputStream fi = null;
			try {
				fi = new FileInputStream(prefsFile);
				InputStreamReader inputStreamReader = new InputStreamReader(fi);

				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

				String line;
				final String separator = System.getProperty("line.separator");
				while ((line = bufferedReader.readLine()) != null) {
					builder.append(line);
					builder.append(separator);
				}
			} catch (FileNotFoundException e) {
				Log.e("BusSchedule", "Can't read shared prefs file", e);

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closing the file stream releases the file; the readers over it hold nothing else.
				if (fi != null)
					try {
						fi.close();
					} catch (IOException ignored) {
					}
			}
		}

		return builder.toString();
	}


	private void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void askForRating() {
		long dateAskRating = Preferences.getDateAskRating(this);
		if (dateAskRating == 0) {
			// Ask in 3 days
			Calendar c = Calendar.getInstance();
			c.add(Calendar.HOUR, 72);
			Preferences.setDateAskRating(this, c.getTimeInMillis());
		} else if (new Date(dateAskRating).before(new Date())) {
			// Пора спрашивать

			// Если пользователь уже оценил программу, не спрашиваем
			if (!Preferences.isAppRated(this)) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(this.getString(R.string.app_name));
				dialog.setMessage(R.string.MainMenuAct_RateProgram);
				dialog.setPositiveButton(getResources().getString(R.string.MainMenuAct_RateProgram_Ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Preferences.setAppRated(MainMenuActivity.this, true);
						ActivityLauncher.showRating(MainMenuActivity.this);
					}
				});
				dialog.setNegativeButton(getResources().getString(R.string.MainMenuAct_RateProgram_Cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Больше не спрашиваем
						Preferences.setAppRated(MainMenuActivity.this, true);

						dialog.dismiss();
					}
				});
				dialog.setNeutralButton(getResources().getString(R.string.MainMenuAct_RateProgram_Later), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Ask in 24 hours
						Calendar c = Calendar.getInstance();
						c.add(Calendar.HOUR, 24);
						Preferences.setDateAskRating(MainMenuActivity.this, c.getTimeInMillis());
						dialog.dismiss();
					}
				});
				dialog.create().show();
			}
		}
	}

	/**
	 * Uses reflection on the DrawerLayout's private left drag helper to triple its edge size, e.g.
	 * a 20 px edge becomes 60 px.
	 */
	public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout) {
		// With a null argument nothing is changed.
		if (activity == null || drawerLayout == null) return;
		try {
			// find ViewDragHelper and set it accessible
			Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
			leftDraggerField.setAccessible(true);
			ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
			// find edgesize and set is accessible
			Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
			edgeSizeField.setAccessible(true);
			// The current value is read first so the new size is always relative to the library's
			// own default.
			int edgeSize = edgeSizeField.getInt(leftDragger);
			// set new edgesize, three times wider than the default
			edgeSizeField.setInt(leftDragger, edgeSize * 3);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

}
