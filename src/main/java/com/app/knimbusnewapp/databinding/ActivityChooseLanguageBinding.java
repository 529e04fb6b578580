package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

/**
 * Typed handle to the views of activity_choose_language; every field is non-null once bound.
 */
public final class ActivityChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnKeepGoing;

  @NonNull
  public final RecyclerView rvLanguageSelection;

  private ActivityChooseLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull Button btnKeepGoing, @NonNull RecyclerView rvLanguageSelection) {
    this.rootView = rootView;
    this.back = back;
    this.btnKeepGoing = btnKeepGoing;
    this.rvLanguageSelection = rvLanguageSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLanguageBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view, whose id the exception names.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnKeepGoing;
      Button btnKeepGoing = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepGoing == null) {
        break missingId;
      }

      id = R.id.rv_language_selection;
      RecyclerView rvLanguageSelection = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguageSelection == null) {
        break missingId;
      }

      return new ActivityChooseLanguageBinding((LinearLayout) rootView, back, btnKeepGoing, rvLanguageSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
