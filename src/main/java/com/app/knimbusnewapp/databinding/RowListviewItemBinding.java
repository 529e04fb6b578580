/*
 * Keeps typed references to the two children of the row_listview_item layout, which has a
 * LinearLayout root: an ImageView and a CustomTextView. inflate builds the row and passes it to
 * bind, or bind wraps an existing row. bind looks up image and then text, and throws, naming the
 * first of the two that is missing.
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

public final class RowListviewItemBinding implements ViewBinding {
  /**
   * Root of one row; getRoot returns it, and image and text are found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView text;

  private RowListviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a list or other container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself, while a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.row_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListviewItemBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id in "id".
    int id;
    // image is checked first, so if both views are missing the message names image, not text.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails the cast even when both
      // children are found.
      return new RowListviewItemBinding((LinearLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
