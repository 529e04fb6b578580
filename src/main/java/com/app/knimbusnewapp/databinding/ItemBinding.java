/*
 * Binds the item layout: a RelativeLayout root exposed both through getRoot() and as autosuggest,
 * plus an ImageView and a CustomTextView found by id. Instances come from inflate, which inflates
 * the layout and delegates to bind, or from bind called on an existing root. A missing child
 * raises a NullPointerException that names its id.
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

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout autosuggest;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final CustomTextView text;

  private ItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout autosuggest,
      @NonNull ImageView searchImage, @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.autosuggest = autosuggest;
    this.searchImage = searchImage;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching happens afterwards, so bind gets the item's
    // root and not the parent.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cast comes first and sets no id. If the root is not a RelativeLayout, the cast
      // throws ClassCastException instead of the missing-view exception.
      RelativeLayout autosuggest = (RelativeLayout) rootView;

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemBinding((RelativeLayout) rootView, autosuggest, searchImage, text);
    }
    // id holds search_image or text, whichever was checked and found absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
