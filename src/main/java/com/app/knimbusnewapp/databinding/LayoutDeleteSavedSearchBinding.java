/*
 * Wraps the delete-saved-search layout in typed fields: inflate builds the tree, bind finds the
 * negative and positive buttons by id and returns a binding only when both exist, otherwise
 * throwing with the name of the first absent id.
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

public final class LayoutDeleteSavedSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton negativeButton;

  @NonNull
  public final CustomButton positiveButton;

  private LayoutDeleteSavedSearchBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDeleteSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root keeps no parent-derived layout parameters and
    // is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_delete_saved_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteSavedSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // The labeled block acts as a single exit for failed lookups: every null check breaks to the
    // code after it, where id still holds the id just searched.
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

      return new LayoutDeleteSavedSearchBinding((LinearLayout) rootView, negativeButton,
          positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, e.g. ending in
    // id/positiveButton when only that button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
