/*
 * Binds the list form of the media item layout, a ConstraintLayout root with two buttons, three
 * status images and four text views, and has no thumbnail or guidelines. A caller either inflates
 * through one of the inflate overloads or passes an existing root to bind. bind checks nine
 * children in a fixed order and stops at the first one that is missing. Fields are final and set
 * once in the private constructor, so a binding always points at the one view tree it was built
 * from.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class MediaItemLayoutListBinding implements ViewBinding {
  /**
   * getRoot returns this, and it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonDetails;

  @NonNull
  public final CustomButton buttonRead;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final ImageView imageViewIsSubscribed;

  /**
   * Not a separate child: bind sets it to the root view cast to ConstraintLayout.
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

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private MediaItemLayoutListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonDetails, @NonNull CustomButton buttonRead,
      @NonNull ImageView imageViewAccessType, @NonNull ImageView imageViewFavorite,
      @NonNull ImageView imageViewIsSubscribed, @NonNull ConstraintLayout rootLayout,
      @NonNull CustomTextView textViewAuthorName, @NonNull CustomTextView textViewSourceAndCat,
      @NonNull CustomTextView textViewTitle, @NonNull CustomTextView textViewYearAndConnector) {
    this.rootView = rootView;
    this.buttonDetails = buttonDetails;
    this.buttonRead = buttonRead;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewFavorite = imageViewFavorite;
    this.imageViewIsSubscribed = imageViewIsSubscribed;
    this.rootLayout = rootLayout;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewSourceAndCat = textViewSourceAndCat;
    this.textViewTitle = textViewTitle;
    this.textViewYearAndConnector = textViewYearAndConnector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemLayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root with no container, for example when the caller attaches the view
    // itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only lets its layout params apply. The false flag keeps the view detached
    // so that attaching depends solely on attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.media_item_layout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree goes through the same checks as a caller-supplied root.
    return bind(root);
  }

  @NonNull
  public static MediaItemLayoutListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The id variable is updated before each lookup so that, on the break, it names the view that
    // was not found.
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

      id = R.id.imageViewIsSubscribed;
      ImageView imageViewIsSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIsSubscribed == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and the later text
      // view lookups do not run.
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

      // Reached only if all nine lookups succeeded.
      return new MediaItemLayoutListBinding((ConstraintLayout) rootView, buttonDetails, buttonRead,
          imageViewAccessType, imageViewFavorite, imageViewIsSubscribed, rootLayout, textViewAuthorName,
          textViewSourceAndCat, textViewTitle, textViewYearAndConnector);
    }
    // Reports the first missing view by its resource name in package:type/name form. If several
    // are missing, only the earliest in the lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
