/*
 * Holds the thumbnail, caption, root RelativeLayout and section-name label of one resource grid
 * cell, each resolved by id once when the holder is created.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public class RaResourcesRecyclerViewHolders extends RecyclerView.ViewHolder {

    public ImageView itemThumbnailImageview;
    public RelativeLayout rootLayout;
    public CustomTextView textView;
    public CustomTextView sectionNameTv;

    public RaResourcesRecyclerViewHolders(View itemView) {
        super(itemView);

        this.itemThumbnailImageview = (ImageView) itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_grid_item);
        textView = (CustomTextView) itemView.findViewById(R.id.imageViewText);
        // sectionNameTv is the one view added to the three a source cell holds. If the inflated
        // layout has no section_name_tv, it stays null.
        sectionNameTv = (CustomTextView) itemView.findViewById(R.id.section_name_tv);

    }
}
