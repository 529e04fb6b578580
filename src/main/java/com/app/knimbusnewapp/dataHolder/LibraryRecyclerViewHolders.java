/*
 * Caches a grid cell's thumbnail, caption text, root layout and outline view, so RecyclerView
 * binding reuses them instead of calling findViewById on each bind.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public class LibraryRecyclerViewHolders extends RecyclerView.ViewHolder  {

    public ImageView itemThumbnailImageview;
    /**
     * Both are kept as plain View, so only View methods such as visibility or click listeners
     * apply without a further cast.
     */
    public View rootLayout, imageOutline;
    public CustomTextView textView;

    public LibraryRecyclerViewHolders(View itemView) {
        super(itemView);

        this.itemThumbnailImageview = (ImageView) itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        rootLayout = (View) itemView.findViewById(R.id.relativeLayout_grid_item);
        textView = (CustomTextView) itemView.findViewById(R.id.imageViewText);
        imageOutline = (View) itemView.findViewById(R.id.image_outline);

    }
}
