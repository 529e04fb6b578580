/*
 * Binds the browse-by-content-type layout to typed fields: either inflate overload builds the view
 * tree and hands it to bind, which finds the header text and the list by id, throwing when one is
 * absent, so a binding never holds a missing view.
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

public final class LayoutBrowseByContentTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView headerContentType;

  @NonNull
  public final RecyclerView recyclerViewContentType;

  private LayoutBrowseByContentTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView headerContentType, @NonNull RecyclerView recyclerViewContentType) {
    this.rootView = rootView;
    this.headerContentType = headerContentType;
    this.recyclerViewContentType = recyclerViewContentType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrowseByContentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from one and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrowseByContentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding is done separately and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_browse_by_content_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrowseByContentTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // Ids are set just before each lookup, so the break leaves id on the first absent view:
    // header_content_type is reported ahead of recycler_view_content_type when both are gone.
    missingId: {
      id = R.id.header_content_type;
      CustomTextView headerContentType = ViewBindings.findChildViewById(rootView, id);
      if (headerContentType == null) {
        break missingId;
      }

      id = R.id.recycler_view_content_type;
      RecyclerView recyclerViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContentType == null) {
        break missingId;
      }

      return new LayoutBrowseByContentTypeBinding((ConstraintLayout) rootView, headerContentType,
          recyclerViewContentType);
    }
    // The resource name of that id, in package:type/entry form, makes the message say which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
