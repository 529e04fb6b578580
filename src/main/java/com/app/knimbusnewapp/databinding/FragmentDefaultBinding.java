/*
 * Binds the fragment_default layout, a LinearLayout holding a RecyclerView and a CustomTextView,
 * to typed fields. inflate creates the tree and calls bind. bind looks up both children by id and
 * throws, naming the first one absent.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class FragmentDefaultBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout; bind performs that cast only after both lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDefault;

  @NonNull
  public final CustomTextView tvDesc;

  private FragmentDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDefault, @NonNull CustomTextView tvDesc) {
    this.rootView = rootView;
    this.rvDefault = rvDefault;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, so root is always the layout's own root. Any attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_default, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultBinding bind(@NonNull View rootView) {
    // Id of the view being looked up, reported if it is missing.
    int id = R.id.rv_default;
    // tv_desc is searched only if this lookup found the RecyclerView.
    RecyclerView rvDefault = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (rvDefault != null) {
      id = R.id.tv_desc;
      CustomTextView tvDesc = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc != null) {
        return new FragmentDefaultBinding((LinearLayout) rootView, rvDefault, tvDesc);
      }
    }
    // If both views are missing, the message names rv_default, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
