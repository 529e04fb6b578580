/*
 * Wraps the content_notification layout, whose only bound view is its root RelativeLayout. bind
 * does no child lookups: it null-checks the view, casts it, and stores it both as the private root
 * and as the public contentNotification field, so both refer to one object. inflate builds the
 * layout and passes it to bind.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.knimbusnewapp.R;

public final class ContentNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentNotification;

  private ContentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentNotification) {
    this.rootView = rootView;
    this.contentNotification = contentNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_notification, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationBinding bind(@NonNull View rootView) {
    // The only failure checked explicitly is a null root; a root that is not a RelativeLayout
    // fails at the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout contentNotification = (RelativeLayout) rootView;
    return new ContentNotificationBinding((RelativeLayout) rootView, contentNotification);
  }
}
