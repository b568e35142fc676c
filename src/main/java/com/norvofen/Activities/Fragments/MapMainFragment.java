/*
 * Shows a map of bus stops with a bottom sheet that lists either the routes serving a tapped stop
 * or found journeys, and searches for journeys between start and finish stops chosen on the map.
 * Bus stops load from the database on an AsyncTask while the map loads on its own; onDataLoaded
 * runs as each side finishes and does map work only once both are ready, tracked by isDataLoaded
 * and map. A search starts one thread for each start and finish stop pair, and each thread appends
 * to a shared list. The threads are counted down on the main thread through threadCount, and then
 * a final thread filters, times, sorts and trims the results. Journeys found here or passed in as
 * arguments are drawn through MapRouteHelper and described in the sheet, and updateButtonState
 * shows the buttons that fit the current state.
 */
package com.norvofen.Activities.Fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norvofen.Adapters.RoutesInBusStopAdapter;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RouteDirection;
import com.norvofen.Domain.RouteLine;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Path.PathHelper;
import com.norvofen.Path.PathHelperCache;
import com.norvofen.Path.PathItem;
import com.norvofen.Path.RoutePath;
import com.norvofen.R;
import com.norvofen.UI.MapRouteHelper;
import com.norvofen.UI.OnBackPressedListener;
import com.norvofen.UI.PathTravelHtmlImageGetter;
import com.norvofen.UI.RoutePathAdapter;
import com.norvofen.UI.RoutePathComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MapMainFragment extends Fragment implements OnBackPressedListener {
	/**
	 * When the array key is present in the arguments, the map opens on those journeys and does not
	 * move to the user's location.
	 */
	private static final String ARGUMENT_ROUTE_PATH_ARRAY = "ARGUMENT_ROUTE_PATH_ARRAY";
	private static final String ARGUMENT_CURRENT_ROUTE_PATH = "ARGUMENT_CURRENT_ROUTE_PATH";

	DatabaseManager databaseManager;
	PathHelperCache pathHelperCache;
	ArrayList<BusStop> busStops = new ArrayList<>();
	/**
	 * Keyed by each stop's external id; the bus stop ids of path items are looked up against it,
	 * so it must be filled before any journey geometry is built.
	 */
	HashMap<Integer, BusStop> busStopHashMap = new HashMap<>();
	private GoogleMap map;
	private MapRouteHelper mapRouteHelper;
	private ScheduleTimeHelper timeHelper;
	Handler handler;
	/**
	 * Number of search threads not yet reported; it is changed only on the main thread, by
	 * findRoute and by the completions that the threads post.
	 */
	int threadCount;
	/**
	 * Set when the map shows a journey or a single route's stops, so the button that restores all
	 * stops is worth offering.
	 */
	private boolean canShowAllBusStopsButton;
	/**
	 * Cleared when the fragment opens with journeys or the user taps the map, so the first
	 * location fix does not pull the camera away.
	 */
	private boolean canShowUserLocation = true;
	/**
	 * Set on the main thread when loading ends; the map callback reads it to decide whether it
	 * must call onDataLoaded itself.
	 */
	private boolean isDataLoaded;

	/**
	 * Journeys offered in the bottom list; the all-travels button is visible only while this is
	 * non-empty.
	 */
	private ArrayList<RoutePath> routePaths = new ArrayList<>();
	/**
	 * The journey last described in the sheet; the all-travels button redraws with it selected
	 * again.
	 */
	private RoutePath currentRoutePath;

	/**
	 * selectedRoutePath may be null, in which case the first journey in the list is drawn once the
	 * map loads.
	 */
	public static MapMainFragment newInstance(ArrayList<RoutePath> routePaths, RoutePath selectedRoutePath) {
        MapMainFragment myFragment = new MapMainFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList(ARGUMENT_ROUTE_PATH_ARRAY, routePaths);
		if (selectedRoutePath != null) {
			args.putParcelable(ARGUMENT_CURRENT_ROUTE_PATH, selectedRoutePath);
		}
        myFragment.setArguments(args);

        return myFragment;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Search threads post their completions through this main-looper handler, so counting and
		// view updates stay on the main thread.
		handler = new Handler(Looper.getMainLooper());
		databaseManager = DatabaseManager.getInstance(getActivity());
		pathHelperCache = new PathHelperCache(getActivity());
		timeHelper = new ScheduleTimeHelper(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.map_fragment, null);

		setUpMapView(view);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// MapView must be given the host lifecycle; mapView is assigned during onCreateView,
		// before any of these callbacks run.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	@Override
	public boolean onBackPressed() {
		// The back press is consumed only when it collapses an expanded sheet; otherwise false
		// lets the host handle it.
		if (mBottomSheetBehavior != null && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
			mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			return true;
		}
		return false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		busStopLinearLayout = view.findViewById(R.id.MapFragment_BusStopLayout);
		mBottomSheetBehavior = BottomSheetBehavior.from(busStopLinearLayout);
		// The sheet starts hidden and appears only after a marker tap or a drawn journey.
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

		bottomPanelHeader = busStopLinearLayout.findViewById(R.id.MapFragment_BusStopItem);

		busStopTitle = busStopLinearLayout.findViewById(R.id.ItemBusStop_NameTextView);
		busStopDescription = busStopLinearLayout.findViewById(R.id.ItemBusStop_DescriptionTextView);
		busStopFavoriteImageView = busStopLinearLayout.findViewById(R.id.ItemBusStop_FavoriteImageView);

		recyclerView = view.findViewById(R.id.MapFragment_BottomRecyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);

		showAllBusStopsButton = view.findViewById(R.id.MapView_AllBusStopsButton);
		showAllTravelsButton = view.findViewById(R.id.MapView_AllTravelsButton);
		startRouteButton = view.findViewById(R.id.MapView_StartButton);
		finishRouteButton = view.findViewById(R.id.MapView_FinishButton);
		findRouteButton = view.findViewById(R.id.MapView_FindRouteButton);
		progressBar = view.findViewById(R.id.MapView_ProgressBar);

		// The map may become ready before or after this load finishes; onDataLoaded copes with
		// either order.
		new LoadDataTask().execute();
	}

	/**
	 * Runs on the main thread after loading, and again when the map arrives after the data. Bus
	 * stops and the search buttons appear once both the data and the map are available.
	 */
	private void onDataLoaded() {
		isDataLoaded = true;
		if (map != null) {
			// mapRouteHelper is created in the same map callback that sets map, so it exists
			// whenever map is non-null here.
			mapRouteHelper.drawBusStops(busStops);
			showFindRouteButtons();
		}

		// When the data arrives before the map, this runs twice, first without the map and then
		// with it; each setter replaces the listener it set before, so nothing is registered
		// twice.
		setUpHandlers();
	}

	/**
	 * Map listeners are registered once the map is ready and the data has loaded. The buttons are
	 * wired either way.
	 */
	private void setUpHandlers() {
		if (map != null) {
			// Journeys passed as arguments are drawn only after the map reports that it has
			// loaded; a selected journey is shown in place of the first one.
			map.setOnMapLoadedCallback(() -> {
                if (getArguments() != null && getArguments().containsKey(ARGUMENT_ROUTE_PATH_ARRAY)) {
                    routePaths = getArguments().getParcelableArrayList(ARGUMENT_ROUTE_PATH_ARRAY);
                    currentRoutePath = null;
                    if (getArguments().containsKey(ARGUMENT_CURRENT_ROUTE_PATH)) {
                        currentRoutePath = getArguments().getParcelable(ARGUMENT_CURRENT_ROUTE_PATH);
                    }
                    drawRoutePath(routePaths, currentRoutePath);
                }
            });

			map.setOnMarkerClickListener(marker -> {
                // getBusStop returns null for markers that are not bus stops, and then the sheet
                // is hidden.
                BusStop busStop = mapRouteHelper.getBusStop(marker);
                if (busStop != null) {
                    busStopLinearLayout.setVisibility(View.VISIBLE);
                    updateDragView(busStop);
                    RoutesInBusStopAdapter adapter = new RoutesInBusStopAdapter(requireContext(), timeHelper, busStop);
                    adapter.setRoutesInBusStopListener(new RoutesInBusStopAdapter.IRoutesInBusStopListener() {
                        @Override
                        public void onItemClick(int selectedPosition) {
                            // Tapping a row moves the action buttons to that row; a full refresh
                            // redraws both the old row and the new one.
                            adapter.setItemWithButtonsPosition(selectedPosition);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onRouteOnMapClick(Route route) {
                            drawRouteMarkers(route);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    mapRouteHelper.onBusStopMarkerClicked(marker, busStop);
                } else {
                    busStopLinearLayout.setVisibility(View.GONE);
                }
                // Returning false lets the map also run its default marker handling after this
                // code.
                return false;
            });

			map.setOnMapClickListener(latLng -> {
                mapRouteHelper.onMapClicked(latLng);
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                canShowUserLocation = false;
            });

			// Tapping a marker's info window opens the sheet fully.
			map.setOnInfoWindowClickListener(marker -> mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));

			// Centers on the user only once, on the first location fix
			map.setOnMyLocationChangeListener(location -> {
                if (canShowUserLocation) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
                map.setOnMyLocationChangeListener(null);
            });
		}

		showAllBusStopsButton.setOnClickListener(v -> {
            showAllBusStops();
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

		startRouteButton.setOnClickListener(v -> mapRouteHelper.onStartButtonClicked());

		finishRouteButton.setOnClickListener(view -> mapRouteHelper.onFinishButtonClicked());

		// The search runs only when MapRouteHelper reports that it can find a route.
		findRouteButton.setOnClickListener(view -> {
            if (mapRouteHelper.canFindRoute()) {
                findRoute();
            }
        });

		// Redraws the last results with the last described journey selected.
		showAllTravelsButton.setOnClickListener(view -> drawRoutePath(routePaths, currentRoutePath));

		bottomPanelHeader.setOnClickListener(v -> mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
	}

	private void findRoute() {
        // The progress bar shows while a search runs; a second one waits until it ends.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        currentRoutePath = null;
        progressBar.setVisibility(View.VISIBLE);

        // Candidate stops for each end come from MapRouteHelper, and every start is paired with
        // every finish, so 3 starts and 2 finishes start 6 threads.
        ArrayList<BusStop> startBusStops = mapRouteHelper.getStartBusStops(busStops);
        ArrayList<BusStop> finishBusStops = mapRouteHelper.getFinishBusStops(busStops);

        // A search with no candidate on either side stops here and hides the progress bar it has
        // just shown.
        if (startBusStops.size() == 0) {
            Toast.makeText(getActivity(), R.string.MapFragment_Message_StartBusStopNotFound, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            return;
        } else if (finishBusStops.size() == 0) {
            Toast.makeText(getActivity(), R.string.MapFragment_Message_FinishBusStopNotFound, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            return;
        }

        threadCount = 0;
        // The new results go to a new list, so the shown results keep theirs. Workers lock on this
        // object, and it is replaced only on the main thread, once post-processing has ended. The
        // all-travels button hides until then.
        routePaths = new ArrayList<>();
        // With the list now empty, this hides the all-travels button for the length of the search.
        updateButtonState();
        for (BusStop startBusStop : startBusStops) {
            for (BusStop finishBusStop : finishBusStops) {
                // Every thread is counted before any completion can run, because the posted
                // completions wait until this main-thread loop returns.
                threadCount++;
				Runnable runnable = () -> {
                    // Each thread uses its own PathHelper and shares only pathHelperCache with the
                    // others.
                    PathHelper pathHelper = new PathHelper(getActivity(), pathHelperCache);
                    List<RoutePath> result = pathHelper.getPath(startBusStop, finishBusStop, null);
                    // Several search threads append to the same list
                    synchronized (routePaths) {
                        routePaths.addAll(result);
                    }
                    // The decrement runs on the main thread through the handler, so threadCount
                    // needs no lock.
                    handler.post(this::onGetPathCompleted);
                };
                Thread thread = new Thread(runnable);
                thread.start();
            }
        }
	}

	private void onGetPathCompleted() {
        // Only the last completion goes on; with 6 threads, the first five posts return here.
        threadCount--;
        if (threadCount > 0) {
            return;
        }

		// Post-processing runs off the main thread and posts showResults back. It removes entries
		// rejected by removeFakeRoutePath, fills in times, sorts, and keeps at most 10 results.
		// For example, 23 sorted results are cut to the first 10.
		// The field is set back on the main thread, together with showResults.
		final ArrayList<RoutePath> found = routePaths;
		new Thread(() -> {
            PathHelper pathHelper = new PathHelper(getActivity(), pathHelperCache);
            ArrayList<RoutePath> result = pathHelper.removeFakeRoutePath(found);
            pathHelper.initPathTimes(result);

            Collections.sort(result, new RoutePathComparator());
            if (result.size() > 10) {
                // Clearing the tail view removes those entries from result itself.
                result.subList(10, result.size()).clear();
            }

            handler.post(() -> {
                routePaths = result;
                showResults();
            });
        }).start();
	}

	/**
	 * Hiding the progress bar also lets findRoute start a new search. An empty result hides the
	 * sheet instead of drawing anything.
	 */
	private void showResults() {
        progressBar.setVisibility(View.GONE);

        RoutePathAdapter adapter = new RoutePathAdapter(getActivity(), routePaths);
        adapter.setBusStopsHashMap(busStopHashMap);
        recyclerView.setAdapter(adapter);

        if (routePaths.size() == 0) {
            Toast.makeText(getActivity(), R.string.FindRouteFragment_Message_RouteNotFound, Toast.LENGTH_SHORT).show();
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            updateButtonState();
        } else {
            // With a null default, drawRoutePath selects the first journey after sorting.
            drawRoutePath(routePaths, null);
        }
	}

	/**
	 * Lists the journeys, then draws the default one and describes it in the collapsed sheet,
	 * labelled by its one-based position, so the third journey is numbered 3. When
	 * defaultRoutePath is null the list must be non-empty, because its first item is taken. A null
	 * list only refreshes the buttons.
	 */
	private void drawRoutePath(final ArrayList<RoutePath> routePaths, RoutePath defaultRoutePath) {
		if (routePaths != null) {
			RoutePathAdapter adapter = new RoutePathAdapter(getActivity(), routePaths);
			// Choosing a row redraws the map with that journey and describes it, numbered by its
			// place in this list.
			adapter.setOnRoutePathSelectedListener((adapter1, selectedRoutePath) -> {
                updateDragView(selectedRoutePath, routePaths.indexOf(selectedRoutePath) + 1);
                initMapLine(selectedRoutePath);
                mapRouteHelper.drawRoutePath(selectedRoutePath);
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            });

			recyclerView.setAdapter(adapter);

			if (defaultRoutePath == null) {
				defaultRoutePath = routePaths.get(0);
			}
			// Geometry is filled in before the journey is drawn.
			initMapLine(defaultRoutePath);
			updateDragView(defaultRoutePath, routePaths.indexOf(defaultRoutePath) + 1);
			mapRouteHelper.drawRoutePath(defaultRoutePath);
			mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			canShowAllBusStopsButton = true;
		}
		updateButtonState();
	}

	/**
	 * Fills in geometry only for items whose map line is empty. A walking leg gets two points, the
	 * coordinates of its start and finish stops found by external id. A ride gets the map line
	 * strings of its route lines from the database, joined in order.
	 */
	private void initMapLine(RoutePath routePath) {
		for (PathItem pathItem : routePath.getPathItems()) {
			if (TextUtils.isEmpty(pathItem.getMapLine())) {
				if (pathItem.isWalk()) {
					BusStop startBusStop = busStopHashMap.get(pathItem.getFrom().getBusStopId());
					LatLng startLatLng = new LatLng(startBusStop.getLat(), startBusStop.getLon());

					BusStop finishBusStop = busStopHashMap.get(pathItem.getTo().getBusStopId());
					LatLng finishLatLng = new LatLng(finishBusStop.getLat(), finishBusStop.getLon());

					pathItem.getMapPoints().add(startLatLng);
					pathItem.getMapPoints().add(finishLatLng);
				} else {
					ArrayList<RouteLine> routeLines = databaseManager.getRouteLines(pathItem);
					StringBuilder stringBuilder = new StringBuilder();
					for (RouteLine routeLine : routeLines) {
						stringBuilder.append(routeLine.getMapLine());
					}

					pathItem.setMapLine(stringBuilder.toString());
				}
			}
		}
	}

	/**
	 * Returns one point list for each direction of the route, so a route with two directions gives
	 * two lists.
	 */
	private ArrayList<ArrayList<LatLng>> getMapLines(Route route) {
		ArrayList<ArrayList<LatLng>> result = new ArrayList<>();

		List<RouteDirection> routeDirections = databaseManager.getRouteDirectionByRouteId(route.getId());
		for (RouteDirection routeDirection : routeDirections) {
			ArrayList<RouteLine> lineArrayList = databaseManager.getRouteLinesFromRoutePoints(routeDirection);
			ArrayList<LatLng> mapPoints = getMapPoints(lineArrayList);
			result.add(mapPoints);
		}

		return result;
	}

	/**
	 * The route line strings are joined first and then decoded once by
	 * MapRouteHelper.getLinePoints.
	 */
	private ArrayList<LatLng> getMapPoints(ArrayList<RouteLine> routeLines) {
		StringBuilder stringBuilder = new StringBuilder();
		for (RouteLine routeLine : routeLines) {
			stringBuilder.append(routeLine.getMapLine());
		}

		return MapRouteHelper.getLinePoints(stringBuilder.toString());
	}

	/**
	 * Builds an HTML title from the variant number and then, for each leg, a pedestrian icon or
	 * the route name in its polyline colour, with an arrow icon between legs. A walk followed by
	 * route 5 gives the label, the walk icon, an arrow and then 5 in its colour.
	 * PathTravelHtmlImageGetter resolves the img names.
	 */
	private void updateDragView(RoutePath routePath, int variantNumber) {
		ScheduleTimeHelper helper = new ScheduleTimeHelper(getActivity());
		String text = "Вариант " + String.valueOf(variantNumber) + ": ";
		boolean isFirst = true;
		for (PathItem item : routePath.getPathItems()) {
			if (!isFirst) {
				text += "&nbsp;&nbsp;<img src=\"ic_next_route.png\"/>&nbsp;&nbsp;";
			}
			if (item.isWalk()) {
				text += "<img src=\"ic_pedestrian.png\"/>";
			} else {
				final String TEXT_COLOR = "<font color=\"RP_COLOR\">ROUTE_NUMBER</font>";
				// The colour resource is resolved to an int and written into the font tag as its
				// decimal value.
				text += TEXT_COLOR
						.replace("RP_COLOR", String.valueOf(getResources().getColor(MapRouteHelper.getPolylineColorRes(item))))
						.replace("ROUTE_NUMBER", item.getRouteName());
			}

			isFirst = false;
		}

		busStopTitle.setText(Html.fromHtml(text, new PathTravelHtmlImageGetter(getActivity()), null));
		// Duration is end time minus start time, formatted by ScheduleTimeHelper.
		int duration = routePath.getEndTime() - routePath.getStartTime();
		busStopDescription.setText(helper.durationToString(duration));
		// The favourite star applies only to bus stops, so it is hidden for journeys.
		busStopFavoriteImageView.setVisibility(View.GONE);

		// Keeping it here lets the all-travels button redraw with this journey selected.
		currentRoutePath = routePath;
	}

	/**
	 * Found in onViewCreated, except mapView, which setUpMapView finds during onCreateView.
	 */
	LinearLayout busStopLinearLayout;
	BottomSheetBehavior mBottomSheetBehavior;
	View bottomPanelHeader;
	TextView busStopTitle;
	TextView busStopDescription;
	ImageView busStopFavoriteImageView;
	RecyclerView recyclerView;
	ProgressBar progressBar;
	Button startRouteButton;
    Button finishRouteButton;
    Button findRouteButton;
    ImageButton showAllBusStopsButton;
    ImageButton showAllTravelsButton;
    MapView mapView;

	/**
	 * The star listener captures this stop, so the star acts on the stop currently shown.
	 */
	private void updateDragView(final BusStop busStop) {
		busStopTitle.setText(busStop.getName());
		busStopDescription.setText(busStop.getDescription());
		busStopFavoriteImageView.setVisibility(View.VISIBLE);
		if (busStop.isFavorite()) {
			busStopFavoriteImageView.setImageResource(R.drawable.ic_star_check);
		} else {
			busStopFavoriteImageView.setImageResource(R.drawable.ic_star_uncheck);
		}

		busStopFavoriteImageView.setOnClickListener(view -> onBusFavoriteClicked(busStop));
	}

	/**
	 * Runs on the background thread of LoadDataTask, and the lists are read on the main thread
	 * only after onPostExecute. A repeated external id keeps the stop that comes last.
	 */
	private void loadData() {
		busStops.addAll(databaseManager.getBusStops());
		for (BusStop busStop : busStops) {
			busStopHashMap.put(busStop.getExternalId(), busStop);
		}
	}

	/**
	 * Adding a favourite saves at once, and removing one asks first. Each change updates the stop
	 * row and then backs up the favourites.
	 */
	public void onBusFavoriteClicked(final BusStop busStop) {
		if (!busStop.isFavorite()) {
			busStop.setFavorite(true);
			DatabaseManager.getInstance(getActivity()).updateBusStop(busStop);
			DatabaseManager.getInstance(getActivity()).backUpFavouriteBusStops(getActivity());
			busStopFavoriteImageView.setImageResource(R.drawable.ic_star_check);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(getActivity().getTitle());
			builder.setMessage(getString(R.string.BusStopsAct_Message_DeleteFromFavorites, busStop.getName()));
			builder.setPositiveButton(R.string.Yes, (dialog, which) -> deleteFromFavorites(busStop));
			builder.setNegativeButton(R.string.No, (dialog, which) -> dialog.dismiss());
			builder.show();
		}
	}

	/**
	 * Runs from the positive button of the confirmation dialog.
	 */
	private void deleteFromFavorites(BusStop busStop) {
		busStop.setFavorite(false);
		DatabaseManager.getInstance(getActivity()).updateBusStop(busStop);
		DatabaseManager.getInstance(getActivity()).backUpFavouriteBusStops(getActivity());
		busStopFavoriteImageView.setImageResource(R.drawable.ic_star_uncheck);
	}

	/**
	 * A Play services problem only shows a toast, and the map setup goes on regardless.
	 */
	private void setUpMapView(View view) {
		MapsInitializer.initialize(getActivity());

		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
		if (status != ConnectionResult.SUCCESS) {
			if (status == ConnectionResult.SERVICE_MISSING) {
				Toast.makeText(getActivity(), R.string.MapFragment_Message_PlayServiceMissing, Toast.LENGTH_SHORT).show();
			} else if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
				Toast.makeText(getActivity(), R.string.MapFragment_Message_PlayServiceUpdateRequired, Toast.LENGTH_SHORT).show();
			}
		}

		if (getArguments() != null && getArguments().containsKey(ARGUMENT_ROUTE_PATH_ARRAY)) {
			canShowUserLocation = false;
		}

		mapView = view.findViewById(R.id.MapView_Main);
		// Passing null means the map view restores nothing from saved state.
		mapView.onCreate(null);
		// If the data is already loaded, onDataLoaded is called here; otherwise the load task
		// calls it later.
		mapView.getMapAsync(googleMap -> {
            map = googleMap;
            initGoogleMap();
            if (isDataLoaded) {
                onDataLoaded();
            }
        });

	}

	/**
	 * The my-location layer is turned on only when fine or coarse location permission has been
	 * granted.
	 */
	private void initGoogleMap() {
		if (map != null) {
			mapRouteHelper = new MapRouteHelper(getActivity(), map);
			if ((ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
					(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
				map.setMyLocationEnabled(true);
			}
		}
	}

	/**
	 * The search controls appear only once both the data and the map are ready, from onDataLoaded.
	 */
	private void showFindRouteButtons() {
		startRouteButton.setVisibility(View.VISIBLE);
		finishRouteButton.setVisibility(View.VISIBLE);
		findRouteButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Collects the bus stop ids of every point in every direction of the route, in order and with
	 * repeats, and passes them with the route's lines to MapRouteHelper. The all-stops button then
	 * appears so the user can return to the full map.
	 */
	final void drawRouteMarkers(Route route) {
		ArrayList<Integer> busStopIds = new ArrayList<>();
		DatabaseManager dbManager = DatabaseManager.getInstance(getActivity());
		List<RouteDirection> routeDirections = dbManager.getRouteDirectionByRouteId(route.getId());
		for (RouteDirection routeDirection : routeDirections) {
			List<RoutePoint> routePoints = dbManager.getRoutePoints(routeDirection.getId());
			for (RoutePoint routePoint : routePoints) {
				busStopIds.add(routePoint.getBusStopId());
			}
		}

		mapRouteHelper.drawRouteMarkers(busStopIds, getMapLines(route));
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		canShowAllBusStopsButton = true;
		updateButtonState();
	}

	/**
	 * Restores every stop on the map and hides its own button.
	 */
	private void showAllBusStops() {
		mapRouteHelper.showAllBusStops();
		canShowAllBusStopsButton = false;
		updateButtonState();
	}

	/**
	 * Both visibilities are derived from state alone, so this can be called after any change.
	 */
	private void updateButtonState() {
		if (canShowAllBusStopsButton) {
			showAllBusStopsButton.setVisibility(View.VISIBLE);
		} else {
			showAllBusStopsButton.setVisibility(View.GONE);
		}

		if (routePaths == null || routePaths.size() == 0) {
			showAllTravelsButton.setVisibility(View.GONE);
		} else {
			showAllTravelsButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs loadData off the main thread and hands control back to the fragment on the main thread.
	 */
	private class LoadDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... voids) {
			loadData();

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			MapMainFragment.this.onDataLoaded();
		}
	}
}
