/*
 * Holds the thumbnail, caption and root layout of one media grid cell, each found by id once when
 * the RecyclerView creates the holder.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public class MediaRecyclerViewHolder extends RecyclerView.ViewHolder{


    public ImageView itemThumbnailImageview;
    public RelativeLayout rootLayout;
    public CustomTextView textView;


    public MediaRecyclerViewHolder(View itemView) {
        super(itemView);

        this.itemThumbnailImageview = (ImageView) itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        // The cast means the view under relativeLayout_grid_item must be a RelativeLayout, or
        // construction throws ClassCastException.
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_grid_item);
        textView = (CustomTextView) itemView.findViewById(R.id.imageViewText);


    }


}
