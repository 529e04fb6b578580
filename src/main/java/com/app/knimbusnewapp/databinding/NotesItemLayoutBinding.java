/*
 * Binds notes_item_layout, a RelativeLayout item view with a thumbnail, title, author,
 * sub-category and year text, an access-type icon and edit and delete buttons, into a final object
 * of view references. inflate creates the tree unattached and passes its root to bind. bind first
 * takes the root itself as cardView, then looks up twelve child IDs in order, throwing on the
 * first one that is absent. cardView and the private rootView are the same object, so anything set
 * through cardView, such as visibility, padding or listeners, applies to the view returned by
 * getRoot.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NotesItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, not a child found by ID, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final ImageView deleteNoteBtn;

  @NonNull
  public final ImageView editNoteBtn;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  @NonNull
  public final CustomTextView myImageViewText;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  @NonNull
  public final LinearLayout relativeLayoutTextviews;

  @NonNull
  public final CustomTextView textViewAuthorName;

  @NonNull
  public final CustomTextView textViewSubCategory;

  @NonNull
  public final CustomTextView textViewTitle;

  @NonNull
  public final CustomTextView textViewYear;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View view1;

  private NotesItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull ImageView deleteNoteBtn,
      @NonNull ImageView editNoteBtn, @NonNull ImageView imageViewAccessType,
      @NonNull RoundedImageView imageViewGridItemThumbnail,
      @NonNull CustomTextView myImageViewText, @NonNull RelativeLayout relativeLayoutGridItem,
      @NonNull LinearLayout relativeLayoutTextviews, @NonNull CustomTextView textViewAuthorName,
      @NonNull CustomTextView textViewSubCategory, @NonNull CustomTextView textViewTitle,
      @NonNull CustomTextView textViewYear, @NonNull View view1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.deleteNoteBtn = deleteNoteBtn;
    this.editNoteBtn = editNoteBtn;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.myImageViewText = myImageViewText;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
    this.relativeLayoutTextviews = relativeLayoutTextviews;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewSubCategory = textViewSubCategory;
    this.textViewTitle = textViewTitle;
    this.textViewYear = textViewYear;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only through the explicit addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.notes_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    RelativeLayout cardView = (RelativeLayout) rootView;

    // The cardView cast just above runs before any lookup. A root that is not a RelativeLayout
    // therefore fails with ClassCastException at once, and cardView needs no null check because
    // the root is always present.
    int id;
    // Each id assignment comes right before its lookup, so a break leaves id on the first missing
    // view. For example, if edit_note_btn and view1 are both absent, only edit_note_btn is
    // reported.
    missingId: {
      id = R.id.delete_note_btn;
      ImageView deleteNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteNoteBtn == null) {
        break missingId;
      }

      id = R.id.edit_note_btn;
      ImageView editNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (editNoteBtn == null) {
        break missingId;
      }

      id = R.id.imageViewAccessType;
      ImageView imageViewAccessType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccessType == null) {
        break missingId;
      }

      id = R.id.imageView_grid_item_Thumbnail;
      // The generic lookup result is inferred as RoundedImageView, so a view of another class
      // under this ID throws ClassCastException at this assignment.
      RoundedImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      id = R.id.myImageViewText;
      CustomTextView myImageViewText = ViewBindings.findChildViewById(rootView, id);
      if (myImageViewText == null) {
        break missingId;
      }

      id = R.id.relativeLayout_grid_item;
      RelativeLayout relativeLayoutGridItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGridItem == null) {
        break missingId;
      }

      id = R.id.relative_layout_textviews;
      // Stored as a LinearLayout to match the field type; a different view class under this ID
      // fails the same way at assignment.
      LinearLayout relativeLayoutTextviews = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTextviews == null) {
        break missingId;
      }

      id = R.id.textViewAuthorName;
      CustomTextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.textViewSubCategory;
      CustomTextView textViewSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubCategory == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      CustomTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewYear;
      CustomTextView textViewYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewYear == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardView, so both fields refer to
      // one view.
      return new NotesItemLayoutBinding((RelativeLayout) rootView, cardView, deleteNoteBtn,
          editNoteBtn, imageViewAccessType, imageViewGridItemThumbnail, myImageViewText,
          relativeLayoutGridItem, relativeLayoutTextviews, textViewAuthorName, textViewSubCategory,
          textViewTitle, textViewYear, view1);
    }
    // The message uses the resource name rather than the integer id, so it stays readable across
    // builds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
