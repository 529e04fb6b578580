/*
 * Wraps the inflated media item layout, whose root is a ConstraintLayout, and holds typed
 * references to its buttons, images, text views and guidelines so callers need no repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child, throws with the missing view's resource name if one is absent, and only then
 * calls the private constructor. Since bind is the only path to an instance, every public field
 * holds a non-null view once the binding exists.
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

public final class MediaItemLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout, because bind passes the cast root for both arguments.
   */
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
  public final ImageView imageViewFavorite;

  /**
   * The lookup in bind assigns through this RoundedImageView type, so a view of another class
   * under this id fails with ClassCastException instead of being stored.
   */
  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  @NonNull
  public final ImageView imageViewIsSubscribed;

  /**
   * Never looked up by id: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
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
   * Private, so instances come only from bind, which has already null-checked each view passed
   * here.
   */
  private MediaItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonDetails, @NonNull CustomButton buttonRead,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView imageViewAccessType,
      @NonNull ImageView imageViewFavorite, @NonNull RoundedImageView imageViewGridItemThumbnail,
      @NonNull ImageView imageViewIsSubscribed, @NonNull ConstraintLayout rootLayout,
      @NonNull CustomTextView textViewAuthorName, @NonNull CustomTextView textViewSourceAndCat,
      @NonNull CustomTextView textViewTitle, @NonNull CustomTextView textViewYearAndConnector,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.buttonDetails = buttonDetails;
    this.buttonRead = buttonRead;
    this.horizontalGuideline = horizontalGuideline;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewFavorite = imageViewFavorite;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.imageViewIsSubscribed = imageViewIsSubscribed;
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
    // Returns the stored root; nothing is inflated or searched again.
    return rootView;
  }

  @NonNull
  public static MediaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent so its layout params fit that parent, but it is
    // never attached here; attaching is left to the attachToParent flag, which then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.media_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A failed lookup breaks out of this labeled block past the return and reaches the throw
    // below, with id still holding the id that failed.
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

      id = R.id.imageViewIsSubscribed;
      ImageView imageViewIsSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIsSubscribed == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException, before the later lookups run, if the
      // inflated root is not a ConstraintLayout.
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

      // Reached only when all twelve lookups above found their view.
      return new MediaItemLayoutBinding((ConstraintLayout) rootView, buttonDetails, buttonRead,
          horizontalGuideline, imageViewAccessType, imageViewFavorite, imageViewGridItemThumbnail,
          imageViewIsSubscribed, rootLayout, textViewAuthorName, textViewSourceAndCat, textViewTitle,
          textViewYearAndConnector, verticalGuideline);
    }
    // Turns the numeric id into its resource name. For example, if both buttonRead and
    // textViewTitle are missing, the checks stop at buttonRead, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException rather than returning a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
