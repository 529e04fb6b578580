/*
 * Binds the courses_fragment_layout views to three typed fields, an error ImageView, a no-record
 * RelativeLayout and a RecyclerView, under a RelativeLayout root. inflate builds the layout
 * unattached, adds it to the parent only on request, then calls bind. bind looks up the three IDs
 * in order and throws, naming the first one that is absent.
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

public final class CoursesFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  private CoursesFragmentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivError,
      @NonNull RelativeLayout noRecordFoundView, @NonNull RecyclerView recyclerViewLibrary) {
    this.rootView = rootView;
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
  public static CoursesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so that inflate returns the layout root itself rather than parent,
    // which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.courses_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursesFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, with id still set to the ID that was
    // not found.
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

      // The root is cast only here, so a root of another class throws ClassCastException after all
      // three lookups have succeeded.
      return new CoursesFragmentLayoutBinding((RelativeLayout) rootView, ivError, noRecordFoundView,
          recyclerViewLibrary);
    }
    // For example, with recycler_view_library absent, the message names that ID, even though
    // iv_error and noRecordFoundView were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
