/*
 * Binds the realtime list media item layout, whose root is a RelativeLayout holding a FrameLayout,
 * nested layouts, images, seven text views and a plain view. inflate builds the tree from its
 * layout resource and hands it to bind. bind looks up seventeen children by id in a fixed order
 * and stops at the first missing one with a NullPointerException naming it. Unlike the other media
 * item bindings, rootLayout here is a child found by its own id, not the root itself, so getRoot
 * and rootLayout return different views.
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

public final class MediaItemLayoutListRealtimeBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind casts the root to; it is distinct from rootLayout.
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

  /**
   * Assigned through RoundedImageView in bind, so the view under this id must be of that class or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  @NonNull
  public final ImageView imageViewIsSubscribed;

  @NonNull
  public final CustomTextView myImageViewText;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  /**
   * Typed as LinearLayout, which is what the lookup in bind assigns it to, whatever its name
   * suggests.
   */
  @NonNull
  public final LinearLayout relativeLayoutTextviews;

  /**
   * A FrameLayout found under the root by R.id.root_layout, not the root view itself.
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

  /**
   * Kept as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Private; the sole caller is bind, after all seventeen null checks have passed.
   */
  private MediaItemLayoutListRealtimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAccessType, @NonNull ImageView imageViewCenter,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewFavorite,
      @NonNull RoundedImageView imageViewGridItemThumbnail, @NonNull ImageView imageViewIsSubscribed,
      @NonNull CustomTextView myImageViewText, @NonNull RelativeLayout relativeLayoutGridItem,
      @NonNull LinearLayout relativeLayoutTextviews, @NonNull FrameLayout rootLayout,
      @NonNull CustomTextView textViewAuthorName, @NonNull CustomTextView textViewConnectorName,
      @NonNull CustomTextView textViewSource, @NonNull CustomTextView textViewSubCategory,
      @NonNull CustomTextView textViewTitle, @NonNull CustomTextView textViewYear, @NonNull View view1) {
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
    // Returns the RelativeLayout root, not the FrameLayout held in rootLayout.
    return rootView;
  }

  @NonNull
  public static MediaItemLayoutListRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and its layout attributes unresolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemLayoutListRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through the flag below, and when
    // that flag is true the parent must be non-null.
    View root = inflater.inflate(R.layout.media_item_layout_list_realtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree is validated by the same bind that accepts caller roots.
    return bind(root);
  }

  @NonNull
  public static MediaItemLayoutListRealtimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Any failed lookup jumps from this labeled block to the throw after it, leaving id set to the
    // id that was not found.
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

      // Found by id like the other children, so a root lacking this FrameLayout fails here with
      // the root_layout name rather than reusing the root.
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

      // Last check. If only this view is missing, all sixteen earlier lookups succeed and the
      // error names view1.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than before the searches.
      return new MediaItemLayoutListRealtimeBinding((RelativeLayout) rootView, imageViewAccessType,
          imageViewCenter, imageViewContentType, imageViewFavorite, imageViewGridItemThumbnail,
          imageViewIsSubscribed, myImageViewText, relativeLayoutGridItem, relativeLayoutTextviews,
          rootLayout, textViewAuthorName, textViewConnectorName, textViewSource, textViewSubCategory,
          textViewTitle, textViewYear, view1);
    }
    // Converts the failing id to its package:type/name resource name for the message. For example,
    // when imageViewCenter and textViewYear are both absent, the checks stop at imageViewCenter
    // and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so no binding with a missing view is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
