/*
 * Keeps typed references to the four children of the search_fragment_layout, which has a
 * RelativeLayout root: a ProgressBar, a RelativeLayout, a RecyclerView and a CustomTextView.
 * inflate builds the tree and passes it to bind, or bind takes an existing one. bind looks up
 * countItem, noRecordFoundView, recyclerViewLibrary and textViewResult in that order and returns a
 * binding only when all four are found; otherwise it throws with the first missing id.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class SearchFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a ProgressBar, so it offers ProgressBar methods rather than text methods.
   */
  @NonNull
  public final ProgressBar countItem;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  /**
   * Found under the resource id textView_result; the field name drops the underscore, but the id
   * does not change.
   */
  @NonNull
  public final CustomTextView textViewResult;

  private SearchFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar countItem, @NonNull RelativeLayout noRecordFoundView,
      @NonNull RecyclerView recyclerViewLibrary, @NonNull CustomTextView textViewResult) {
    this.rootView = rootView;
    this.countItem = countItem;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.textViewResult = textViewResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root; a non-null
    // parent still gives layout params.
    View root = inflater.inflate(R.layout.search_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id in "id".
    int id;
    // Each lookup depends on the one before it succeeding. For example, if countItem is present
    // but noRecordFoundView is absent, the break comes at the second lookup, and
    // recyclerViewLibrary and textViewResult are never searched.
    missingId: {
      id = R.id.countItem;
      ProgressBar countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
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

      id = R.id.textView_result;
      CustomTextView textViewResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewResult == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise, after all
      // four lookups.
      return new SearchFragmentLayoutBinding((RelativeLayout) rootView, countItem,
          noRecordFoundView, recyclerViewLibrary, textViewResult);
    }
    // getResourceName gives the full name of the failing id, such as textView_result, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
