/*
 * Caches the views of one note row: a thumbnail, the title, author, year and subcategory text, and
 * edit and delete icons. Each is found by id once when the RecyclerView creates the holder, so
 * binding code can set text and attach click handlers directly.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public class NotesRecyclerViewHolders extends RecyclerView.ViewHolder {

    public ImageView itemThumbnailImageview,editNoteBtn,delNoteBtn;
    public View rootLayout;
    public CustomTextView imageTitleText,textViewTitle,textViewAuthorName,textViewYear,textViewSubcategory;


    public NotesRecyclerViewHolders(View itemView) {
        super(itemView);
        this.itemThumbnailImageview = (ImageView) itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        rootLayout = (View) itemView.findViewById(R.id.card_view);
        textViewTitle = (CustomTextView) itemView.findViewById(R.id.textViewTitle);
        textViewAuthorName = (CustomTextView) itemView.findViewById(R.id.textViewAuthorName);
        textViewYear = (CustomTextView)itemView. findViewById(R.id.textViewYear);
        textViewSubcategory = (CustomTextView) itemView.findViewById(R.id.textViewSubCategory);
        // The edit and delete controls are ImageViews, not Buttons, so any tap handling comes only
        // from listeners set on these fields.
        editNoteBtn  = (ImageView) itemView.findViewById(R.id.edit_note_btn);
        delNoteBtn  = (ImageView) itemView.findViewById(R.id.delete_note_btn);
    }
}
