/*
 * Wraps the image picker dialog layout so callers get typed references to its cancel button,
 * camera and gallery rows and label, instead of searching the view tree themselves. Get a binding
 * either from inflate, which builds the layout and hands its root to bind, or by passing a root
 * inflated elsewhere to bind directly. bind checks each required child and fails at once if one is
 * absent.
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

public final class LayoutImagePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final LinearLayout llDialogBase;

  @NonNull
  public final LinearLayout tvCamera;

  @NonNull
  public final LinearLayout tvGallery;

  @NonNull
  public final CustomTextView tvLabel;

  /**
   * Private, so bind is the only way to build one, and bind calls this only after every lookup has
   * returned a view.
   */
  private LayoutImagePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnCancel, @NonNull LinearLayout llDialogBase,
      @NonNull LinearLayout tvCamera, @NonNull LinearLayout tvGallery,
      @NonNull CustomTextView tvLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llDialogBase = llDialogBase;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent without adding it; attaching happens separately. attachToParent must only
    // be true with a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_image_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagePickerDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this order and the first missing one ends the block. For example, if
    // tv_gallery is absent, btn_cancel and tv_camera are found, id then holds R.id.tv_gallery at
    // the break, and tv_label is never tried.
    missingId: {
      id = R.id.btn_cancel;
      CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Only reached once btn_cancel is found; a root that is not a LinearLayout throws
      // ClassCastException here rather than the NullPointerException below.
      LinearLayout llDialogBase = (LinearLayout) rootView;

      id = R.id.tv_camera;
      LinearLayout tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      LinearLayout tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tv_label;
      CustomTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LayoutImagePickerDialogBinding((LinearLayout) rootView, btnCancel, llDialogBase,
          tvCamera, tvGallery, tvLabel);
    }
    // getResourceName turns the int id into a readable name such as "<package>:id/tv_gallery", so
    // the message names the layout id and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
