/*
 * Caches the views of one section grid cell: the thumbnail, caption, section name, an outline view
 * and a count label, each looked up by id once when the holder is made. The root must be a
 * RelativeLayout because of the cast on relativeLayout_grid_item.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public class SectionRecyclerViewHolders extends RecyclerView.ViewHolder {

    public ImageView itemThumbnailImageview;
    public RelativeLayout rootLayout;
    public CustomTextView textView;
    public CustomTextView sectionNameTv;
    public View imageOutline;
    public CustomTextView sectionCount;

    public SectionRecyclerViewHolders(View itemView) {
        super(itemView);

        this.itemThumbnailImageview = (ImageView) itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_grid_item);
        textView = (CustomTextView) itemView.findViewById(R.id.imageViewText);
        sectionNameTv = (CustomTextView) itemView.findViewById(R.id.section_name_tv);
        // imageOutline is held as a plain View, so without a cast only View-level changes such as
        // visibility or background apply.
        imageOutline = (View) itemView.findViewById(R.id.image_outline);
        sectionCount = (CustomTextView) itemView.findViewById(R.id.tv_section_count);


    }
}
