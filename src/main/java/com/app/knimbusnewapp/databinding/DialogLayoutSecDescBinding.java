/*
 * Binds the dialog_layout_sec_desc layout. inflate builds the view tree and passes its root to
 * bind, which finds the button and two text views by id and keeps them in final fields beside the
 * root. bind throws a NullPointerException naming the first id it cannot find. So any instance it
 * returns holds only non-null references, and callers can use the fields without checks.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class DialogLayoutSecDescBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the concrete LinearLayout type so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton button1;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final CustomTextView title;

  private DialogLayoutSecDescBinding(@NonNull LinearLayout rootView, @NonNull CustomButton button1,
      @NonNull CustomTextView header, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSecDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSecDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching inside inflate would make it return the parent
    // instead of the layout root. The parent is still passed so that its LayoutParams are built
    // for the root.
    View root = inflater.inflate(R.layout.dialog_layout_sec_desc, parent, false);
    // attachToParent set with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSecDescBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several views are absent the message names button1
      // first.
      id = R.id.button1;
      CustomButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogLayoutSecDescBinding((LinearLayout) rootView, button1, header, title);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
