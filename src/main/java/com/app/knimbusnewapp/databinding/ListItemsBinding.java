/*
 * Binds the list items layout, a RelativeLayout root whose only bound child is the ListView
 * popular. bind returns the holder when that view is found and throws naming its id otherwise.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class ListItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView popular;

  private ListItemsBinding(@NonNull RelativeLayout rootView, @NonNull ListView popular) {
    this.rootView = rootView;
    this.popular = popular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument shapes layout params during inflation; the actual attach happens below
    // only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popular;
      // This single lookup decides success; a null result breaks out with id left at R.id.popular.
      ListView popular = ViewBindings.findChildViewById(rootView, id);
      if (popular == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new ListItemsBinding((RelativeLayout) rootView, popular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
