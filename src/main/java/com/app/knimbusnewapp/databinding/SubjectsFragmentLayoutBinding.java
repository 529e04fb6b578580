/*
 * Holds typed references to the subjects fragment layout: a ProgressBar, an error image, a
 * no-record container, a RecyclerView for the list and a CustomButton. inflate builds the layout
 * and calls bind, which looks up five child ids in a fixed order and throws a NullPointerException
 * naming the first id not found. A caller therefore gets either a binding with all five fields set
 * or an exception. The root must be a RelativeLayout.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;

public final class SubjectsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar countItem;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final CustomButton showAllBtn;

  private SubjectsFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar countItem, @NonNull ImageView ivError,
      @NonNull RelativeLayout noRecordFoundView, @NonNull RecyclerView recyclerViewLibrary,
      @NonNull CustomButton showAllBtn) {
    this.rootView = rootView;
    this.countItem = countItem;
    this.ivError = ivError;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.showAllBtn = showAllBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is left to the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.subjects_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectsFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup writes its id to id first, so a break leaves the id of the missing view for the
    // message below. For example, if countItem and iv_error are found but noRecordFoundView is
    // not, the exception names noRecordFoundView and the last two lookups never run.
    missingId: {
      id = R.id.countItem;
      ProgressBar countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.noRecordFoundView;
      RelativeLayout noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }

      id = R.id.recycler_view_library;
      RecyclerView recyclerViewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrary == null) {
        break missingId;
      }

      id = R.id.show_all_btn;
      CustomButton showAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new SubjectsFragmentLayoutBinding((RelativeLayout) rootView, countItem, ivError,
          noRecordFoundView, recyclerViewLibrary, showAllBtn);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
