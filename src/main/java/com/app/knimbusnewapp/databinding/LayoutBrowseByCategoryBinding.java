/*
 * Binds the browse-by-category layout to typed fields: inflate builds the view tree and passes it
 * to bind, which finds the header text and the list by id and throws if either is absent, so every
 * instance holds views that were all found.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class LayoutBrowseByCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView headerCategory;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  private LayoutBrowseByCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView headerCategory, @NonNull RecyclerView recyclerViewCategory) {
    this.rootView = rootView;
    this.headerCategory = headerCategory;
    this.recyclerViewCategory = recyclerViewCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrowseByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrowseByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build the root's layout parameters from it;
    // attaching is left to the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_browse_by_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrowseByCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // Each lookup sets id before searching; with both views missing, header_category is searched
    // first and is the one reported.
    missingId: {
      id = R.id.header_category;
      CustomTextView headerCategory = ViewBindings.findChildViewById(rootView, id);
      if (headerCategory == null) {
        break missingId;
      }

      id = R.id.recycler_view_category;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout fails here
      // with a class cast error.
      return new LayoutBrowseByCategoryBinding((ConstraintLayout) rootView, headerCategory,
          recyclerViewCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
