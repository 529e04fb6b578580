/*
 * Binds the sort item layout, whose root view is itself the single CustomCheckedTextView, so no
 * child lookup is needed and bind never reports a missing id.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomCheckedTextView;

public final class LayoutSortItemBinding implements ViewBinding {
  @NonNull
  private final CustomCheckedTextView rootView;

  @NonNull
  public final CustomCheckedTextView text1;

  private LayoutSortItemBinding(@NonNull CustomCheckedTextView rootView,
      @NonNull CustomCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CustomCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens just below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortItemBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the per-id lookups other bindings use, giving a
    // NullPointerException whose message is rootView when passed null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are the same object; a root of any other type fails this cast with
    // ClassCastException.
    CustomCheckedTextView text1 = (CustomCheckedTextView) rootView;

    return new LayoutSortItemBinding((CustomCheckedTextView) rootView, text1);
  }
}
