/*
 * Wraps the dialog_layout_disabled_mobile_access layout, a LinearLayout with buttons button1 and
 * button2 and text views header and title. inflate builds the view tree from the resource, may add
 * it to a parent, and hands the root to bind. bind resolves each child in a fixed order and
 * returns a fully filled binding, or throws an exception naming the first child it could not find.
 * getRoot returns the same LinearLayout that bind received.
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
import com.app.knimbusnewapp.util.CustomTextView;

public final class DialogLayoutDisabledMobileAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved first in bind, so if this view is missing it is the one reported, whatever else is
   * also missing.
   */
  @NonNull
  public final CustomButton button1;

  @NonNull
  public final CustomButton button2;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final CustomTextView title;

  private DialogLayoutDisabledMobileAccessBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton button1, @NonNull CustomButton button2,
      @NonNull CustomTextView header, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutDisabledMobileAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutDisabledMobileAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. Attaching is done separately below, so the
    // method can still return the root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_layout_disabled_mobile_access, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutDisabledMobileAccessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // A labeled block lets every failed lookup leave through one break to a single error path,
    // instead of each check throwing its own exception.
    missingId: {
      id = R.id.button1;
      CustomButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      CustomButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four views were found. The cast requires the root view to be a LinearLayout.
      return new DialogLayoutDisabledMobileAccessBinding((LinearLayout) rootView, button1, button2,
          header, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name from getResourceName, for example
    // one ending in id/button2 when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
