/*
 * Wraps one inflated media_item_layout_video tree with a ConstraintLayout root and exposes typed,
 * non-null references to its two buttons, two guidelines, image views and text views. inflate
 * creates the tree and passes it to bind, and bind can also wrap a tree inflated elsewhere. bind
 * checks the required children by ID in a fixed order and throws a NullPointerException naming the
 * first missing one, so any instance it returns has every field set. rootLayout is not looked up
 * but taken from the root itself, so it and getRoot refer to the same view.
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

public final class MediaItemLayoutVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonDetails;

  @NonNull
  public final CustomButton buttonRead;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final ImageView imageViewCenter;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  /**
   * Same object as rootView; bind assigns it by casting the root instead of searching for a child
   * with this ID.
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
   * Only bind calls this private constructor, and only after every looked-up argument has been
   * checked for null.
   */
  private MediaItemLayoutVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonDetails, @NonNull CustomButton buttonRead,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView imageViewAccessType,
      @NonNull ImageView imageViewCenter, @NonNull ImageView imageViewFavorite,
      @NonNull RoundedImageView imageViewGridItemThumbnail,
      @NonNull ConstraintLayout rootLayout, @NonNull CustomTextView textViewAuthorName,
      @NonNull CustomTextView textViewSourceAndCat, @NonNull CustomTextView textViewTitle,
      @NonNull CustomTextView textViewYearAndConnector, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.buttonDetails = buttonDetails;
    this.buttonRead = buttonRead;
    this.horizontalGuideline = horizontalGuideline;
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
   * Inflates with no parent and leaves the view detached; the caller must attach getRoot before it
   * can be shown.
   */
  @NonNull
  public static MediaItemLayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemLayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned directly for bind, with the parent
    // used only for layout params; the optional add follows.
    View root = inflater.inflate(R.layout.media_item_layout_video, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemLayoutVideoBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path after the block can report which ID failed.
    int id;
    // Each break skips the constructor call and drops to the exception below; lookups run in the
    // order written, so when several views are absent the first one checked is the one reported.
    missingId: {
      id = R.id.buttonDetails;
      CustomButton buttonDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetails == null) {
        break missingId;
      }

      id = R.id.buttonRead;
      CustomButton buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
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

      // Taken from the root by cast instead of an ID lookup, so rootLayout and getRoot are the
      // same view; a root that is not a ConstraintLayout throws ClassCastException here, but only
      // after the seven earlier lookups have succeeded.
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

      // This second cast of rootView repeats the one above and cannot fail once that one has
      // passed.
      return new MediaItemLayoutVideoBinding((ConstraintLayout) rootView, buttonDetails, buttonRead,
          horizontalGuideline, imageViewAccessType, imageViewCenter, imageViewFavorite,
          imageViewGridItemThumbnail, rootLayout, textViewAuthorName, textViewSourceAndCat,
          textViewTitle, textViewYearAndConnector, verticalGuideline);
    }
    // Converts the failing numeric ID into its resource name for the message; for example, a
    // missing vertical guideline is reported by its vertical_guideline entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
