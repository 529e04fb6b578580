/*
 * Binds the filter_tab layout to typed fields: a RelativeLayout root holding a ViewPager and a
 * CustomTextView. inflate builds the view tree and hands it to bind. bind finds each required
 * child by id and throws, naming the first absent id, if one is missing.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class FilterTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fltmmain;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CustomTextView selvalue;

  private FilterTabBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout fltmmain,
      @NonNull ViewPager pager, @NonNull CustomTextView selvalue) {
    this.rootView = rootView;
    this.fltmmain = fltmmain;
    this.pager = pager;
    this.selvalue = selvalue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that need a parent are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTabBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_tab, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTabBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException,
    // not with the missing-view error.
    RelativeLayout fltmmain = (RelativeLayout) rootView;
    // Id of the view being looked up, reported if it is missing.
    int id = R.id.pager;
    ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
    if (pager != null) {
      id = R.id.selvalue;
      CustomTextView selvalue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (selvalue != null) {
        return new FilterTabBinding(fltmmain, fltmmain, pager, selvalue);
      }
    }
    // Lookups stop at the first miss. If pager is absent, selvalue is never searched and the
    // message names pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
