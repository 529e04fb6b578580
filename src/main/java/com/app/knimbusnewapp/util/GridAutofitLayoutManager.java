package com.app.knimbusnewapp.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical grid with as many columns as fit the list's width at the given column width (at
 * least one), worked out again whenever the width changes.
 */
public class GridAutofitLayoutManager extends GridLayoutManager {
    private final int columnWidth;
    private int lastWidth = -1;

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        this.columnWidth = columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        if (width > 0 && width != lastWidth) {
            int usableWidth = width - getPaddingLeft() - getPaddingRight();
            // A width of 0 or less (a very narrow screen) leaves a single column.
            int spanCount = columnWidth > 0 ? Math.max(1, usableWidth / columnWidth) : 1;
            setSpanCount(spanCount);
            lastWidth = width;
        }
        super.onLayoutChildren(recycler, state);
    }
}
