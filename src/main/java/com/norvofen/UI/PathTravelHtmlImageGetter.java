/*
 * Supplies drawables for images in HTML text: a source containing "ic_next_route" gets the route
 * icon and any other source gets the pedestrian icon, each sized to its own intrinsic dimensions.
 */
package com.norvofen.UI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.norvofen.R;

public class PathTravelHtmlImageGetter implements Html.ImageGetter {

    Context context;

    public PathTravelHtmlImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        if (source.contains("ic_next_route")) {
            Drawable result = context.getResources().getDrawable(R.drawable.ic_next_route);
            // Bounds must be set, because a drawable keeps empty bounds otherwise and Html would
            // show it with no size.
            result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
            return result;
        } else {
            Drawable result = context.getResources().getDrawable(R.drawable.ic_next_pedestrian);
            result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
            return result;
        }
    }
}
