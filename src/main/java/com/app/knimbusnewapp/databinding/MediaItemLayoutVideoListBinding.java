/*
 * Wraps one inflated media_item_layout_video_list tree whose root is a ConstraintLayout and
 * exposes typed, non-null references to its read button, image views, text views and one vertical
 * guideline. inflate builds the tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind checks each required child by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Unlike MediaItemLayoutVideoBinding it
 * holds no buttonDetails or horizontalGuideline, and rootLayout is the root itself.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MediaItemLayoutVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonRead;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final ImageView imageViewCenter;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView textViewAuthorName;

  @NonNull
  public final CustomTextView textViewSourceAndCat;

  @NonNull
  public final CustomTextView textViewTitle;

  @NonNull
  public final CustomTextView textViewYearAndConnector;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private; reached only from bind once all ten looked-up views are known to be non-null.
   */
  private MediaItemLayoutVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonRead, @NonNull ImageView imageViewAccessType,
      @NonNull ImageView imageViewCenter, @NonNull ImageView imageViewFavorite,
      @NonNull RoundedImageView imageViewGridItemThumbnail,
      @NonNull ConstraintLayout rootLayout, @NonNull CustomTextView textViewAuthorName,
      @NonNull CustomTextView textViewSourceAndCat, @NonNull CustomTextView textViewTitle,
      @NonNull CustomTextView textViewYearAndConnector, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.buttonRead = buttonRead;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewCenter = imageViewCenter;
    this.imageViewFavorite = imageViewFavorite;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.rootLayout = rootLayout;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewSourceAndCat = textViewSourceAndCat;
    this.textViewTitle = textViewTitle;
    this.textViewYearAndConnector = textViewYearAndConnector;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the view gets no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static MediaItemLayoutVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemLayoutVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root itself; the parent, if given, only
    // supplies layout params until the add below.
    View root = inflater.inflate(R.layout.media_item_layout_video_list, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemLayoutVideoListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that it names the failing view when control leaves the block
    // early.
    int id;
    // A break from this labeled block jumps past the return to the exception at the end; if
    // buttonRead and imageViewCenter were both absent, only buttonRead would be reported because
    // it is checked first.
    missingId: {
      id = R.id.buttonRead;
      CustomButton buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      id = R.id.imageViewAccessType;
      ImageView imageViewAccessType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccessType == null) {
        break missingId;
      }

      id = R.id.imageViewCenter;
      ImageView imageViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCenter == null) {
        break missingId;
      }

      id = R.id.imageViewFavorite;
      ImageView imageViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavorite == null) {
        break missingId;
      }

      id = R.id.imageView_grid_item_Thumbnail;
      RoundedImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      // rootLayout is the root cast to ConstraintLayout; a different root type throws
      // ClassCastException here, after the first five lookups pass.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textViewAuthorName;
      CustomTextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.textViewSourceAndCat;
      CustomTextView textViewSourceAndCat = ViewBindings.findChildViewById(rootView, id);
      if (textViewSourceAndCat == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      CustomTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewYearAndConnector;
      CustomTextView textViewYearAndConnector = ViewBindings.findChildViewById(rootView, id);
      if (textViewYearAndConnector == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      return new MediaItemLayoutVideoListBinding((ConstraintLayout) rootView, buttonRead,
          imageViewAccessType, imageViewCenter, imageViewFavorite, imageViewGridItemThumbnail,
          rootLayout, textViewAuthorName, textViewSourceAndCat, textViewTitle,
          textViewYearAndConnector, verticalGuideline);
    }
    // Resolves the failing ID to its resource name so the message identifies the view, not just a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
