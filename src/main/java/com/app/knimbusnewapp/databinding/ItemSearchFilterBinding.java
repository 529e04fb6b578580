/*
 * Binds the item_search_filter layout, whose root is itself a single CustomTextView. bind
 * therefore needs no child lookups and only casts the given view.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class ItemSearchFilterBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  /**
   * Always the same object as rootView, since bind passes the one cast view as both arguments.
   */
  @NonNull
  public final CustomTextView itemTv;

  private ItemSearchFilterBinding(@NonNull CustomTextView rootView, @NonNull CustomTextView itemTv) {
    this.rootView = rootView;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a CustomTextView.
    CustomTextView itemTv = (CustomTextView) rootView;

    return new ItemSearchFilterBinding((CustomTextView) rootView, itemTv);
  }
}
