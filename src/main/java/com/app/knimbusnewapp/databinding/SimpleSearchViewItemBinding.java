/*
 * Wraps the simple search view item layout, whose root is itself an AppCompat SearchView. No child
 * views are bound, so the binding holds only that root, obtained through inflate or bind.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.app.knimbusnewapp.R;

public final class SimpleSearchViewItemBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  private SimpleSearchViewItemBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSearchViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSearchViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately so that attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.simple_search_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSearchViewItemBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check bind could build a binding whose root
    // is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppCompat SearchView.
    return new SimpleSearchViewItemBinding((SearchView) rootView);
  }
}
