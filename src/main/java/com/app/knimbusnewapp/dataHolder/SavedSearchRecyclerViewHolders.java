/*
 * Keeps the title text, root view and remove icon of one saved-search row, looked up once so that
 * recycled rows are rebound without repeated findViewById calls.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public class SavedSearchRecyclerViewHolders extends RecyclerView.ViewHolder {

    public View rootLayout;
    public CustomTextView textViewTitle;
    public ImageView crossBtnImageView;

    public SavedSearchRecyclerViewHolders(View itemView) {
        super(itemView);

        // rootLayout is kept as a plain View, so any layout type under root_layout works.
        rootLayout = (View) itemView.findViewById(R.id.root_layout);
        textViewTitle = (CustomTextView) itemView.findViewById(R.id.textViewTitle);
        crossBtnImageView = (ImageView) itemView.findViewById(R.id.imageViewCrossBtn);
    }
}
