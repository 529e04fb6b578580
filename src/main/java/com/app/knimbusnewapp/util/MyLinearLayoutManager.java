package com.app.knimbusnewapp.util;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The search result list's layout manager. The search screen empties its result list before the
 * adapter is told, so a layout pass can meet positions that no longer exist; that pass is skipped
 * (the next notify lays the list out again) instead of crashing with "Inconsistency detected".
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("MyLinearLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
