/*
 * Holds the card view of one add-note row, found by id once when the RecyclerView creates the
 * holder, so rebinding needs no lookup.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;

public class AddNoteRecyclerViewHolder extends RecyclerView.ViewHolder {

    public View rootLayout;
    public AddNoteRecyclerViewHolder(View itemView) {
        super(itemView);

        rootLayout = (View) itemView.findViewById(R.id.card_view);
    }
}
