/*
 * Autocomplete field whose suggestion items are maps keyed by the two constants below; picking a
 * suggestion puts that item's title entry into the field text.
 */
package com.norvofen.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.HashMap;

public class BusStopAutoCompleteTextView extends AutoCompleteTextView {

    public BusStopAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        // Each suggestion item must be a HashMap that holds a title entry: any other item type
        // throws ClassCastException, and a missing title throws NullPointerException.
        HashMap<String, Object> item = (HashMap<String, Object>) selectedItem;
        return item.get(BusStopAutoCompleteTextView.ITEM_BUS_STOP_TITLE).toString();
    }

    public static final String ITEM_BUS_STOP_TITLE = "ITEM_BUS_STOP_TITLE";
    public static final String ITEM_BUS_STOP_DESCRIPTION = "ITEM_BUS_STOP_DESCRIPTION";
}
