/*
 * Keeps the child views of one library result row, so each is found by id once when RecyclerView
 * creates the holder rather than on every bind. The fields cover the thumbnail, title, author,
 * year and source text, the read and details buttons, and the play, access-type, subscription,
 * favorite and remove icons. All are public, so binding code writes to them directly.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public class LibraryDescriptionRecyclerViewHolders extends RecyclerView.ViewHolder  {

    public ImageView itemThumbnailImageview, playImageView, accessTypeImageView,isSubscribedImageView,favoriteImageView,crossBtnImageView;
    public View rootLayout;
    public CustomTextView textViewTitle,textViewAuthorName,textViewYear,tvSource;
      public Button read,details;

    public LibraryDescriptionRecyclerViewHolders(View itemView) {
        super(itemView);

        this.itemThumbnailImageview = (ImageView) itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        rootLayout = (View) itemView.findViewById(R.id.root_layout);
        textViewTitle = (CustomTextView) itemView.findViewById(R.id.textViewTitle);
        textViewAuthorName = (CustomTextView) itemView.findViewById(R.id.textViewAuthorName);
        // The field named textViewYear is bound to the view with id textViewYearAndConnector, so
        // text set on it lands in that layout element.
        textViewYear = (CustomTextView) itemView.findViewById(R.id.textViewYearAndConnector);
        read = (Button) itemView.findViewById(R.id.buttonRead);
        details = (Button) itemView.findViewById(R.id.buttonDetails);
        playImageView = (ImageView) itemView.findViewById(R.id.imageViewCenter);
        accessTypeImageView = (ImageView) itemView.findViewById(R.id.imageViewAccessType);
        isSubscribedImageView = (ImageView) itemView.findViewById(R.id.imageViewIsSubscribed);
        favoriteImageView = (ImageView) itemView.findViewById(R.id.imageViewFavorite);
        crossBtnImageView = (ImageView) itemView.findViewById(R.id.imageViewCrossBtn);
        // If the inflated layout has no textViewSourceAndCat, findViewById returns null and
        // tvSource stays null.
        tvSource = (CustomTextView)itemView. findViewById(R.id.textViewSourceAndCat);

    }
}
