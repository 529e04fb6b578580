/*
 * Wraps R.layout.weblinks_fragment_layout, a RelativeLayout root holding a ProgressBar named
 * countItem, an error image, a noRecordFoundView container and a RecyclerView. inflate creates the
 * tree, and bind finds the four children by id. It returns a binding whose fields give direct
 * typed access to those views. Any absent child stops binding with a NullPointerException naming
 * it.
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

public final class WeblinksFragmentLayoutBinding implements ViewBinding {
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

  private WeblinksFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar countItem, @NonNull ImageView ivError,
      @NonNull RelativeLayout noRecordFoundView, @NonNull RecyclerView recyclerViewLibrary) {
    this.rootView = rootView;
    this.countItem = countItem;
    this.ivError = ivError;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerViewLibrary = recyclerViewLibrary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeblinksFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the returned root is detached and has no
    // parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeblinksFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weblinks_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeblinksFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when a lookup returns null and the block is left, id
    // still identifies the missing view. If only recycler_view_library is absent, the first three
    // lookups succeed and the message names recycler_view_library.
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

      // The root is cast to RelativeLayout, so the layout's top element must be one.
      return new WeblinksFragmentLayoutBinding((RelativeLayout) rootView, countItem, ivError,
          noRecordFoundView, recyclerViewLibrary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
