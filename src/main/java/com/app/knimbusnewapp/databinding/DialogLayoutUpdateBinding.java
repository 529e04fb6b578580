/*
 * Binds the dialog_layout_update layout, which holds the same three views as the other
 * single-button dialog bindings. inflate creates the tree detached and may add it to a parent. It
 * then calls bind, the single place where views are located by id and checked. A failed lookup
 * ends in a NullPointerException with the missing id's resource name, so partially filled
 * instances cannot exist.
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

public final class DialogLayoutUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type; the field itself stays private.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton button1;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final CustomTextView title;

  private DialogLayoutUpdateBinding(@NonNull LinearLayout rootView, @NonNull CustomButton button1,
      @NonNull CustomTextView header, @NonNull CustomTextView title) {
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
  public static DialogLayoutUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's own root for bind. Passing the parent lets
    // the root's layout attributes be turned into LayoutParams.
    View root = inflater.inflate(R.layout.dialog_layout_update, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both header and title are absent, only button1 or header, whichever fails first, is
      // reported, because checking stops at the first failure.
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

      // Casting requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new DialogLayoutUpdateBinding((LinearLayout) rootView, button1, header, title);
    }
    // id holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
