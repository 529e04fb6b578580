/*
 * Keeps typed references to the views of the ra_resources_fragment_layout, which has a
 * RelativeLayout root: an ImageView, a RelativeLayout and a RecyclerView found by id, plus rlRoot,
 * which is the root itself. inflate creates the tree and calls bind, or bind takes an existing
 * tree. bind throws, naming the first id not found, if any of the three lookups fails.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class RaResourcesFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  /**
   * Refers to the same object as rootView, so rlRoot and getRoot() give the same view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private RaResourcesFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivError, @NonNull RelativeLayout noRecordFoundView,
      @NonNull RecyclerView recyclerViewLibrary, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaResourcesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaResourcesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root, not the parent; attaching
    // is a separate step below.
    View root = inflater.inflate(R.layout.ra_resources_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaResourcesFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id in "id".
    int id;
    // Only three ids are searched; the root is not looked up, because rlRoot is taken from the
    // argument itself.
    missingId: {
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

      // The root is reused rather than searched for, so rlRoot cannot be missing. The cast runs
      // only after the three lookups succeed and throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new RaResourcesFragmentLayoutBinding((RelativeLayout) rootView, ivError,
          noRecordFoundView, recyclerViewLibrary, rlRoot);
    }
    // The resource name of the failing id goes into the message, for example the name of iv_error
    // when it is the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
