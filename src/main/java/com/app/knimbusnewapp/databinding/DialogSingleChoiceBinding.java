/*
 * Binds the dialog_single_choice layout, whose root is itself a CustomTextView. bind needs no id
 * lookups; it casts the root once and stores it both as the root and as text1.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class DialogSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  /**
   * Same object as rootView, offered under its own name.
   */
  @NonNull
  public final CustomTextView text1;

  private DialogSingleChoiceBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the returned view is the text view itself, which bind then casts.
    View root = inflater.inflate(R.layout.dialog_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleChoiceBinding bind(@NonNull View rootView) {
    // Passing null throws a NullPointerException with the message "rootView", and it is raised
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CustomTextView throws ClassCastException here.
    CustomTextView text1 = (CustomTextView) rootView;

    return new DialogSingleChoiceBinding((CustomTextView) rootView, text1);
  }
}
