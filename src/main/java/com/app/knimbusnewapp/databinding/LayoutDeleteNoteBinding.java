/*
 * Ties the delete-note layout to typed fields: inflate creates the views and bind looks up the
 * negative and positive buttons by id, so callers reach them without their own lookups and get an
 * exception naming the first id not found.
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

public final class LayoutDeleteNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton negativeButton;

  @NonNull
  public final CustomButton positiveButton;

  /**
   * Private, so bind is the one way to build an instance and each field is a view it has already
   * found.
   */
  private LayoutDeleteNoteBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDeleteNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters from the parent without being
    // added by the inflater; the add below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_delete_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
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

      // This cast requires the layout's root to be a LinearLayout; any other root type makes bind
      // throw here, after both buttons were found.
      return new LayoutDeleteNoteBinding((LinearLayout) rootView, negativeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
