/*
 * Caches the views of one downloaded-file row for a RecyclerView so each is found by id only once.
 * Binding code then sets the file name, publisher, date and thumbnail, and attaches open and
 * delete handlers through the public fields.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public class DownloadFileListRecyclerViewHolders extends RecyclerView.ViewHolder {

    public View rootLayout;
    public CustomTextView textViewFileName, textViewPublisher, textViewDate;
    public ImageView itemThumbnailImageview, imageViewOpenFile, imageViewDeleteFile;

    public DownloadFileListRecyclerViewHolders(View itemView) {
        super(itemView);
        this.itemThumbnailImageview = (ImageView) itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        rootLayout = (View) itemView.findViewById(R.id.card_view);
        textViewFileName = (CustomTextView) itemView.findViewById(R.id.textViewFileName);
        textViewPublisher = (CustomTextView) itemView.findViewById(R.id.textViewPublisher);
        textViewDate = (CustomTextView) itemView.findViewById(R.id.textViewDate);
        // A missing id leaves its field null, and a view of another type under the id throws
        // ClassCastException while the holder is built.
        imageViewOpenFile = (ImageView) itemView.findViewById(R.id.imageViewOpenFile);
        imageViewDeleteFile = (ImageView) itemView.findViewById(R.id.imageViewDeleteFile);
    }
}
