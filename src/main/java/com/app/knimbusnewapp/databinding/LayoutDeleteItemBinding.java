/*
 * Binds a layout holding a negative and a positive button to typed fields; inflate creates the
 * view tree and bind finds both buttons by id, throwing with the missing id's name if either is
 * absent.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;

public final class LayoutDeleteItemBinding implements ViewBinding {
  /**
   * Root of the layout, typed LinearLayout because bind casts the given view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton negativeButton;

  @NonNull
  public final CustomButton positiveButton;

  private LayoutDeleteItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton negativeButton, @NonNull CustomButton positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater; when attachToParent is true the parent must be
    // non-null because the root is added to it directly.
    View root = inflater.inflate(R.layout.layout_delete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // Buttons are searched in order, negative first, so when both are missing the negativeButton
    // id is the one named in the exception.
    missingId: {
      id = R.id.negativeButton;
      CustomButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      CustomButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new LayoutDeleteItemBinding((LinearLayout) rootView, negativeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
