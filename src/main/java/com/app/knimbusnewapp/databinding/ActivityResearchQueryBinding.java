/*
 * Binds the research query layout to typed fields in two stages. First, inflate builds the view
 * tree from R.layout.activity_research_query. Then bind finds each of the eight child views by id
 * under the root, and only when every lookup succeeds does it pass them, with the root cast to
 * LinearLayout, to the private constructor. Both inflate forms end in bind, so a layout that lacks
 * any of these ids fails at bind time, naming the first missing view, rather than later at first
 * use.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;

/**
 * Typed handle to the views of activity_research_query; every field is non-null once bound.
 */
public final class ActivityResearchQueryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAddQuery;

  @NonNull
  public final CustomButton btnClearAll;

  @NonNull
  public final CustomButton btnSearch;

  @NonNull
  public final EditText etFrom;

  @NonNull
  public final EditText etTo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RecyclerView rvQuery;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after all eight
   * lookups have returned a view.
   */
  private ActivityResearchQueryBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnAddQuery, @NonNull CustomButton btnClearAll, @NonNull CustomButton btnSearch, @NonNull EditText etFrom, @NonNull EditText etTo, @NonNull ImageView ivBack, @NonNull ImageView ivInfo, @NonNull RecyclerView rvQuery) {
    this.rootView = rootView;
    this.btnAddQuery = btnAddQuery;
    this.btnClearAll = btnClearAll;
    this.btnSearch = btnSearch;
    this.etFrom = etFrom;
    this.etTo = etTo;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.rvQuery = rvQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResearchQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // detached; the caller attaches it wherever it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResearchQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true, because LayoutInflater would
    // then return the parent instead of the layout's own root, and bind needs that root. Passing
    // parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.activity_research_query, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResearchQueryBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view, whose id the exception names.
    int id;
    // Each step stores its id before the lookup and breaks out of this block on a null result, so
    // after the block id holds exactly the view that was not found; the return inside is reached
    // only when all eight exist. For example, if iv_back is absent, the first five lookups pass,
    // id ends as R.id.iv_back, and the last two are never tried.
    missingId: {
      id = R.id.btn_add_query;
      CustomButton btnAddQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnAddQuery == null) {
        break missingId;
      }

      id = R.id.btn_clear_all;
      CustomButton btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btn_search;
      CustomButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_from;
      EditText etFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.et_to;
      EditText etTo = ViewBindings.findChildViewById(rootView, id);
      if (etTo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.rv_query;
      RecyclerView rvQuery = ViewBindings.findChildViewById(rootView, id);
      if (rvQuery == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new ActivityResearchQueryBinding((LinearLayout) rootView, btnAddQuery, btnClearAll, btnSearch, etFrom, etTo, ivBack, ivInfo, rvQuery);
    }
    // The name comes back in package:type/entry form, so the message shows the id as it is written
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
