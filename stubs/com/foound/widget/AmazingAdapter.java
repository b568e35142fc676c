// Stand-in for com.foound.widget.AmazingAdapter (the AmazingListView library): it is served by no
// registry, so this replacement, written from PathAct's use of it, does the part PathAct needs: rows
// with section headers for a list whose current section header stays pinned on top.
package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * Rows come from getAmazingView; each row is then told whether it starts its section. When the
 * last row is shown, the next page is requested once for that row count.
 */
public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

    static final int PINNED_HEADER_GONE = 0;
    static final int PINNED_HEADER_VISIBLE = 1;
    static final int PINNED_HEADER_PUSHED_UP = 2;

    private int page = 1;
    private int requestedForCount = -1;

    public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

    protected abstract void onNextPageRequested(int page);

    protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    /**
     * Fills the pinned header for the section of position; alpha (0-255) falls as it is pushed up.
     */
    public abstract void configurePinnedHeader(View header, int position, int alpha);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getAmazingView(position, convertView, parent);
        bindSectionHeader(view, position, getPositionForSection(getSectionForPosition(position)) == position);
        if (position == getCount() - 1 && requestedForCount != getCount()) {
            requestedForCount = getCount();
            onNextPageRequested(++page);
        }
        return view;
    }

    /**
     * Gone for an empty list, pushed up on the last row of a section, visible otherwise.
     */
    int getPinnedHeaderState(int position) {
        if (position < 0 || getCount() == 0) {
            return PINNED_HEADER_GONE;
        }
        int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
        if (nextSectionPosition > position && position == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof AmazingListView) {
            ((AmazingListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
