/*
 * Caches the title, description, arrow icon and root LinearLayout of one web-link row, so each is
 * looked up by id only once per holder.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public class WebLinksRecyclerViewHolders extends RecyclerView.ViewHolder {

    public CustomTextView tvTitle,tvDesc;
    public ImageView  ivArrow;
    public LinearLayout llRoot;


    public WebLinksRecyclerViewHolders(View itemView) {
        super(itemView);
        ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
        tvTitle = (CustomTextView) itemView.findViewById(R.id.textViewTitle);
        tvDesc = (CustomTextView) itemView.findViewById(R.id.textViewDesc);
        // llRoot is cast to LinearLayout, so the view with id ll_root must be one, or construction
        // fails with ClassCastException.
        llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);

    }
}
