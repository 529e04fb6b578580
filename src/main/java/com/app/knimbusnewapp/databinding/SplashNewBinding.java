/*
 * Wraps the splash_new layout, which binds no child views. Its only public field, relativeLayout,
 * is the ConstraintLayout root itself, so bind just checks for null and casts.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.knimbusnewapp.R;

public final class SplashNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout relativeLayout;

  private SplashNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.splash_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashNewBinding bind(@NonNull View rootView) {
    // The cast below would accept null, so this check is the only thing that stops a binding with
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root refer to one view; a root that is not a ConstraintLayout throws
    // ClassCastException here.
    ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

    return new SplashNewBinding((ConstraintLayout) rootView, relativeLayout);
  }
}
