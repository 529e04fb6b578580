/*
 * Binds the layout_alert_dialog layout, a CardView with a title text, a description text and a
 * positive button, to typed fields. inflate creates the tree and passes its root to bind. bind
 * resolves each child by id or throws naming the first missing one. getRoot returns the CardView,
 * which is what a caller would hand on as the dialog's content view.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class LayoutAlertDialogBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so the layout's top element must be a CardView or a subclass.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton btnPositive;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  private LayoutAlertDialogBinding(@NonNull CardView rootView, @NonNull CustomButton btnPositive,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. When attachToParent is true it is added to
    // parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run button first, then description, then title. If tv_desc is absent, btn_positive
    // resolves, id is left at R.id.tv_desc, and tv_title is never checked.
    missingId: {
      id = R.id.btn_positive;
      CustomButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all three children were found and the root is a CardView.
      return new LayoutAlertDialogBinding((CardView) rootView, btnPositive, tvDesc, tvTitle);
    }
    // Resolves the failing id to its resource name so the exception text says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
