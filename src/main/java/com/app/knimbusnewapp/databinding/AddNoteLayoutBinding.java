/*
 * Binds the add_note_layout views, a label, a camera icon and a grid-item RelativeLayout inside a
 * root LinearLayout, to typed final fields. inflate passes the inflated root to bind, which
 * performs three lookups and reuses the root as cardView. Any missing child makes bind throw with
 * its resource name.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class AddNoteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView addNoteLabel;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  private AddNoteLayoutBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView addNoteLabel,
      @NonNull ImageView cameraIcon, @NonNull LinearLayout cardView,
      @NonNull RelativeLayout relativeLayoutGridItem) {
    this.rootView = rootView;
    this.addNoteLabel = addNoteLabel;
    this.cameraIcon = cameraIcon;
    this.cardView = cardView;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step.
    View root = inflater.inflate(R.layout.add_note_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNoteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves the block with id holding the missing view's id.
    missingId: {
      id = R.id.add_note_label;
      CustomTextView addNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (addNoteLabel == null) {
        break missingId;
      }

      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      // Cast from the root between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after add_note_label and camera_icon have been found.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.relativeLayout_grid_item;
      // A missing grid item fails the null check even though the earlier children were found.
      RelativeLayout relativeLayoutGridItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGridItem == null) {
        break missingId;
      }

      return new AddNoteLayoutBinding((LinearLayout) rootView, addNoteLabel, cameraIcon, cardView,
          relativeLayoutGridItem);
    }
    // Turns the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
