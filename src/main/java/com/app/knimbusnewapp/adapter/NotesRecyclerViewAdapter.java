/*
 * Lists the user's notes after a leading "add note" tile. getItemCount adds one for that tile,
 * getItemViewType gives it type ADD_NOTE at position 0, and onCreateViewHolder picks the layout
 * and holder class by type. onBindViewHolder then subtracts one from the position to index
 * itemList. Taps on the tile, on a note, and on its edit and delete buttons are all passed to
 * NotesFragment. Note thumbnails are loaded from their local file path and shrunk to a third of
 * their size.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.dataHolder.AddNoteRecyclerViewHolder;
import com.app.knimbusnewapp.dataHolder.NotesRecyclerViewHolders;
import com.app.knimbusnewapp.fragments.NotesFragment;
import com.app.knimbusnewapp.pojo.NotesDataEntity;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.squareup.picasso.Transformation;

import java.util.List;

public class NotesRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * The view type values returned by getItemViewType and checked by onCreateViewHolder and
     * onBindViewHolder.
     */
    private final static int ADD_NOTE = 0;
    private final static int NOTE_ITEM = 1;
    private final Context context;
    private final NotesFragment notesFragment;
    private List<NotesDataEntity> itemList;

    public NotesRecyclerViewAdapter(Context context, List<NotesDataEntity> itemList, NotesFragment notesFragment) {
        this.itemList = itemList;
        this.context = context;
        this.notesFragment = notesFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than ADD_NOTE gets the note layout, so the casts in onBindViewHolder
        // match the holder created here.
        if (viewType == ADD_NOTE) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_note_layout, null);
            layoutView.setClickable(true);
            layoutView.setFocusableInTouchMode(true);
            return new AddNoteRecyclerViewHolder(layoutView);
        } else {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_item_layout, null);
            layoutView.setClickable(true);
            layoutView.setFocusableInTouchMode(true);
            return new NotesRecyclerViewHolders(layoutView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The type is read from the holder, the same value that getItemViewType gave when the
        // holder was created.
        int type = holder.getItemViewType();

        // Position 0 is the "add note" tile, notes start at position 1
        switch (type) {
            case ADD_NOTE:
                ((AddNoteRecyclerViewHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickOnAddNote();
                    }
                });
                break;
            case NOTE_ITEM:
                // Position 1 is note 0, and so on, because the tile takes position 0.
                PicassoTrustAll.getInstance(context).load("file:///" + this.itemList.get(position - 1).getFilepath())
                        .transform(new ResizeTransformation())
                        .placeholder(R.drawable.default_image)
                        .into(((NotesRecyclerViewHolders) holder).itemThumbnailImageview);

                String title = this.itemList.get(position - 1).getTitle();
                String course = this.itemList.get(position - 1).getSubject();
                int year = this.itemList.get(position - 1).getYear();
                String semester = this.itemList.get(position - 1).getSemester();
                ((NotesRecyclerViewHolders) holder).textViewTitle.setText(title);
                // An empty subject hides its view with INVISIBLE, which keeps the space in the
                // layout; getSubject and getSemester must not be null, or equals throws.
                if (!course.equals("")) {
                    ((NotesRecyclerViewHolders) holder).textViewAuthorName.setText(course);
                    ((NotesRecyclerViewHolders) holder).textViewAuthorName.setVisibility(View.VISIBLE);
                } else {
                    ((NotesRecyclerViewHolders) holder).textViewAuthorName.setVisibility(View.INVISIBLE);
                }
                // -1 marks a note with no year.
                if (year != -1) {
                    ((NotesRecyclerViewHolders) holder).textViewYear.setText(String.valueOf(year));
                    ((NotesRecyclerViewHolders) holder).textViewYear.setVisibility(View.VISIBLE);
                } else {
                    ((NotesRecyclerViewHolders) holder).textViewYear.setVisibility(View.INVISIBLE);
                }
                if (!semester.equals("")) {
                    ((NotesRecyclerViewHolders) holder).textViewSubcategory.setText(semester);
                    ((NotesRecyclerViewHolders) holder).textViewSubcategory.setVisibility(View.VISIBLE);
                } else {
                    ((NotesRecyclerViewHolders) holder).textViewSubcategory.setVisibility(View.INVISIBLE);
                }

                ((NotesRecyclerViewHolders) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The note is looked up when the click fires, using the position captured
                        // at bind time.
                        clickOnOpenNote(itemList.get(position - 1));
                    }
                });

                ((NotesRecyclerViewHolders) holder).delNoteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickOnDeleteNote(itemList.get(position - 1));
                    }
                });

                ((NotesRecyclerViewHolders) holder).editNoteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickOnEditNote(itemList.get(position - 1));
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Integer division by 3 shrinks each side, so a 900x600 image becomes 300x200. The source is
     * recycled because a Picasso Transformation that returns a new bitmap must recycle its input.
     * Picasso uses key() to tell cached transformed results apart.
     */
    private class ResizeTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int scaleSize = 3;
            int targetWidth = source.getWidth() / scaleSize;
            int targetHeight = source.getHeight() / scaleSize;

            Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            return "square()";
        }
    }

    private void clickOnOpenNote(NotesDataEntity data) {
        notesFragment.clickOnOpenNote(data);
    }

    private void clickOnEditNote(NotesDataEntity data) {
        notesFragment.clickOnEditNote(data);
    }

    private void clickOnDeleteNote(NotesDataEntity data) {
        notesFragment.clickOnDeleteNote(data);
    }

    private void clickOnAddNote() {
        notesFragment.addNewNote();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // An empty notes list still gives a count of 1, so the add tile is always shown.
        return (this.itemList.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {

        // Only the first position is the add tile; every later position is a note.
        if (position == 0) {
            return ADD_NOTE;
        }
        return NOTE_ITEM;
    }
}
