/*
 * Holds typed references to a toolbar layout whose root is an AppCompat Toolbar, with a back image
 * and a title text inside it. bind looks up the two child ids in order and throws on the first one
 * missing. The toolbar field is the root itself, so it and getRoot return the same Toolbar.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CustomTextView title;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolBarBinding(@NonNull Toolbar rootView, @NonNull ImageView back,
      @NonNull CustomTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept separate from inflation; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id keeps the id of the lookup in progress, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Taken by cast, because findChildViewById only searches below the root; throws
      // ClassCastException if the root is not an AppCompat Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolBarBinding((Toolbar) rootView, back, title, toolbar);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
