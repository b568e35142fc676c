// Stand-in for com.foound.widget.AmazingListView (the AmazingListView library): it is served by no
// registry, so this replacement, written from PathAct's use of it, does the part PathAct needs: a
// ListView that keeps the current section's header pinned on top, pushed up by the next section.
package com.foound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AmazingListView extends ListView {

    private View headerView;
    private boolean headerVisible;
    private AmazingAdapter adapter;

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        // The pinned header covers the top edge, so no fading edge is drawn there.
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter instanceof AmazingAdapter ? (AmazingAdapter) adapter : null;
        setOnScrollListener(this.adapter);
        super.setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    void configureHeaderView(int position) {
        if (headerView == null || adapter == null) {
            return;
        }
        int state = adapter.getPinnedHeaderState(position);
        if (state == AmazingAdapter.PINNED_HEADER_GONE) {
            headerVisible = false;
            return;
        }
        int headerHeight = headerView.getHeight();
        int y = 0;
        int alpha = 255;
        View firstView = getChildAt(0);
        if (state == AmazingAdapter.PINNED_HEADER_PUSHED_UP && firstView != null && firstView.getBottom() < headerHeight) {
            y = firstView.getBottom() - headerHeight;
            alpha = 255 * (headerHeight + y) / headerHeight;
        }
        adapter.configurePinnedHeader(headerView, position, alpha);
        if (headerView.getTop() != y) {
            headerView.layout(0, y, headerView.getMeasuredWidth(), headerView.getMeasuredHeight() + y);
        }
        headerVisible = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
