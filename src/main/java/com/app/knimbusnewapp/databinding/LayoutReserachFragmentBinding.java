/*
 * Binds the research fragment layout: a LinearLayout root with two buttons, a search field, a
 * RecyclerView and a no-selection text view. inflate hands the inflated tree to bind. bind looks
 * each view up by id in a fixed order, then either returns a holder with all five set or throws
 * naming the first one not found.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomEditText;
import com.app.knimbusnewapp.util.CustomTextView;

public final class LayoutReserachFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnClearAll;

  @NonNull
  public final CustomButton btnSelectAll;

  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final RecyclerView rvDefault;

  @NonNull
  public final CustomTextView tvNoSelection;

  private LayoutReserachFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnClearAll, @NonNull CustomButton btnSelectAll,
      @NonNull CustomEditText etSearch, @NonNull RecyclerView rvDefault,
      @NonNull CustomTextView tvNoSelection) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.btnSelectAll = btnSelectAll;
    this.etSearch = etSearch;
    this.rvDefault = rvDefault;
    this.tvNoSelection = tvNoSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReserachFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReserachFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; the addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reserach_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReserachFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so whichever check breaks out leaves the failing id
    // for the error message. For example, if et_search is absent, the two buttons are found, id is
    // left at R.id.et_search, and the exception names that resource.
    missingId: {
      id = R.id.btn_clear_all;
      CustomButton btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      CustomButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.et_search;
      CustomEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_default;
      RecyclerView rvDefault = ViewBindings.findChildViewById(rootView, id);
      if (rvDefault == null) {
        break missingId;
      }

      id = R.id.tv_no_selection;
      CustomTextView tvNoSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSelection == null) {
        break missingId;
      }

      // The root cast assumes the layout's outermost element is a LinearLayout; any other root
      // type raises ClassCastException here.
      return new LayoutReserachFragmentBinding((LinearLayout) rootView, btnClearAll, btnSelectAll,
          etSearch, rvDefault, tvNoSelection);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
