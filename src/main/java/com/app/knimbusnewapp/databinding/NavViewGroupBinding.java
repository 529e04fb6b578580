/*
 * Binds the nav_view_group layout, a RelativeLayout root holding an icon and a title, into a final
 * object whose public fields point straight at both child views. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up each child by ID and builds the instance
 * through the private constructor, so bind is the only place instances are created.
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

public final class NavViewGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView parentIcon;

  @NonNull
  public final CustomTextView parentTitle;

  private NavViewGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView parentIcon,
      @NonNull CustomTextView parentTitle) {
    this.rootView = rootView;
    this.parentIcon = parentIcon;
    this.parentTitle = parentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: the parent only supplies layout params, and
    // the root is added by hand below, so bind always gets the root view itself.
    View root = inflater.inflate(R.layout.nav_view_group, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent must be non-null whenever that flag
      // is set.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavViewGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // id is assigned before each lookup, so after a break it holds the first ID that was not
    // found; parentIcon is checked before parentTitle.
    missingId: {
      id = R.id.parentIcon;
      ImageView parentIcon = ViewBindings.findChildViewById(rootView, id);
      if (parentIcon == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      CustomTextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      // The cast expects the bound view to be a RelativeLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new NavViewGroupBinding((RelativeLayout) rootView, parentIcon, parentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
