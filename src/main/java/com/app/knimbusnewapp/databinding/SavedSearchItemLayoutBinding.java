/*
 * Keeps typed references to the views of the saved_search_item_layout, which has a RelativeLayout
 * root: an ImageView and a CustomTextView found by id, plus rootLayout, which is the root itself.
 * inflate creates the item and calls bind, or bind takes an existing tree. bind throws, with the
 * resource name, if either lookup fails.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class SavedSearchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewCrossBtn;

  /**
   * The same object as rootView, so rootLayout and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomTextView textViewTitle;

  private SavedSearchItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewCrossBtn, @NonNull RelativeLayout rootLayout,
      @NonNull CustomTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewCrossBtn = imageViewCrossBtn;
    this.rootLayout = rootLayout;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the item gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item's own root, and attaching to parent is left to the check
    // below.
    View root = inflater.inflate(R.layout.saved_search_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedSearchItemLayoutBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id in "id".
    int id;
    // The order of steps decides which failure is seen: imageViewCrossBtn is looked up, then the
    // root is cast, then textViewTitle is looked up.
    missingId: {
      id = R.id.imageViewCrossBtn;
      ImageView imageViewCrossBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrossBtn == null) {
        break missingId;
      }

      // The root is reused rather than searched for. Because the cast sits between the two
      // lookups, a root that is not a RelativeLayout throws ClassCastException before
      // textViewTitle is checked, even if that view is missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.textViewTitle;
      CustomTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new SavedSearchItemLayoutBinding((RelativeLayout) rootView, imageViewCrossBtn,
          rootLayout, textViewTitle);
    }
    // The message carries the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
