/*
 * Binds the dialog layout's CustomButton and CustomTextView under a RelativeLayout root. inflate
 * creates the view unattached and adds it to parent only on request. bind then looks up Button01
 * and TextView01 in that order, throwing with the first missing ID's name.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton Button01;

  @NonNull
  public final CustomTextView TextView01;

  private DialogBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton Button01,
      @NonNull CustomTextView TextView01) {
    this.rootView = rootView;
    this.Button01 = Button01;
    this.TextView01 = TextView01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The found view must be a CustomButton; a view of another class with this ID fails with
      // ClassCastException here instead of being reported as missing.
      id = R.id.Button01;
      CustomButton Button01 = ViewBindings.findChildViewById(rootView, id);
      if (Button01 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      CustomTextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a RelativeLayout for this cast.
      return new DialogBinding((RelativeLayout) rootView, Button01, TextView01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
