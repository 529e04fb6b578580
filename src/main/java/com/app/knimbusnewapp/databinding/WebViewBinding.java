/*
 * Wraps R.layout.web_view, a RelativeLayout root containing a WebView with id web_view. inflate
 * builds the tree, and bind looks up only the WebView, so a missing web_view is the sole reported
 * failure.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout weblayout;

  private WebViewBinding(@NonNull RelativeLayout rootView, @NonNull WebView webView,
      @NonNull RelativeLayout weblayout) {
    this.rootView = rootView;
    this.webView = webView;
    this.weblayout = weblayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // weblayout is the root itself, taken by a cast rather than a lookup, so the weblayout field
      // and getRoot() refer to the same object.
      RelativeLayout weblayout = (RelativeLayout) rootView;

      return new WebViewBinding((RelativeLayout) rootView, webView, weblayout);
    }
    // This is reached only when web_view is absent, since it is the one id looked up.
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
