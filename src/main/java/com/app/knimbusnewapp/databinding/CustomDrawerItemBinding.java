/*
 * Binds the custom_drawer_item layout's name text view and item LinearLayout under a
 * RelativeLayout root. inflate builds the view unattached, adds it to parent only when asked, and
 * passes it to bind. bind requires both IDs and throws, naming the first one missing.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class CustomDrawerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView drawerItemName;

  @NonNull
  public final LinearLayout itemLayout;

  private CustomDrawerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView drawerItemName, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.drawerItemName = drawerItemName;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static CustomDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDrawerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, drawer_itemName then itemLayout, with id set before each, so the throw
    // below names whichever failed first.
    missingId: {
      id = R.id.drawer_itemName;
      CustomTextView drawerItemName = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemName == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new CustomDrawerItemBinding((RelativeLayout) rootView, drawerItemName, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
