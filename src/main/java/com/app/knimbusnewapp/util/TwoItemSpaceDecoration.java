/*
 * Sets item spacing for a grid of columnCount columns. Outer side edges and the top of the first
 * row get no space, inner side edges get space on both neighbours, and each item gets space below.
 * Left and right are mirrored when the layout is right to left.
 */
package com.app.knimbusnewapp.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TwoItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean isRtl;
    private int columnCount;

    /**
     * columnCount must be nonzero, because getItemOffsets takes positions modulo it. The layout
     * direction is read once here, so the offsets follow the direction in effect when the
     * decoration was built.
     */
    public TwoItemSpaceDecoration(int space, int columnCount, Context context) {
        this.space = space;
        this.columnCount = columnCount;
        isRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With 2 columns and space 8 in a left to right layout, position 0 gets left 0, right 8,
        // top 0. Position 1 gets left 8, right 0, top 0. Position 2 gets left 0, right 8, top 8.
        // Neighbouring columns are therefore 16 apart.
        int layoutPosition = parent.getChildLayoutPosition(view);
        if (isRtl) {
            if ((layoutPosition+1) % columnCount == 0) {
                outRect.left = 0;
            } else {
                outRect.left = space;
            }
            if (layoutPosition == 0 || layoutPosition % columnCount == 0) {
                outRect.right = 0;
            } else {
                outRect.right = space;
            }

        } else {
            if (layoutPosition == 0 || layoutPosition % columnCount == 0) {
                outRect.left = 0;
            } else {
                outRect.left = space;
            }
            if ((layoutPosition+1) % columnCount == 0) {
                outRect.right = 0;
            } else {
                outRect.right = space;
            }
        }
        if (isFirstRow(layoutPosition)) {
            outRect.top = 0;
        } else {
            outRect.top = space;
        }
        outRect.bottom = space;
    }

    /**
     * The lower bound excludes RecyclerView.NO_POSITION (-1), so a view not yet laid out gets a
     * top offset of space.
     */
    private boolean isFirstRow(int layoutPosition) {
        return layoutPosition >= 0 && layoutPosition < columnCount;
    }
}
