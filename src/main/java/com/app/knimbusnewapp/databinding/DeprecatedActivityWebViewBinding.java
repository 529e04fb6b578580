/*
 * Binds the deprecated_activity_web_view layout to typed fields under a RelativeLayout root. The
 * fields cover an AppBarLayout, a Toolbar, back and close images, a title text, a
 * SwipeRefreshLayout, a WebView and webViewContainer. inflate produces the root unattached, adds
 * it to a parent only on request, and calls bind. bind takes the root itself as activityWebView,
 * then looks up eight child IDs in order. It throws, naming the first missing ID, so a returned
 * instance has every field set.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class DeprecatedActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind sets it from the cast root, not from an ID lookup.
   */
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

  /**
   * Only located here; nothing in this class configures or loads the WebView.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewContainer;

  private DeprecatedActivityWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWebView, @NonNull AppBarLayout appBar,
      @NonNull ImageView back, @NonNull ImageView closeButton, @NonNull SwipeRefreshLayout swipe,
      @NonNull CustomTextView textViewTitle, @NonNull Toolbar toolbar, @NonNull WebView webView,
      @NonNull RelativeLayout webViewContainer) {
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
  public static DeprecatedActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeprecatedActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so that inflate returns the layout root rather than parent; parent,
    // when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.deprecated_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeprecatedActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any ID is checked. It is taken from the root because the child
      // search skips the root itself.
      RelativeLayout activityWebView = (RelativeLayout) rootView;

      id = R.id.app_bar;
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

      // The found view must be a WebView or a subclass, or the assignment throws
      // ClassCastException instead of the view being reported as missing.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Last lookup; if only webViewContainer is absent, id ends as R.id.webViewContainer, and
      // that name is reported.
      id = R.id.webViewContainer;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new DeprecatedActivityWebViewBinding((RelativeLayout) rootView, activityWebView,
          appBar, back, closeButton, swipe, textViewTitle, toolbar, webView, webViewContainer);
    }
    // id here is always the ID of the first failed child lookup, never the root's, since the root
    // is never looked up by ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
