/*
 * Caches the child views of one library description row: the thumbnail, title, author,
 * year-and-connector text, subcategory, connector name and source, the read and details buttons,
 * and the play, access-type, favorite and remove icons. The constructor resolves each one by id
 * once, so rebinding a recycled row only changes its content. Unlike
 * LibraryDescriptionRecyclerViewHolders, it keeps separate connector-name and subcategory fields
 * and has no subscription icon.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public class MyLibraryDescriptionRecyclerViewHolders extends RecyclerView.ViewHolder {

    public ImageView itemThumbnailImageview, playImageView, accessTypeImageView,favoriteImageView,crossBtnImageView;
    public View rootLayout;
    public CustomTextView textViewTitle,textViewAuthorName,textViewYearAndConnector,textViewSubcategory,tvConnectorName,tvSource;
    public Button read,details;

    public MyLibraryDescriptionRecyclerViewHolders(View itemView) {
        super(itemView);

        // Each lookup returns null when the id is missing from the inflated layout, which leaves
        // that field null. A view of a different type under the id throws ClassCastException
        // during construction.
        this.itemThumbnailImageview = (ImageView) itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        rootLayout = (View) itemView.findViewById(R.id.root_layout);
        textViewTitle = (CustomTextView) itemView.findViewById(R.id.textViewTitle);
        textViewAuthorName = (CustomTextView) itemView.findViewById(R.id.textViewAuthorName);
        textViewYearAndConnector = (CustomTextView)itemView. findViewById(R.id.textViewYearAndConnector);
        textViewSubcategory = (CustomTextView) itemView.findViewById(R.id.textViewSubCategory);
        playImageView = (ImageView) itemView.findViewById(R.id.imageViewCenter);
        accessTypeImageView = (ImageView) itemView.findViewById(R.id.imageViewAccessType);
        favoriteImageView = (ImageView) itemView.findViewById(R.id.imageViewFavorite);
        crossBtnImageView = (ImageView) itemView.findViewById(R.id.imageViewCrossBtn);
        tvConnectorName = (CustomTextView)itemView. findViewById(R.id.textViewConnectorName);
        tvSource = (CustomTextView) itemView.findViewById(R.id.textViewSourceAndCat);
        read = (Button) itemView.findViewById(R.id.buttonRead);
        details = (Button) itemView.findViewById(R.id.buttonDetails);
    }
}
