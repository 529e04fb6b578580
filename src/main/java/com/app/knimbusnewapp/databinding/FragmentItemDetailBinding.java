/*
 * Wraps the fragment_item_detail layout, whose root is itself the list. getRoot() and
 * simpleListView therefore return the same ListView object, and no child lookup is needed.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.knimbusnewapp.R;

public final class FragmentItemDetailBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  /**
   * Same instance as rootView. bind takes it from the root itself, not from a child search.
   */
  @NonNull
  public final ListView simpleListView;

  private FragmentItemDetailBinding(@NonNull ListView rootView, @NonNull ListView simpleListView) {
    this.rootView = rootView;
    this.simpleListView = simpleListView;
  }

  @NonNull
  @Override
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDetailBinding bind(@NonNull View rootView) {
    // Fails early with a message naming rootView, before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the inflated layout is not a ListView.
    ListView simpleListView = (ListView) rootView;

    return new FragmentItemDetailBinding((ListView) rootView, simpleListView);
  }
}
