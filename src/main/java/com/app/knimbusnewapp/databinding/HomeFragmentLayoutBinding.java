/*
 * Wraps the home_fragment_layout root, a RelativeLayout with no child views bound, so bind does no
 * lookups and only checks and casts the root. inflate builds the tree and passes it to bind.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.knimbusnewapp.R;

public final class HomeFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HomeFragmentLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast, since casting null succeeds, and yield a
    // binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeFragmentLayoutBinding((RelativeLayout) rootView);
  }
}
