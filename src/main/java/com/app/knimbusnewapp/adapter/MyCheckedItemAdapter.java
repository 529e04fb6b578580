package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Rows of the sort dialog: one checked text view a choice. The dialog's list is single-choice
 * (dialog_sort), so the row of the current sort shows checked.
 */
public class MyCheckedItemAdapter extends ArrayAdapter<String> {

    public MyCheckedItemAdapter(Context context, int resource, int textViewResourceId, String[] items) {
        super(context, resource, textViewResourceId, items);
    }
}
