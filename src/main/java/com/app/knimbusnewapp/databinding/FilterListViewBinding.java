/*
 * Binds the filter_list_view layout to typed fields: a RelativeLayout root holding a
 * CustomCheckBox and a CustomTextView. Callers either inflate the layout, which then runs bind, or
 * call bind on a view they already have. bind finds each child by id and throws with the missing
 * id's resource name if one is absent.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomCheckBox;
import com.app.knimbusnewapp.util.CustomTextView;

public final class FilterListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rellay;

  @NonNull
  public final CustomCheckBox tick;

  @NonNull
  public final CustomTextView title;

  private FilterListViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rellay,
      @NonNull CustomCheckBox tick, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.rellay = rellay;
    this.tick = tick;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, so it always returns the layout's own root. Passing
    // parent still lets layout params be built from it, and attaching happens separately below.
    View root = inflater.inflate(R.layout.filter_list_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListViewBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a RelativeLayout.
    RelativeLayout rellay = (RelativeLayout) rootView;
    // Id of the view being looked up, reported if it is missing.
    int id = R.id.tick;
    CustomCheckBox tick = (CustomCheckBox) ViewBindings.findChildViewById(rootView, id);
    if (tick != null) {
      id = R.id.title;
      CustomTextView title = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        return new FilterListViewBinding(rellay, rellay, tick, title);
      }
    }
    // id still holds the first lookup that failed, so if tick and title are both absent, only tick
    // is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
