/*
 * Array-backed list adapter that renders each SideBarItem as an item_sidebar row, showing the
 * item's toString text and its image resource.
 */
package com.norvofen.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvofen.R;

public class SideBarAdapter extends ArrayAdapter<SideBarItem> {
    /**
     * Kept so that getView can obtain the layout inflater service.
     */
    Context context;

    public SideBarAdapter(Context context, int resourceId, SideBarItem[] objects) {
        super(context, resourceId, objects);

        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and convertView is not reused.
        View rowView = inflater.inflate(R.layout.item_sidebar, parent, false);

        TextView sideBarItemTextView = rowView.findViewById(R.id.SideBarItem_TextView);
        ImageView sideBarItemImageView = rowView.findViewById(R.id.SideBarItem_ImageView);

        // getItem reads from the array given to the constructor, so position indexes that array
        // directly.
        SideBarItem currentSideBarItem = getItem(position);
        sideBarItemTextView.setText(currentSideBarItem.toString());
        sideBarItemImageView.setImageResource(currentSideBarItem.getImageRes());

        return rowView;
    }
}
