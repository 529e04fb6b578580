/*
 * Binds a layout whose root is a framework SearchView with no child views to resolve, so the
 * binding carries only that root. inflate inflates the layout, and bind wraps its root after a
 * null check.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.knimbusnewapp.R;

public final class MySearchViewBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  private MySearchViewBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static MySearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.my_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySearchViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MySearchViewBinding((SearchView) rootView);
  }
}
