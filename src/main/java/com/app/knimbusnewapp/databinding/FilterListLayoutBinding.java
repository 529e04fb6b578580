/*
 * Binds the filter_list_layout layout, whose root is a CheckableLinearLayout holding one
 * CustomCheckedTextView. inflate creates the tree detached and optionally attaches it, then bind
 * finds the checked text by the platform id android.R.id.text1. If that view is absent, bind
 * throws a NullPointerException naming the id.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CheckableLinearLayout;
import com.app.knimbusnewapp.util.CustomCheckedTextView;

public final class FilterListLayoutBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, typed as CheckableLinearLayout.
   */
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final CustomCheckedTextView text1;

  private FilterListLayoutBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull CustomCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CheckableLinearLayout root is returned for bind, with
    // LayoutParams from the parent when one is given.
    View root = inflater.inflate(R.layout.filter_list_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id comes from the platform's android.R rather than the app's R, so getResourceName on
      // failure reports it in the android package.
      id = android.R.id.text1;
      CustomCheckedTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root must be a CheckableLinearLayout; a root of another type throws ClassCastException
      // here.
      return new FilterListLayoutBinding((CheckableLinearLayout) rootView, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
