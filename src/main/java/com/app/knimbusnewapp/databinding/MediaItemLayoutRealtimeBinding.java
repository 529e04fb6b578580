/*
 * Wraps one inflated media_item_layout_realtime view tree and holds typed, non-null references to
 * its seventeen named child views plus the root RelativeLayout. Callers can call inflate, which
 * inflates the layout and then hands the new tree to bind. They can also call bind directly on a
 * tree inflated elsewhere. bind resolves every required child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so any instance it returns has every
 * field set. All references are final, so an instance stays tied to the one tree it was bound to.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class MediaItemLayoutRealtimeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final ImageView imageViewCenter;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  @NonNull
  public final ImageView imageViewIsSubscribed;

  @NonNull
  public final CustomTextView myImageViewText;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  @NonNull
  public final LinearLayout relativeLayoutTextviews;

  /**
   * Despite its name this is a FrameLayout found by ID inside the tree, not the root; getRoot
   * returns the outer RelativeLayout instead.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CustomTextView textViewAuthorName;

  @NonNull
  public final CustomTextView textViewConnectorName;

  @NonNull
  public final CustomTextView textViewSource;

  @NonNull
  public final CustomTextView textViewSubCategory;

  @NonNull
  public final CustomTextView textViewTitle;

  @NonNull
  public final CustomTextView textViewYear;

  @NonNull
  public final View view1;

  /**
   * Private, so bind is the only path that creates an instance; it only stores the references and
   * relies on bind having already checked each one for null.
   */
  private MediaItemLayoutRealtimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAccessType, @NonNull ImageView imageViewCenter,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewFavorite,
      @NonNull RoundedImageView imageViewGridItemThumbnail,
      @NonNull ImageView imageViewIsSubscribed, @NonNull CustomTextView myImageViewText,
      @NonNull RelativeLayout relativeLayoutGridItem,
      @NonNull LinearLayout relativeLayoutTextviews, @NonNull FrameLayout rootLayout,
      @NonNull CustomTextView textViewAuthorName, @NonNull CustomTextView textViewConnectorName,
      @NonNull CustomTextView textViewSource, @NonNull CustomTextView textViewSubCategory,
      @NonNull CustomTextView textViewTitle, @NonNull CustomTextView textViewYear,
      @NonNull View view1) {
    this.rootView = rootView;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewCenter = imageViewCenter;
    this.imageViewContentType = imageViewContentType;
    this.imageViewFavorite = imageViewFavorite;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.imageViewIsSubscribed = imageViewIsSubscribed;
    this.myImageViewText = myImageViewText;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
    this.relativeLayoutTextviews = relativeLayoutTextviews;
    this.rootLayout = rootLayout;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewSource = textViewSource;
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

  /**
   * Inflates with no parent, so the view gets no parent layout params and stays detached; the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static MediaItemLayoutRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemLayoutRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root, which is
    // what bind needs, while the parent only supplies layout params until the explicit add below.
    View root = inflater.inflate(R.layout.media_item_layout_realtime, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any add, so a missing child ID throws only after the view has already
    // been placed in the parent.
    return bind(root);
  }

  /**
   * Looks up each required child among the descendants of rootView in the order below and builds
   * the binding only when all are found; rootView must itself be a RelativeLayout, or the cast in
   * the return throws ClassCastException.
   */
  @NonNull
  public static MediaItemLayoutRealtimeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; it is assigned before each lookup so that, after a
    // break, it still names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path. For example, if textViewSource is absent, id equals R.id.textViewSource
    // at the break and the message names that ID, even if later views are also absent.
    missingId: {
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

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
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
      LinearLayout relativeLayoutTextviews = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTextviews == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.textViewAuthorName;
      CustomTextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.textViewConnectorName;
      CustomTextView textViewConnectorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorName == null) {
        break missingId;
      }

      id = R.id.textViewSource;
      CustomTextView textViewSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewSource == null) {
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

      // Reached only when all seventeen lookups returned non-null; the cast of rootView happens
      // here, after every child has been checked.
      return new MediaItemLayoutRealtimeBinding((RelativeLayout) rootView, imageViewAccessType,
          imageViewCenter, imageViewContentType, imageViewFavorite, imageViewGridItemThumbnail,
          imageViewIsSubscribed, myImageViewText, relativeLayoutGridItem, relativeLayoutTextviews,
          rootLayout, textViewAuthorName, textViewConnectorName, textViewSource, textViewSubCategory,
          textViewTitle, textViewYear, view1);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception text
    // identifies the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
