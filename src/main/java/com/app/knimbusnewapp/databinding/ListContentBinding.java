/*
 * Binds the list content layout, a FrameLayout root whose children include a list container, a
 * ListView, an empty-state text and a progress container. bind checks the four ids in order, then
 * either returns a holder with all of them or throws on the first missing one. inflate only ever
 * produces an instance through bind.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class ListContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView internalEmpty;

  @NonNull
  public final ListView list;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout progressContainer;

  private ListContentBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView internalEmpty,
      @NonNull ListView list, @NonNull FrameLayout listContainer,
      @NonNull LinearLayout progressContainer) {
    this.rootView = rootView;
    this.internalEmpty = internalEmpty;
    this.list = list;
    this.listContainer = listContainer;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent during inflation; the conditional addView attaches
    // the root and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContentBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw below and skips the remaining lookups, so only
    // the first absent id is reported.
    missingId: {
      id = R.id.internalEmpty;
      CustomTextView internalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (internalEmpty == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listContainer;
      // listContainer shares the root's FrameLayout type but is resolved by id lookup, not by
      // casting the root.
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout outermost element; another type throws
      // ClassCastException.
      return new ListContentBinding((FrameLayout) rootView, internalEmpty, list, listContainer,
          progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
