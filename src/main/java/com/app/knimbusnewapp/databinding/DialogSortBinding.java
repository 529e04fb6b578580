/*
 * Binds the dialog_sort layout, a LinearLayout holding a header text and a list. inflate creates
 * the tree detached, optionally attaches it, and delegates to bind. bind looks up the header and
 * then the list by id, builds the binding only when both are present, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class DialogSortBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; the field stays private.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final ListView lvItems;

  private DialogSortBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView header,
      @NonNull ListView lvItems) {
    this.rootView = rootView;
    this.header = header;
    this.lvItems = lvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself. The parent argument still
    // gives it LayoutParams.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The header is checked before the list, so a layout missing both reports header.
      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The layout id lv_items corresponds to the field lvItems.
      id = R.id.lv_items;
      ListView lvItems = ViewBindings.findChildViewById(rootView, id);
      if (lvItems == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSortBinding((LinearLayout) rootView, header, lvItems);
    }
    // id is the one whose lookup returned null and caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
