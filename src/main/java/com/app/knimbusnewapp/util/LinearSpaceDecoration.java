package com.app.knimbusnewapp.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the rows of a vertical list: none above the first row, the given space below
 * every row, none at the sides.
 */
public class LinearSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public LinearSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = 0;
        outRect.bottom = space;
    }
}
