/*
 * Binds the work display item layout: a LinearLayout root holding an edit icon and three text
 * views for company, title and years. bind resolves the four child views by id and reuses the root
 * itself as llRoot. It returns the holder only if all four are found, and otherwise throws with
 * the missing id's resource name.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class LayoutWorkDisplayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYears;

  private LayoutWorkDisplayItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llRoot, @NonNull TextView tvCompany, @NonNull TextView tvTitle,
      @NonNull TextView tvYears) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.llRoot = llRoot;
    this.tvCompany = tvCompany;
    this.tvTitle = tvTitle;
    this.tvYears = tvYears;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkDisplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows the parent's layout params; adding to
    // the parent is a separate step that requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_work_display_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkDisplayItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after the block knows which view was missing.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // llRoot is the root view cast, not a lookup, so id is not updated here and this step cannot
      // trigger the missing-view error; llRoot and rootView are the same object.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_years;
      TextView tvYears = ViewBindings.findChildViewById(rootView, id);
      if (tvYears == null) {
        break missingId;
      }

      return new LayoutWorkDisplayItemBinding((LinearLayout) rootView, ivEdit, llRoot, tvCompany,
          tvTitle, tvYears);
    }
    // Reached only through a break, with id at the first absent view. For example, it is
    // R.id.tv_title when iv_edit and tv_company were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
