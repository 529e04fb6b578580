/*
 * Binds a row layout whose LinearLayout root contains one text view, childTitle. inflate inflates
 * the row, and bind resolves that single view or throws.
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
import com.app.knimbusnewapp.util.CustomTextView;

public final class NavViewChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView childTitle;

  private NavViewChildBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView childTitle) {
    this.rootView = rootView;
    this.childTitle = childTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavViewChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavViewChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_view_child, parent, false);
    // Attaching through addView keeps bind working on the row root itself, and it requires parent
    // to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavViewChildBinding bind(@NonNull View rootView) {
    int id = R.id.childTitle;
    CustomTextView childTitle = ViewBindings.findChildViewById(rootView, id);
    if (childTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the lookup, so a missing childTitle is reported before a wrong
    // root type would be.
    return new NavViewChildBinding((LinearLayout) rootView, childTitle);
  }
}
