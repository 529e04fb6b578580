/*
 * Binds home_item_layout, a LinearLayout root holding an ImageView and a CustomTextView, to typed
 * fields. inflate builds the tree and hands it to bind. bind finds the two children by id in
 * order, stops at the first one missing and throws with its resource name. The root is exposed
 * twice, through getRoot and the relativeLayoutGridItem field, both referring to one object.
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

public final class HomeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewGridItemThumbnail;

  @NonNull
  public final CustomTextView imageViewText;

  /**
   * Holds the same LinearLayout object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout relativeLayoutGridItem;

  private HomeItemLayoutBinding(@NonNull LinearLayout rootView,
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
  public static HomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is attached below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checked before imageViewText, so if both are absent the error names this id.
      id = R.id.imageView_grid_item_Thumbnail;
      // The cast to ImageView happens at this assignment, so a view of another type under this id
      // throws ClassCastException rather than reaching the null check.
      ImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      id = R.id.imageViewText;
      CustomTextView imageViewText = ViewBindings.findChildViewById(rootView, id);
      if (imageViewText == null) {
        break missingId;
      }

      // Taken from the root directly; findChildViewById searches only the root's descendants, so
      // it would never return the root itself.
      LinearLayout relativeLayoutGridItem = (LinearLayout) rootView;

      return new HomeItemLayoutBinding((LinearLayout) rootView, imageViewGridItemThumbnail,
          imageViewText, relativeLayoutGridItem);
    }
    // Reached only by a break; id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
