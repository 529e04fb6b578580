/*
 * Wraps one inflated my_library tree with a RelativeLayout root, exposing the catalogs GridView,
 * the delete button and the nodata text view. inflate creates the tree and hands it to bind, which
 * checks those three children by ID and throws a NullPointerException naming the first one
 * missing. checklayout is the root itself, so it and getRoot return the same view.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class MyLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView catalogs;

  /**
   * Same object as rootView; bind assigns it by cast rather than by ID lookup.
   */
  @NonNull
  public final RelativeLayout checklayout;

  @NonNull
  public final CustomButton delete;

  @NonNull
  public final CustomTextView nodata;

  private MyLibraryBinding(@NonNull RelativeLayout rootView, @NonNull GridView catalogs,
      @NonNull RelativeLayout checklayout, @NonNull CustomButton delete,
      @NonNull CustomTextView nodata) {
    this.rootView = rootView;
    this.catalogs = catalogs;
    this.checklayout = checklayout;
    this.delete = delete;
    this.nodata = nodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; attachToParent true needs a non-null parent
    // for the add below.
    View root = inflater.inflate(R.layout.my_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLibraryBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the error path can report it.
    int id;
    missingId: {
      id = R.id.catalogs;
      GridView catalogs = ViewBindings.findChildViewById(rootView, id);
      if (catalogs == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, once catalogs has been
      // found.
      RelativeLayout checklayout = (RelativeLayout) rootView;

      id = R.id.delete;
      CustomButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.nodata;
      CustomTextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      return new MyLibraryBinding((RelativeLayout) rootView, catalogs, checklayout, delete, nodata);
    }
    // Only reached by a break, with id naming the missing child, for example R.id.delete when the
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
