/*
 * Binds the recent_search_fragment_layout, which has a LinearLayout root, and keeps only that
 * root, so the binding offers no child views. inflate creates the tree and hands it to bind, and
 * bind only checks the argument and casts it.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.knimbusnewapp.R;

public final class RecentSearchFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RecentSearchFragmentLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_search_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchFragmentLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a null argument fails
    // with a NullPointerException whose message is the word rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new RecentSearchFragmentLayoutBinding((LinearLayout) rootView);
  }
}
