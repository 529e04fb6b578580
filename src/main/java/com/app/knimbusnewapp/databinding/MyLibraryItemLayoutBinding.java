/*
 * Holds the views of one library item card whose root is a ConstraintLayout, including buttons,
 * image views, a rounded thumbnail, text views and two guidelines. inflate inflates the item
 * layout and passes its root to bind. bind looks up each child by id and either returns a binding
 * through the private constructor or throws a NullPointerException naming the first id it could
 * not find. rootLayout and getRoot() both refer to the inflated root. The binding attaches no
 * listeners and sets no content; that is left to whoever holds it.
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

public final class MyLibraryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonDetails;

  @NonNull
  public final CustomButton buttonRead;

  /**
   * Guidelines are looked up and held like any other child, so a layout without this id makes bind
   * throw.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final ImageView imageViewCenter;

  @NonNull
  public final ImageView imageViewCrossBtn;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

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

  private MyLibraryItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonDetails, @NonNull CustomButton buttonRead,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView imageViewAccessType,
      @NonNull ImageView imageViewCenter, @NonNull ImageView imageViewCrossBtn,
      @NonNull ImageView imageViewFavorite,
      @NonNull RoundedImageView imageViewGridItemThumbnail, @NonNull ConstraintLayout rootLayout,
      @NonNull CustomTextView textViewAuthorName, @NonNull CustomTextView textViewSourceAndCat,
      @NonNull CustomTextView textViewTitle, @NonNull CustomTextView textViewYearAndConnector,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.buttonDetails = buttonDetails;
    this.buttonRead = buttonRead;
    this.horizontalGuideline = horizontalGuideline;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewCenter = imageViewCenter;
    this.imageViewCrossBtn = imageViewCrossBtn;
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

  @NonNull
  public static MyLibraryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLibraryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_library_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLibraryItemLayoutBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.imageViewCrossBtn;
      ImageView imageViewCrossBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrossBtn == null) {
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

      // This cast sits after the first eight lookups. A root of the wrong type therefore shows up
      // as a ClassCastException only when those views were all found; otherwise the missing-id
      // exception comes first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textViewAuthorName;
      // A view of another type under this id fails with a ClassCastException when it is assigned
      // to this CustomTextView variable, not with the missing-id error.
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

      // Casting rootView again here yields the same object as rootLayout.
      return new MyLibraryItemLayoutBinding((ConstraintLayout) rootView, buttonDetails, buttonRead,
          horizontalGuideline, imageViewAccessType, imageViewCenter, imageViewCrossBtn,
          imageViewFavorite, imageViewGridItemThumbnail, rootLayout, textViewAuthorName,
          textViewSourceAndCat, textViewTitle, textViewYearAndConnector, verticalGuideline);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
