// Stand-in for Google Maps' MapView (play-services-maps): the served library draws through Google Play
// services, which no machine here has, so the app gets this plain replacement.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Shows a plain ground and draws nothing of the map: the map keeps what the app puts on it. A tap
 * goes to the map (markers are hit where their icon would stand, anchored at the bottom centre, and
 * an open info window above its marker); a drag moves the camera.
 */
public class MapView extends FrameLayout {

    private GoogleMap map;
    private OnMapReadyCallback waitingCallback;
    private final SparseArray<Drawable> icons = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float downX, downY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEAE6DC);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Makes the map; a callback given to getMapAsync before this gets it now.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        if (waitingCallback != null) {
            OnMapReadyCallback callback = waitingCallback;
            waitingCallback = null;
            callback.onMapReady(map);
        }
    }

    /**
     * Hands the map over on the calling (main) thread: it needs nothing to load.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waitingCallback = callback;
        } else {
            callback.onMapReady(map);
        }
    }

    // Nothing runs in the background, so the remaining lifecycle calls have nothing to start or stop.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (map != null) {
            map.onSizeChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return super.onTouchEvent(event);
        }
        // Only taps and one-finger drags are handled; the real MapView also zooms by pinch and
        // double tap, and rotates and tilts, none of which happens here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                if (dragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    map.panBy(dx, dy);
                    downX = event.getX();
                    downY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    map.onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private Drawable icon(Marker marker) {
        if (marker.getIcon() == null) {
            return null;
        }
        int resourceId = marker.getIcon().getResourceId();
        Drawable drawable = icons.get(resourceId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(getContext(), resourceId);
            icons.put(resourceId, drawable);
        }
        return drawable;
    }

    private RectF markerRect(Marker marker) {
        PointF point = map.toScreen(marker.getPosition());
        Drawable icon = icon(marker);
        float width = icon != null && icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 24 * density;
        float height = icon != null && icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 24 * density;
        return new RectF(point.x - width / 2, point.y - height, point.x + width / 2, point.y);
    }

    private RectF infoWindowRect(Marker marker) {
        RectF markerRect = markerRect(marker);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        float width = paint.measureText(marker.getTitle()) + 16 * density;
        float centre = markerRect.centerX();
        return new RectF(centre - width / 2, markerRect.top - 36 * density, centre + width / 2, markerRect.top - 4 * density);
    }

    boolean markerContains(Marker marker, float x, float y) {
        RectF rect = markerRect(marker);
        rect.inset(-8 * density, -8 * density);
        return rect.contains(x, y);
    }

    boolean infoWindowContains(Marker marker, float x, float y) {
        return marker.isVisible() && map.markers.contains(marker) && infoWindowRect(marker).contains(x, y);
    }
}
