/*
 * Wraps the dialog_layout_redirection layout, a LinearLayout root with one CustomButton, a header
 * CustomTextView and a WebView. inflate creates the views from the resource and hands the root to
 * bind. bind looks up the three children in a fixed order and builds the binding, or throws an
 * exception naming the first missing id. Unlike the title-based layouts, the body here is a
 * WebView found under the id webview_description.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class DialogLayoutRedirectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton button1;

  @NonNull
  public final CustomTextView header;

  /**
   * Bound from the id webview_description, and typed as a WebView rather than a CustomTextView.
   */
  @NonNull
  public final WebView webviewDescription;

  private DialogLayoutRedirectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton button1, @NonNull CustomTextView header,
      @NonNull WebView webviewDescription) {
    this.rootView = rootView;
    this.button1 = button1;
    this.header = header;
    this.webviewDescription = webviewDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutRedirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as calling the three-argument form with a null parent and no attachment, which
    // leaves the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutRedirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params. attachToRoot stays false so the call returns
    // the root.
    View root = inflater.inflate(R.layout.dialog_layout_redirection, parent, false);
    // A true flag with a null parent throws on addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutRedirectionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // Each step sets id and then looks it up. The first null leaves the block. For example, if
    // button1 and header are found but the WebView is not, id holds R.id.webview_description.
    missingId: {
      id = R.id.button1;
      CustomButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.webview_description;
      WebView webviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (webviewDescription == null) {
        break missingId;
      }

      // All three views exist here. The cast requires the layout root to be a LinearLayout.
      return new DialogLayoutRedirectionBinding((LinearLayout) rootView, button1, header,
          webviewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
