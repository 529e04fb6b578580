/*
 * Binds the views of the activity_web_view layout to typed final fields, so callers get them
 * without repeated lookups. An instance comes from inflate, which inflates the layout and hands
 * its root to bind, or from calling bind on a root that already exists; the constructor is
 * private, so these are the only routes. bind looks up each required child in a fixed order. It
 * then either builds the binding with all of them or throws, naming the first id it could not
 * find.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

import im.delight.android.webview.AdvancedWebView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityWebView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final CustomTextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AdvancedWebView webView;

  @NonNull
  public final RelativeLayout webViewContainer;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWebView, @NonNull AppBarLayout appBar, @NonNull ImageView back,
      @NonNull ImageView closeButton, @NonNull SwipeRefreshLayout swipe,
      @NonNull CustomTextView textViewTitle, @NonNull Toolbar toolbar,
      @NonNull AdvancedWebView webView, @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.activityWebView = activityWebView;
    this.appBar = appBar;
    this.back = back;
    this.closeButton = closeButton;
    this.swipe = swipe;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a hierarchy
    // or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking the inflater not to attach lets it build layout params from
    // the parent; attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, which
    // skips the return.
    missingId: {
      // The root is itself the outer RelativeLayout, so it is cast rather than looked up; a root
      // of another type throws ClassCastException here.
      RelativeLayout activityWebView = (RelativeLayout) rootView;

      id = R.id.app_bar;
      // findChildViewById returns null when no view with this id is found under the root, and the
      // null check catches that case.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      CustomTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((RelativeLayout) rootView, activityWebView, appBar, back,
          closeButton, swipe, textViewTitle, toolbar, webView, webViewContainer);
    }
    // Reached only after a break; getResourceName turns the numeric id into its resource name, so
    // a missing toolbar is reported by the name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
