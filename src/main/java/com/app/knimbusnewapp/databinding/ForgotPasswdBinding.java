/*
 * Binds the forgot_passwd layout, a RelativeLayout root with a logo image, two buttons, a status
 * text, an included toolbar, a LinearLayout around it and an edit text, to typed fields. inflate
 * creates the tree and passes it to bind. bind resolves all seven children in a fixed order, each
 * lookup only after the previous one succeeded. The toolbar is wrapped in its own ToolBarBinding,
 * not kept as a plain view.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomEditText;
import com.app.knimbusnewapp.util.CustomTextView;

public final class ForgotPasswdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final CustomButton login;

  @NonNull
  public final CustomButton req;

  @NonNull
  public final CustomTextView status;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final CustomEditText username;

  private ForgotPasswdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewLogo,
      @NonNull CustomButton login, @NonNull CustomButton req, @NonNull CustomTextView status,
      @NonNull ToolBarBinding toolbar, @NonNull LinearLayout toolbarLayout,
      @NonNull CustomEditText username) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.login = login;
    this.req = req;
    this.status = status;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always left to the step below, so root is the layout's own root view rather
    // than the parent.
    View root = inflater.inflate(R.layout.forgot_passwd, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswdBinding bind(@NonNull View rootView) {
    // Id of the view being looked up, reported if it is missing.
    int id = R.id.imageView_logo;
    // The order is logo, login, req, status, toolbar, toolbar_layout, username, and a miss
    // anywhere skips all later lookups.
    ImageView imageViewLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imageViewLogo != null) {
      id = R.id.login;
      CustomButton login = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (login != null) {
        id = R.id.req;
        CustomButton req = (CustomButton) ViewBindings.findChildViewById(rootView, id);
        if (req != null) {
          id = R.id.status;
          CustomTextView status = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
          if (status != null) {
            id = R.id.toolbar;
            // The toolbar is fetched as a plain View and then given to ToolBarBinding.bind to bind
            // its own children. Any exception from that call passes straight out of this method,
            // not through the missing-view message below.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView != null) {
              ToolBarBinding toolbar = ToolBarBinding.bind(toolbarView);
              id = R.id.toolbar_layout;
              LinearLayout toolbarLayout =
                  (LinearLayout) ViewBindings.findChildViewById(rootView, id);
              if (toolbarLayout != null) {
                id = R.id.username;
                CustomEditText username =
                    (CustomEditText) ViewBindings.findChildViewById(rootView, id);
                if (username != null) {
                  // The root is cast only after every child is found, so a root that is not a
                  // RelativeLayout fails with ClassCastException only when all seven lookups
                  // succeed.
                  return new ForgotPasswdBinding((RelativeLayout) rootView, imageViewLogo, login,
                      req, status, toolbar, toolbarLayout, username);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. If status and username are both absent, the
    // message names status, since username was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
