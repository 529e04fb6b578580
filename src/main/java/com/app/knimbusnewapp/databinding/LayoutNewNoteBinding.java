/*
 * Wraps the new note layout, giving typed access to its cancel button and its camera and gallery
 * rows. inflate builds the layout and passes the root to bind, or bind can take a root inflated
 * elsewhere; bind fails with the missing id's name if any child is absent.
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

public final class LayoutNewNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton cancelButton;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llGallery;

  /**
   * Private, so bind is the only caller, and it calls this only once all three lookups have
   * succeeded.
   */
  private LayoutNewNoteBinding(@NonNull LinearLayout rootView, @NonNull CustomButton cancelButton,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llGallery) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.llCamera = llCamera;
    this.llGallery = llGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only for layout params; addView below
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first missing view ends the block. For example, if ll_camera is absent, cancelButton is
    // found, id is left at R.id.ll_camera, and ll_gallery is never checked.
    missingId: {
      id = R.id.cancelButton;
      CustomButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_gallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // succeed.
      return new LayoutNewNoteBinding((LinearLayout) rootView, cancelButton, llCamera, llGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
