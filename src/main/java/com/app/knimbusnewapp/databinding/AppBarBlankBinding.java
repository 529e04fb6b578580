/*
 * Binds the app_bar_blank layout, a CoordinatorLayout holding a toolbar with back and menu images
 * and a title, plus a FrameLayout, to typed final fields. inflate inflates the layout and passes
 * its root to bind. bind looks up the five children in order and builds the binding only if all
 * are found. Otherwise it throws, naming the first missing id.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class AppBarBlankBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout frameLayoutContent;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final CustomTextView textviewTitle;

  @NonNull
  public final Toolbar toolbar;

  private AppBarBlankBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout frameLayoutContent, @NonNull ImageView ivMenu,
      @NonNull CustomTextView textviewTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.frameLayoutContent = frameLayoutContent;
    this.ivMenu = ivMenu;
    this.textviewTitle = textviewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params but does not attach yet.
    View root = inflater.inflate(R.layout.app_bar_blank, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBlankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run from back to toolbar, and the first one that returns null ends the block
    // with its id.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.frameLayoutContent;
      FrameLayout frameLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.textview_title;
      CustomTextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a wrong root type surfaces only once every child
      // has been found.
      return new AppBarBlankBinding((CoordinatorLayout) rootView, back, frameLayoutContent, ivMenu,
          textviewTitle, toolbar);
    }
    // Reports the missing view by resource name instead of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
