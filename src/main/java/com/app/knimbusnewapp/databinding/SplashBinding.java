/*
 * Holds typed references to the splash layout's two images, two text views and its
 * ConstraintLayout root. inflate builds the layout and hands the root to bind; bind looks up the
 * four child ids in a fixed order and throws on the first one missing, naming that id. The
 * relativeLayout field is not looked up: it is the root itself, so it and getRoot return the same
 * object.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView6;

  /**
   * Same object as rootView; it never holds a separate child view.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final CustomTextView textView2;

  @NonNull
  public final CustomTextView textView4;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView6, @NonNull ConstraintLayout relativeLayout,
      @NonNull CustomTextView textView2, @NonNull CustomTextView textView4) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView6 = imageView6;
    this.relativeLayout = relativeLayout;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first view that was
    // not found.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, because findChildViewById searches only the
      // descendants of the root and would not match the root's own id.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.textView2;
      CustomTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      CustomTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; both casts throw
      // ClassCastException unless the root is a ConstraintLayout.
      return new SplashBinding((ConstraintLayout) rootView, imageView2, imageView6, relativeLayout,
          textView2, textView4);
    }
    // Reached only after a break, and builds a message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
