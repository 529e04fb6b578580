/*
 * Binds the views of content_list_fragment_layout, whose root is a RelativeLayout, to typed
 * fields. inflate builds the layout and passes the root to bind. bind looks up five children by id
 * in a fixed order and builds the binding only if all of them are found. The first absent id
 * becomes the message of a NullPointerException.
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

public final class ContentListFragmentLayoutBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind; bind casts it to RelativeLayout and throws
   * ClassCastException for any other root type.
   */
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

  private ContentListFragmentLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ContentListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // explicit addView below then attaches it only when requested.
    View root = inflater.inflate(R.layout.content_list_fragment_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // id is updated before each lookup, so after a break it names exactly the view that was
    // missing; for example, with countItem found and iv_error absent, the message names iv_error.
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

      // Reached only after all five lookups succeed; the root cast happens last, after every child
      // check.
      return new ContentListFragmentLayoutBinding((RelativeLayout) rootView, countItem, ivError,
          noRecordFoundView, recyclerViewLibrary, showAllBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
