/*
 * Binds the ecatalog_item_layout layout, whose LinearLayout root holds a thumbnail image and a
 * caption text. inflate creates the tree detached, optionally attaches it, and passes the root to
 * bind. bind finds the image and the text by id. It exposes the root a second time as
 * relativeLayoutGridItem. A missing child throws a NullPointerException naming its resource id.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class EcatalogItemLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot is the public path to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewGridItemThumbnail;

  @NonNull
  public final CustomTextView imageViewText;

  /**
   * Holds the same object as rootView, set in bind rather than found by an id lookup.
   */
  @NonNull
  public final LinearLayout relativeLayoutGridItem;

  private EcatalogItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewGridItemThumbnail, @NonNull CustomTextView imageViewText,
      @NonNull LinearLayout relativeLayoutGridItem) {
    this.rootView = rootView;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.imageViewText = imageViewText;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcatalogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, which suits callers that add the item view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcatalogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back for bind, while the parent, if any, determines
    // its LayoutParams.
    View root = inflater.inflate(R.layout.ecatalog_item_layout, parent, false);
    if (attachToParent) {
      // addView dereferences parent, so null is only allowed when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcatalogItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id's casing, imageView_grid_item_Thumbnail, must match the layout exactly; the field
      // name is imageViewGridItemThumbnail.
      id = R.id.imageView_grid_item_Thumbnail;
      ImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      // Checked second, so it is reported only when the thumbnail was found.
      id = R.id.imageViewText;
      CustomTextView imageViewText = ViewBindings.findChildViewById(rootView, id);
      if (imageViewText == null) {
        break missingId;
      }

      // No lookup is done for this field; it reuses the root, so its cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout relativeLayoutGridItem = (LinearLayout) rootView;

      return new EcatalogItemLayoutBinding((LinearLayout) rootView, imageViewGridItemThumbnail,
          imageViewText, relativeLayoutGridItem);
    }
    // id still holds the thumbnail or caption id, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
