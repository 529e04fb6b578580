/*
 * Wraps the fragment_tabbed layout, a RelativeLayout root holding one CustomTextView, so callers
 * reach that label through a field instead of a lookup. Either inflate overload builds the view
 * tree and hands it to bind. bind finds the label under the root and throws with the resource name
 * of its id if it is absent.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class FragmentTabbedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id in bind, and the constructor runs only once the lookup returns non-null.
   */
  @NonNull
  public final CustomTextView sectionLabel;

  private FragmentTabbedBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView sectionLabel) {
    this.rootView = rootView;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // attaching it; attaching happens below only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tabbed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabbedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.section_label;
      CustomTextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, even when
      // the label was found.
      return new FragmentTabbedBinding((RelativeLayout) rootView, sectionLabel);
    }
    // id still holds the last id assigned, so the message carries a name such as
    // package:id/section_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
