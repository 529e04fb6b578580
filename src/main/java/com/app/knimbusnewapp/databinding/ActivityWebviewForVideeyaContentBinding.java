/*
 * Binds the activity_webview_for_videeya_content layout to typed final fields: a toolbar with
 * title, back and close images, and a platform WebView inside a container, with no pull-to-refresh
 * view. inflate builds the view tree and passes its root to bind, and bind can also wrap a root
 * that is already inflated. bind finds every required child before it calls the private
 * constructor, so an instance never has a missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWebviewForVideeyaContentBinding implements ViewBinding {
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
  public final CustomTextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewContainer;

  private ActivityWebviewForVideeyaContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWebView, @NonNull AppBarLayout appBar, @NonNull ImageView back,
      @NonNull ImageView closeButton, @NonNull CustomTextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull WebView webView,
      @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.activityWebView = activityWebView;
    this.appBar = appBar;
    this.back = back;
    this.closeButton = closeButton;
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
  public static ActivityWebviewForVideeyaContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewForVideeyaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; nothing is attached during inflation.
    View root = inflater.inflate(R.layout.activity_webview_for_videeya_content, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewForVideeyaContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first one that returns null decides which id the
    // error names.
    missingId: {
      // Taken straight from the root without a lookup, so it cannot fail the null check; a root
      // that is not a RelativeLayout throws ClassCastException instead.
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
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityWebviewForVideeyaContentBinding((RelativeLayout) rootView, activityWebView,
          appBar, back, closeButton, textViewTitle, toolbar, webView, webViewContainer);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
