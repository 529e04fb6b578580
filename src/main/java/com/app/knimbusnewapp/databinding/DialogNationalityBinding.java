/*
 * Binds the dialog_nationality layout, whose root is a RelativeLayout, to a divider, a header, a
 * list and a negative button. inflate creates the view tree detached and optionally adds it to a
 * parent before delegating to bind. bind looks the four views up by id in a fixed order, builds
 * the binding only when all are present, and otherwise throws a NullPointerException naming the
 * first id that came back null.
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
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class DialogNationalityBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final ListView lvItems;

  @NonNull
  public final CustomButton negativeButton;

  private DialogNationalityBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull CustomTextView header, @NonNull ListView lvItems,
      @NonNull CustomButton negativeButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.lvItems = lvItems;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNationalityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNationalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so inflate returns the RelativeLayout root itself. The parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_nationality, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNationalityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing both divider and header reports divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The resource id is lv_items while the field is lvItems; the message on failure uses the
      // resource name.
      id = R.id.lv_items;
      ListView lvItems = ViewBindings.findChildViewById(rootView, id);
      if (lvItems == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      CustomButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups succeeded.
      return new DialogNationalityBinding((RelativeLayout) rootView, divider, header, lvItems,
          negativeButton);
    }
    // id still names whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
