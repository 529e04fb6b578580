/*
 * Binds the list group layout: a RelativeLayout root with arrow and icon images, a header label, a
 * checked-state RelativeLayout and a separator. bind looks up five children by id and takes rlRoot
 * from the root itself, so the root is exposed both through getRoot and through the rlRoot field.
 * A missing child stops the lookups and raises a NullPointerException naming it.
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

public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomTextView lblListHeader;

  @NonNull
  public final RelativeLayout rlChecked;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View separator;

  private ListGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ImageView iconImage, @NonNull CustomTextView lblListHeader,
      @NonNull RelativeLayout rlChecked, @NonNull RelativeLayout rlRoot, @NonNull View separator) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
    this.lblListHeader = lblListHeader;
    this.rlChecked = rlChecked;
    this.rlRoot = rlRoot;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows the parent only for layout params; when attachToParent is true the root is
    // added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order arrow_image, iconImage, lblListHeader, rl_checked, separator, and
      // the first to return null decides the reported id.
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.lblListHeader;
      CustomTextView lblListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblListHeader == null) {
        break missingId;
      }

      id = R.id.rl_checked;
      RelativeLayout rlChecked = ViewBindings.findChildViewById(rootView, id);
      if (rlChecked == null) {
        break missingId;
      }

      // rlRoot is the root cast rather than a lookup, so id is still R.id.rl_checked here; only
      // the separator check after it can break out next.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.separator;
      // separator is typed as View, so any widget with that id passes.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ListGroupBinding((RelativeLayout) rootView, arrowImage, iconImage, lblListHeader,
          rlChecked, rlRoot, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
