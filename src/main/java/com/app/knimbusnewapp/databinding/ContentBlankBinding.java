/*
 * Binds the content_blank layout, whose only bound view is its root RelativeLayout, exposed both
 * as the root and as contentBlank. With no child ids to look up, bind has no missing-view path: it
 * fails only on a null root or a root that is not a RelativeLayout.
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

public final class ContentBlankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentBlank;

  private ContentBlankBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentBlank) {
    this.rootView = rootView;
    this.contentBlank = contentBlank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation.
    View root = inflater.inflate(R.layout.content_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBlankBinding bind(@NonNull View rootView) {
    // An explicit check, because no lookup here would otherwise fail on a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast from the root itself; a root of another type throws ClassCastException.
    RelativeLayout contentBlank = (RelativeLayout) rootView;

    return new ContentBlankBinding((RelativeLayout) rootView, contentBlank);
  }
}
