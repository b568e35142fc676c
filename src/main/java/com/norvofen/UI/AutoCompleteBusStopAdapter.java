/*
 * Holds two lists: items, with every entry, and ArrayAdapter's own list, with the entries now
 * shown. ContainsFilter builds the matches from items off the main thread, and publishResults
 * swaps them into the shown list with a single change notice. clear and addAll keep both lists in
 * step. They lock items because the filter reads it from another thread.
 */
package com.norvofen.UI;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for a bus stop field: the items whose text contains what was typed, in any case.
 * The adapter keeps its own copy of the items, so the caller's list may be read-only; clear and
 * addAll change that copy.
 */
public class AutoCompleteBusStopAdapter<T> extends ArrayAdapter<T> {
    // All items; the adapter's own list holds only the current suggestions.
    private final List<T> items;
    private final Filter filter = new ContainsFilter();

    public AutoCompleteBusStopAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        // Both lists start as separate copies, so narrowing the shown list never changes items.
        super(context, resource, textViewResourceId, new ArrayList<T>(objects));
        items = new ArrayList<>(objects);
    }

    @Override
    public void clear() {
        synchronized (items) {
            items.clear();
        }
        // super.clear changes only the shown list; items was emptied above.
        super.clear();
    }

    @Override
    public void addAll(Collection<? extends T> collection) {
        synchronized (items) {
            items.addAll(collection);
        }
        super.addAll(collection);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class ContainsFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on a worker thread, so it reads a snapshot of the items.
            List<T> snapshot;
            synchronized (items) {
                snapshot = new ArrayList<>(items);
            }
            // A null constraint becomes the empty string, which every text contains, so all items
            // match. Both sides are lowercased in the device locale: typing "cen" matches "Central
            // Market".
            String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
            List<T> found = new ArrayList<>();
            for (T item : snapshot) {
                // toString is the text the row shows, so matching uses the visible text.
                if (item.toString().toLowerCase(Locale.getDefault()).contains(typed)) {
                    found.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Notices are turned off so the clear and addAll below raise none. ArrayAdapter's
            // notifyDataSetChanged then redraws once and turns notices back on.
            setNotifyOnChange(false);
            // super is used so that the full items list stays untouched.
            AutoCompleteBusStopAdapter.super.clear();
            AutoCompleteBusStopAdapter.super.addAll((List<T>) results.values);
            notifyDataSetChanged();
        }
    }
}
