/*
 * Binds the dialog_layout_single_btn layout to one button and two text views. The layout is
 * inflated detached, optionally attached to a parent, and then handed to bind. bind resolves each
 * view by id in order and stops at the first absent one with a NullPointerException carrying that
 * id's resource name. Successful construction therefore guarantees every public field is set, and
 * all fields are final, so a binding never changes after creation.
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

public final class DialogLayoutSingleBtnBinding implements ViewBinding {
  /**
   * Private so the only access is getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton button1;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final CustomTextView title;

  private DialogLayoutSingleBtnBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton button1, @NonNull CustomTextView header,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSingleBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the result must be placed somewhere by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSingleBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // needs. The parent argument still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.dialog_layout_single_btn, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSingleBtnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order of checks decides which id is reported: button1, then header, then title.
      id = R.id.button1;
      CustomButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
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

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // three children were found.
      return new DialogLayoutSingleBtnBinding((LinearLayout) rootView, button1, header, title);
    }
    // Only reached through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
